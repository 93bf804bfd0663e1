/*
 * Connects ModifyActivity to its inflated layout by looking up each view by id and storing it in
 * the matching activity field. The back and submit views get debounced click listeners that
 * forward the clicked view to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.pririren.lcsh.ui.mine.mydata.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class ModifyActivity_ViewBinding<T extends ModifyActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's own
   * fields are nulled.
   */
  private View view2131296392;

  private View view2131297320;

  @UiThread
  public ModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view that is absent from the layout makes the lookup throw instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.et = null;
    target.tvSubmit = null;

    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;

    this.target = null;
  }
}
