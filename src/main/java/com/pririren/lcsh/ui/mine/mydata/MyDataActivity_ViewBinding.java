/*
 * Connects MyDataActivity's fields to the views in its layout and sends clicks on nine of them to
 * the activity's onViewClicked. The constructor fills each field, keeps each clickable view in its
 * own field and gives it a listener. unbind reverses this work and clears the stored target, so it
 * can run only once per binding.
 */
package com.pririren.lcsh.ui.mine.mydata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the activity it filled in, so that unbind can clear the same fields later.
 */
public class MyDataActivity_ViewBinding<T extends MyDataActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept separately from the target's fields, because unbind clears their
   * listeners after it has nulled the target's fields.
   */
  private View btnLeftClickView;

  private View llAvatarClickView;

  private View llNameClickView;

  private View llSexClickView;

  private View llPhoneClickView;

  private View llEmailClickView;

  private View llPasswordClickView;

  private View llAddressClickView;

  private View tvOutClickView;

  @UiThread
  public MyDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For views that are both fields and click targets, the view is fetched once, cast for the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click has
    // been handled, then calls doClick, which passes the clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvTitle, ivHeader and the value TextViews only need field bindings, with no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    llAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'onViewClicked'");
    target.llEmail = Utils.castView(view, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    llEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    llPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tv_out' and method 'onViewClicked'");
    target.tv_out = Utils.castView(view, R.id.tv_out, "field 'tv_out'", TextView.class);
    tvOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding views after unbinding.
    target.btnLeft = null;
    target.tvTitle = null;
    target.ivHeader = null;
    target.llAvatar = null;
    target.tvName = null;
    target.llName = null;
    target.tv_sex = null;
    target.llSex = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvEmail = null;
    target.llEmail = null;
    target.tvPassword = null;
    target.llPassword = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tv_out = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the activity.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    llAvatarClickView.setOnClickListener(null);
    llAvatarClickView = null;
    llNameClickView.setOnClickListener(null);
    llNameClickView = null;
    llSexClickView.setOnClickListener(null);
    llSexClickView = null;
    llPhoneClickView.setOnClickListener(null);
    llPhoneClickView = null;
    llEmailClickView.setOnClickListener(null);
    llEmailClickView = null;
    llPasswordClickView.setOnClickListener(null);
    llPasswordClickView = null;
    llAddressClickView.setOnClickListener(null);
    llAddressClickView = null;
    tvOutClickView.setOnClickListener(null);
    tvOutClickView = null;

    // Clearing target last lets the null check above detect a repeat call.
    this.target = null;
  }
}
