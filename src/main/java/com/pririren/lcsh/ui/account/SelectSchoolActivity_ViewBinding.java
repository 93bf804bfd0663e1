/*
 * Puts the school-selection screen's views into the target activity's fields and sends clicks on
 * the back button, the origin row, the school row and submit to target.onViewClicked. The
 * constructor finds each required view by id under source and casts it to the field's type; a
 * missing view raises an error that names the field. The four clickable views are also stored here
 * so unbind can remove their listeners. unbind clears the seven fields, detaches the listeners and
 * then drops target, after which a further call throws.
 */
package com.pririren.lcsh.ui.account;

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

/**
 * target stays protected so a binding for a subclass of SelectSchoolActivity can use it.
 */
public class SelectSchoolActivity_ViewBinding<T extends SelectSchoolActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four view fields exists only so unbind can reach the view whose listener it set.
   */
  private View btnLeftView;

  private View llLocalView;

  private View llSchoolView;

  private View tvSubmitView;

  @UiThread
  public SelectSchoolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused for the field, the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_local, "field 'llLocal' and method 'onViewClicked'");
    target.llLocal = Utils.castView(view, R.id.ll_local, "field 'llLocal'", LinearLayout.class);
    llLocalView = view;
    // Every clickable view shares one handler, onViewClicked, which branches on the view id; the
    // debouncing wrapper drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_school, "field 'llSchool' and method 'onViewClicked'");
    target.llSchool = Utils.castView(view, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    llSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    // Calling unbind twice fails here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnLeft = null;
    target.tvTitle = null;
    target.tvLocal = null;
    target.llLocal = null;
    target.tvSchool = null;
    target.llSchool = null;
    target.tvSubmit = null;

    // Clearing the listeners stops these views from holding the anonymous listeners that refer
    // back to target.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    llLocalView.setOnClickListener(null);
    llLocalView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // Nulling target last makes the check at the start reject any later unbind.
    this.target = null;
  }
}
