/*
 * Binds the collection fragment's RecyclerView and SmartRefreshLayout by id from the inflated
 * view, and fails if either is missing; unbind later clears both fields so the fragment no longer
 * holds those views.
 */
package com.pririren.lcsh.ui.mine.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionFragment_ViewBinding<T extends CollectionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.srl = null;

    this.target = null;
  }
}
