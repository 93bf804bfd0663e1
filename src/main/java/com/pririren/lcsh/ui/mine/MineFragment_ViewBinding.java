/*
 * Connects MineFragment to its layout. For each of seventeen ids it finds the view, casts it to
 * the declared field type and stores it in the fragment field. It also keeps its own reference and
 * installs a click listener that forwards the tapped view to onViewClicked. Construction must run
 * on the UI thread. unbind reverses all of it by nulling the fragment fields, removing every
 * listener and dropping its references, after which the binding cannot be used again.
 */
package com.pririren.lcsh.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the fragment fields so unbind can still reach each view to clear its
   * listener after those fields are set to null.
   */
  private View ivHeaderView;
  private View tvSignView;
  private View tvTaskView;
  private View llMycourseView;
  private View llHistoryView;
  private View llOrderView;
  private View llCollectView;
  private View llCouponView;
  private View llBeanView;
  private View llRebateView;
  private View llMallView;
  private View llExaminationView;
  private View llMessageView;
  private View llAlarmView;
  private View llSettingView;
  private View tvNameView;
  private View llCustomerView;

  /**
   * source must be the view that contains every listed id; for MineFragment it is the view
   * inflated in getLayout.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    // Held so unbind can find the fragment; null marks an already released binding.
    this.target = target;

    // Reused for each id in turn; every block stores it into its own field before the next lookup
    // overwrites it.
    View view;
    // Throws if the id is not in the source view, using the description to name the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    // castView checks the found view against RoundedImageView and fails with the field description
    // on a mismatch, before anything is assigned.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    ivHeaderView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap does not open two screens; doClick passes the clicked view itself, letting onViewClicked
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining block repeats the same find, cast, store and listen steps for its own id and
    // field type.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTask is the field MineFragment checks before applying user data, so it must be assigned
    // here for those updates to run.
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'tvTask' and method 'onViewClicked'");
    target.tvTask = Utils.castView(view, R.id.tv_task, "field 'tvTask'", TextView.class);
    tvTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and most following views are cast to LinearLayout; a layout element of another type
    // fails the cast.
    view = Utils.findRequiredView(source, R.id.ll_mycourse, "field 'llMycourse' and method 'onViewClicked'");
    target.llMycourse = Utils.castView(view, R.id.ll_mycourse, "field 'llMycourse'", LinearLayout.class);
    llMycourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the other rows, its click reaches onViewClicked, which starts MyBeanActivity for a
    // result.
    view = Utils.findRequiredView(source, R.id.ll_bean, "field 'llBean' and method 'onViewClicked'");
    target.llBean = Utils.castView(view, R.id.ll_bean, "field 'llBean'", LinearLayout.class);
    llBeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rebate, "field 'llRebate' and method 'onViewClicked'");
    target.llRebate = Utils.castView(view, R.id.ll_rebate, "field 'llRebate'", LinearLayout.class);
    llRebateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mall, "field 'llMall' and method 'onViewClicked'");
    target.llMall = Utils.castView(view, R.id.ll_mall, "field 'llMall'", LinearLayout.class);
    llMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_examination, "field 'llExamination' and method 'onViewClicked'");
    target.llExamination = Utils.castView(view, R.id.ll_examination, "field 'llExamination'", LinearLayout.class);
    llExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm, "field 'llAlarm' and method 'onViewClicked'");
    target.llAlarm = Utils.castView(view, R.id.ll_alarm, "field 'llAlarm'", LinearLayout.class);
    llAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_name keeps its underscored field name; the description string uses it exactly so lookup
    // errors point to the right field.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicked'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in order, so a failure here leaves the sixteen fields above already assigned on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer' and method 'onViewClicked'");
    target.llCustomer = Utils.castView(view, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    llCustomerView = view;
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
    // Copied to a local so the check and the clearing use one read of the field.
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared first so the fragment stops referencing views of a destroyed
    // layout.
    target.ivHeader = null;
    target.tvSign = null;
    target.tvTask = null;
    target.llMycourse = null;
    target.llHistory = null;
    target.llOrder = null;
    target.llCollect = null;
    target.llCoupon = null;
    target.llBean = null;
    target.llRebate = null;
    target.llMall = null;
    target.llExamination = null;
    target.llMessage = null;
    target.llAlarm = null;
    target.llSetting = null;
    target.tv_name = null;
    target.llCustomer = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // reference the fragment.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    tvTaskView.setOnClickListener(null);
    tvTaskView = null;
    llMycourseView.setOnClickListener(null);
    llMycourseView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llBeanView.setOnClickListener(null);
    llBeanView = null;
    llRebateView.setOnClickListener(null);
    llRebateView = null;
    llMallView.setOnClickListener(null);
    llMallView = null;
    llExaminationView.setOnClickListener(null);
    llExaminationView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llAlarmView.setOnClickListener(null);
    llAlarmView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    llCustomerView.setOnClickListener(null);
    llCustomerView = null;

    // Cleared last; it is also the flag the null check above reads on a later call.
    this.target = null;
  }
}
