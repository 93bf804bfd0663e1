/*
 * Connects the confirm-order layout to a ConfirmActivity. The constructor looks up each required
 * view in source and stores it in the activity's field. Six of those views get click listeners,
 * and every listener calls the activity's onViewClicked with the clicked view. The six clickable
 * views are also kept in private fields so that unbind can later remove their listeners. unbind
 * reverses the constructor and may run only once per binding.
 */
package com.pririren.lcsh.ui.home.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class ConfirmActivity_ViewBinding<T extends ConfirmActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, so a null value means the binding has
   * already been cleared.
   */
  protected T target;

  /**
   * Holds the back button view only so unbind can detach its listener; the other view fields below
   * do the same for their own clickable views.
   */
  private View view2131296392;

  private View view2131296720;

  private View view2131296736;

  private View view2131296797;

  private View view2131296796;

  private View view2131297252;

  @UiThread
  public ConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    view2131296392 = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // handled the current one, so a fast double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler need only a typed lookup, which also throws if the found view
    // is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The payment choice markers are bound as CheckBox, so the layout must put a CheckBox (or
    // subclass) at iv_zfb and iv_wx.
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All six clicks reach the same onViewClicked, so the activity must branch on the view it is
    // passed.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of repeating silently, because target is nulled at the end
    // of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvMoneyTotal = null;
    target.tvReceiver = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvCoupon = null;
    target.llCoupon = null;
    target.ivZfb = null;
    target.llZfb = null;
    target.ivWx = null;
    target.llWx = null;
    target.tvPay = null;

    // The stored view fields are used to remove the listeners because the activity's own fields
    // were nulled just above.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;

    this.target = null;
  }
}
