/*
 * Connects CouponConfirmActivity's fields to views in its layout and sends back-button taps to
 * onViewClicked; unbind reverses this. The constructor looks up each id in source and throws if a
 * required view is missing or has the wrong type. The layout must therefore contain btnLeft,
 * tvTitle, rv and mSmartRefreshLayout.
 */
package com.pririren.lcsh.ui.home.confirm.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponConfirmActivity_ViewBinding<T extends CouponConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can detach the listener set on it.
   */
  private View view2131296392;

  @UiThread
  public CouponConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    view2131296392 = view;
    // The debouncing listener drops rapid repeated taps, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.rv = null;
    target.srl = null;

    // The listener is removed through the kept view, since target.btnLeft is already null here.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
