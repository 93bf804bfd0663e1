/*
 * Wires SeeDialogActivity's views. The constructor looks up each id under the source view, stores
 * the cast views in the target's fields, and attaches click listeners to iv_cancel and tv_see that
 * forward to target.onViewClicked. unbind reverses all of this, clearing the fields and listeners,
 * and can succeed only once per binding.
 */
package com.pririren.lcsh.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class SeeDialogActivity_ViewBinding<T extends SeeDialogActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the iv_cancel listener after the target's field has been cleared.
   */
  private View view2131296604;

  private View view2131297292;

  @UiThread
  public SeeDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131296604 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'tvSee' and method 'onViewClicked'");
    target.tvSee = Utils.castView(view, R.id.tv_see, "field 'tvSee'", TextView.class);
    view2131297292 = view;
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
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.tvContent = null;
    target.tvSee = null;

    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;

    this.target = null;
  }
}
