/*
 * Connects WithDrawalActivity's annotated fields to views in a layout and routes clicks on three
 * of them to onViewClicked. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. It also keeps the three clickable views here, so
 * unbind can detach their listeners. unbind clears every field and listener, then drops the
 * target, so it can succeed only once.
 */
package com.pririren.lcsh.ui.mine.withdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class WithDrawalActivity_ViewBinding<T extends WithDrawalActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * The three clickable views are kept only so unbind can remove the listeners set on them.
   */
  private View btnLeftView;

  private View llTypeView;

  private View tvWithdrawView;

  @UiThread
  public WithDrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source has no view with this id. Its message names both the field
    // and the method, so the error points at the annotations that need the view.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked, which filters
    // out repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step, since no listener needs the
    // raw view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    target.llAlipayAccount = Utils.findRequiredViewAsType(source, R.id.ll_alipay_account, "field 'llAlipayAccount'", LinearLayout.class);
    target.etAlipayUserName = Utils.findRequiredViewAsType(source, R.id.et_alipay_user_name, "field 'etAlipayUserName'", EditText.class);
    target.llAlipayUserName = Utils.findRequiredViewAsType(source, R.id.ll_alipay_user_name, "field 'llAlipayUserName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.tvType = null;
    target.llType = null;
    target.etMoney = null;
    target.llMoney = null;
    target.etBank = null;
    target.llBank = null;
    target.etNumber = null;
    target.llNumber = null;
    target.etName = null;
    target.tvWithdraw = null;
    target.llName = null;
    target.etAlipayAccount = null;
    target.llAlipayAccount = null;
    target.etAlipayUserName = null;
    target.llAlipayUserName = null;

    // Listeners are removed before the view references are dropped, so these views no longer hold
    // callbacks that reach the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;

    // Clearing target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
