/*
 * Assigns rv and srl from the fragment's inflated layout, both looked up as required, and unbind
 * clears them again. No click listeners are set here, because child taps are handled through the
 * adapter. MyCourseFragment keeps the returned Unbinder.
 */
package com.pririren.lcsh.ui.mine.mycourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseFragment_ViewBinding<T extends MyCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.srl = null;

    this.target = null;
  }
}
