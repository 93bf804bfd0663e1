/*
 * Binds CourseListActivityX's view fields by resource id and sends clicks on btnLeft, iv_search,
 * tv_cancel and tv_all to onViewClicked. The constructor looks up each view in source, fails if a
 * required view is missing, casts it to the field's type and assigns it. It also keeps the four
 * clickable views so unbind can remove their listeners. unbind clears the fields, listeners and
 * target, and can succeed only once.
 */
package com.pririren.lcsh.ui.mine.mycourse.listx;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseListActivityX_ViewBinding<T extends CourseListActivityX> implements Unbinder {
    protected T target;

    /**
     * Holds the btnLeft view so unbind can remove its click listener.
     */
    private View view2131296392;

    /**
     * Holds the iv_search view so unbind can remove its click listener.
     */
    private View view2131296663;

    /**
     * Holds the tv_cancel view so unbind can remove its click listener.
     */
    private View view2131297163;

    /**
     * Holds the tv_all view so unbind can remove its click listener.
     */
    private View view2131297149;

    @UiThread
    public CourseListActivityX_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        view2131296392 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding a click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are looked up and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131296663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131297163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
        target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
        view2131297149 = view;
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
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLeft = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.llSearch = null;
        target.tvCancel = null;
        target.rv = null;
        target.srl = null;
        target.tv_all = null;

        // Removing the listeners stops these views from keeping a reference to the activity after
        // unbinding.
        view2131296392.setOnClickListener(null);
        view2131296392 = null;
        view2131296663.setOnClickListener(null);
        view2131296663 = null;
        view2131297163.setOnClickListener(null);
        view2131297163 = null;
        view2131297149.setOnClickListener(null);
        view2131297149 = null;

        this.target = null;
    }
}
