/*
 * Binds ExamTypeActivity's six view fields by id and sends clicks on btnLeft, btnEdit and
 * rl_modify to onViewClicked, which tells them apart by view id. It keeps those three views so
 * that unbind can remove their listeners before clearing the fields and target.
 */
package com.pririren.lcsh.ui.mine.examtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class ExamTypeActivity_ViewBinding<T extends ExamTypeActivity> implements Unbinder {
  protected T target;

  private View btnLeftView;

  private View btnEditView;

  private View rlModifyView;

  @UiThread
  public ExamTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has finished, so a quick double tap on btnEdit acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three fields have no click handling and are only looked up and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify, "field 'rl_modify' and method 'onViewClicked'");
    target.rl_modify = Utils.castView(view, R.id.rl_modify, "field 'rl_modify'", RelativeLayout.class);
    rlModifyView = view;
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
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.ivEdit = null;
    target.rv = null;
    target.btnEdit = null;
    target.rl_modify = null;

    // Listeners are removed so the views stop holding the activity through them.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    rlModifyView.setOnClickListener(null);
    rlModifyView = null;

    this.target = null;
  }
}
