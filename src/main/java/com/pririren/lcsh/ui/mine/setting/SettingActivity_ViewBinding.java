/*
 * Binds the settings screen's views into a SettingActivity. It looks up seven views in the source
 * view by id, casts each to its widget type and stores it in the activity's field. Clicks on five
 * of them (the back button, the remind checkbox and three rows) all go to the activity's single
 * onViewClicked(View) handler. Those five views are also kept here so that unbind can detach their
 * listeners. Construction runs on the UI thread against the inflated layout, and unbind reverses
 * it and may succeed only once.
 */
package com.pririren.lcsh.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * The activity being bound; it doubles as the "still bound" marker, since unbind sets it to
     * null at the end.
     */
    protected T target;

    /**
     * Each clicked view is held here apart from the activity's field, so unbind can still clear
     * its listener after the activity's fields are nulled.
     */
    private View btnLeftBinding;
    private View cbRemindBinding;
    private View llClearBinding;
    private View llFeedbackBinding;
    private View llAboutusBinding;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description text is used only in the exception raised when the id is missing from
        // source. The same view is then cast, and its reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftBinding = view;
        // The listener passes the clicked view along, so onViewClicked can tell the five click
        // targets apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tvTitle and tvCache get no listener, so only the activity's field is set and nothing is
        // kept here for them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The layout id cb0 is bound to the field cbRemind, and both names appear in the error
        // text.
        view = Utils.findRequiredView(source, R.id.cb0, "field 'cbRemind' and method 'onViewClicked'");
        target.cbRemind = Utils.castView(view, R.id.cb0, "field 'cbRemind'", CheckBox.class);
        cbRemindBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onViewClicked'");
        target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
        llClearBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        llFeedbackBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aboutus, "field 'llAboutus' and method 'onViewClicked'");
        target.llAboutus = Utils.castView(view, R.id.ll_aboutus, "field 'llAboutus'", LinearLayout.class);
        llAboutusBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first call set target to null as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLeft = null;
        target.tvTitle = null;
        target.cbRemind = null;
        target.llClear = null;
        target.llFeedback = null;
        target.llAboutus = null;
        target.tvCache = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture target.
        btnLeftBinding.setOnClickListener(null);
        btnLeftBinding = null;
        cbRemindBinding.setOnClickListener(null);
        cbRemindBinding = null;
        llClearBinding.setOnClickListener(null);
        llClearBinding = null;
        llFeedbackBinding.setOnClickListener(null);
        llFeedbackBinding = null;
        llAboutusBinding.setOnClickListener(null);
        llAboutusBinding = null;

        this.target = null;
    }
}
