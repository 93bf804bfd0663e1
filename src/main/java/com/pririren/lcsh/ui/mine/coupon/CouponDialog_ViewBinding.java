/*
 * Binds CouponDialog's title, input field and two buttons by id, and routes clicks on cancel and
 * confirm to onViewClicked through debouncing listeners. Each button view is also kept in a
 * private field, so unbind can clear the activity's fields first and still detach both listeners.
 */
package com.pririren.lcsh.ui.mine.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class CouponDialog_ViewBinding<T extends CouponDialog> implements Unbinder {
  protected T target;

  /**
   * Kept separate from target.btnCancel, which unbind nulls before it removes the listener.
   */
  private View btnCancelView;

  private View btnDoView;

  @UiThread
  public CouponDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view is reused for the second button; btnCancelView already holds the first.
    view = Utils.findRequiredView(source, R.id.btn_do, "field 'btnDo' and method 'onViewClicked'");
    target.btnDo = Utils.castView(view, R.id.btn_do, "field 'btnDo'", Button.class);
    btnDoView = view;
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
    // Reached on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.et = null;
    target.btnCancel = null;
    target.btnDo = null;

    // Without clearing these, a tap after unbind could still call onViewClicked on the dialog.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDoView.setOnClickListener(null);
    btnDoView = null;

    this.target = null;
  }
}
