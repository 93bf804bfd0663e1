/*
 * Binds the coupon screen's views to a ShowCouponActivity and routes the back button's click to
 * its no-argument onViewClicked. unbind clears those fields and the listener, and may run only
 * once.
 */
package com.pririren.lcsh.ui.home.confirm;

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

public class ShowCouponActivity_ViewBinding<T extends ShowCouponActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener after the activity's btnLeft field
   * is nulled.
   */
  private View view2131296392;

  @UiThread
  public ShowCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click is forwarded without the view, to match onViewClicked's empty parameter list.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all six views.
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvTime = null;
    target.llCoupon = null;

    view2131296392.setOnClickListener(null);
    view2131296392 = null;

    this.target = null;
  }
}
