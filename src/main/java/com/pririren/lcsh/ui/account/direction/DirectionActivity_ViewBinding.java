/*
 * Binds the activity's four view fields to views in the inflated layout and routes clicks on
 * btnLeft and tv_submit to onViewClicked. unbind reverses this.
 */
package com.pririren.lcsh.ui.account.direction;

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

public class DirectionActivity_ViewBinding<T extends DirectionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View btnLeftView;
  private View submitView;

  @UiThread
  public DirectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a layout without btnLeft fails at bind time.
    target.btnLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'"), R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled, which
    // keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_submit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'"), R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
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
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.rv = null;
    target.tv_submit = null;

    // Clearing the listeners drops their reference to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
