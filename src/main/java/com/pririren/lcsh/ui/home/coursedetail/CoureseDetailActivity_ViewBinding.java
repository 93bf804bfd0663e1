/*
 * Binds the course detail screen's views to fields of CoureseDetailActivity and sends taps on six
 * of them to its one onViewClicked(View) handler. The constructor resolves every id against source
 * and fails if any required view is absent or has the wrong type, so the layout must contain all
 * of them. The six clickable views are also kept privately so their listeners can be removed.
 * unbind clears every field and then each listener.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.pririren.lcsh.R;
import com.pririren.lcsh.util.NoScrollViewPager;

public class CoureseDetailActivity_ViewBinding<T extends CoureseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These six fields hold the clickable views, so unbind can remove the listeners set on them. In
   * order they are the back button, collect row, consult row, share icon, edit icon and buy-now
   * button.
   */
  private View view2131296392;

  private View view2131296733;

  private View view2131296734;

  private View view2131296668;

  private View view2131296630;

  private View view2131297161;

  @UiThread
  public CoureseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. castView then checks the type before
    // the field is assigned.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    view2131296392 = view;
    // Every listener passes the tapped view on, so onViewClicked must tell the six sources apart
    // by view id. Debouncing drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Field names do not match the ids here. tv_time1 fills tvPriceNote; further down, tv_volume1
    // fills tvVolume and iv_share1 fills ivShare.
    target.tvPriceNote = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvPriceNote'", TextView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // The click target is the collect row, not iv_collect. iv_collect is bound further down and
    // gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvConsult = Utils.findRequiredViewAsType(source, R.id.tv_consult, "field 'tvConsult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_consult, "field 'llConsult' and method 'onViewClicked'");
    target.llConsult = Utils.castView(view, R.id.ll_consult, "field 'llConsult'", LinearLayout.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume1, "field 'tvVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share1, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share1, "field 'ivShare'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The type check expects the project's NoScrollViewPager, so the layout must declare that
    // class for this id.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
    // iv_edit and tvBuynow are also clickable and go to the same handler as the rest.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onViewClicked'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buynow, "field 'tvBuynow' and method 'onViewClicked'");
    target.tvBuynow = Utils.castView(view, R.id.tv_buynow, "field 'tvBuynow'", TextView.class);
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    // countdown and tv_countdown are both CountdownView instances, despite the tv_ prefix.
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountdownView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", CountdownView.class);
    // The remaining containers are only looked up, with no listener.
    target.ll_showdown = Utils.findRequiredViewAsType(source, R.id.ll_showdown, "field 'll_showdown'", LinearLayout.class);
    target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity no longer refers to views from the discarded
    // layout.
    target.btnLeft = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceNote = null;
    target.rvTeacher = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.tvConsult = null;
    target.llConsult = null;
    target.tvVolume = null;
    target.ivShare = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tvMoneyTotal = null;
    target.iv_edit = null;
    target.tvBuynow = null;
    target.iv_collect = null;
    target.countdown = null;
    target.tv_countdown = null;
    target.ll_showdown = null;
    target.ll_countdown = null;
    target.rl_top = null;
    target.ll_bottom = null;
    target.ll_center = null;

    // Listeners are removed through the retained views, since the matching fields of target are
    // already null at this point.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
  }
}
