/*
 * Binds HomeFragment's views from its inflated layout and later releases them. The constructor
 * looks up each required view by id, failing with the quoted field description when a view is
 * missing or has the wrong type. Clicks on iv_search and iv_more go to onViewClicked through
 * debouncing listeners. unbind nulls the fragment's view fields, removes both click listeners and
 * clears target, so it can run only once; a second call throws IllegalStateException.
 */
package com.pririren.lcsh.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;
import com.pririren.lcsh.widget.banner.CustomBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The iv_search view, kept so unbind can remove its click listener.
   */
  private View view2131296663;

  /**
   * The iv_more view, kept for the same reason.
   */
  private View view2131296646;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131296663 = view;
    // DebouncingOnClickListener drops further clicks that come in while one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", CustomBanner.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
    target.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which is why a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivSearch = null;
    target.tabLayout = null;
    target.ivMore = null;
    target.rvChild = null;
    target.banner = null;
    target.rvCourse = null;
    target.srl = null;
    target.tv_type_title = null;

    // Removes the listeners so the released views no longer call back into the fragment.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;

    this.target = null;
  }
}
