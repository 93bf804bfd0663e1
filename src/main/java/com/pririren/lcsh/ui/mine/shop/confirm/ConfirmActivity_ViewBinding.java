/*
 * Connects ConfirmActivity's annotated view fields and its click handler to the views under a
 * given root. The constructor finds each view by id, checks its type and stores it in the target's
 * field. For the six tappable views it also attaches a listener that forwards to onViewClicked,
 * and keeps those views so unbind can detach them. unbind reverses all of this and may be called
 * only once.
 */
package com.pririren.lcsh.ui.mine.shop.confirm;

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
   * Set in the constructor and cleared by unbind. Null means the bindings are already gone.
   */
  protected T target;

  /**
   * The six ...View fields hold the clickable views only so unbind can remove their listeners.
   */
  private View btnLeftView;

  private View llAddressView;

  private View llBeanView;

  private View llZfbView;

  private View llWxView;

  private View tvPayView;

  @UiThread
  public ConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id raises an error that names the field and method from this
    // description. The untyped view is kept so a listener can be attached to it as well as casting
    // it.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener drops a click that follows another too quickly, then calls doClick.
    // doClick passes the tapped view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBean = Utils.findRequiredViewAsType(source, R.id.tv_bean, "field 'tvBean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bean, "field 'llBean' and method 'onViewClicked'");
    target.llBean = Utils.castView(view, R.id.ll_bean, "field 'llBean'", LinearLayout.class);
    llBeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    llZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets code such as confirmOrder detect a torn-down screen by finding a
    // null view.
    target.btnLeft = null;
    target.tvTitle = null;
    target.ivGoods = null;
    target.tvName = null;
    target.tvMoneyTotal = null;
    target.tvReceiver = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvBean = null;
    target.llBean = null;
    target.ivZfb = null;
    target.llZfb = null;
    target.ivWx = null;
    target.llWx = null;
    target.tvPay = null;

    // Removing each listener drops its reference to target, so the views no longer hold on to the
    // activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llBeanView.setOnClickListener(null);
    llBeanView = null;
    llZfbView.setOnClickListener(null);
    llZfbView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    this.target = null;
  }
}
