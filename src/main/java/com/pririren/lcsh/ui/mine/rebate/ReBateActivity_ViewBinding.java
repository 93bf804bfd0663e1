/*
 * Binds ReBateActivity's view fields to views found by id in a source view, and sends clicks on
 * the back button and the cash text to onViewClicked through debouncing listeners. The constructor
 * fills every field and keeps both clicked views. unbind nulls the fields, removes both listeners
 * and clears target, and calling it a second time throws.
 */
package com.pririren.lcsh.ui.mine.rebate;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReBateActivity_ViewBinding<T extends ReBateActivity> implements Unbinder {
    /**
     * unbind sets this to null, and that null is what makes a second unbind throw.
     */
    protected T target;

    /**
     * Held only so that unbind can remove its click listener.
     */
    private View btnLeftClickView;

    private View tvCashClickView;

    @UiThread
    public ReBateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from source, and the description names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftClickView = view;
        // The debouncing listener drops quick repeated clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that take no clicks are found and cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onViewClicked'");
        target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
        tvCashClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLeft = null;
        target.tvTitle = null;
        target.tvMoney = null;
        target.tvCash = null;
        target.rv = null;
        target.srl = null;

        // Listeners are removed before the references are dropped, so the views no longer point at
        // target.
        btnLeftClickView.setOnClickListener(null);
        btnLeftClickView = null;
        tvCashClickView.setOnClickListener(null);
        tvCashClickView = null;

        this.target = null;
    }
}
