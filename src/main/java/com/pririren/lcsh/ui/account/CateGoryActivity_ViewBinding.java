/*
 * Binds the category screen's views. The constructor looks up each view by id in source, casts it
 * into the matching field of target and, for the clickable ones, installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked. The five clickable views are
 * also kept here so unbind can remove their listeners. unbind nulls the target fields and may run
 * only once.
 */
package com.pririren.lcsh.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class CateGoryActivity_ViewBinding<T extends CateGoryActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    private View btnLeftView;
    private View btnEditView;
    private View llStudentView;
    private View llWorkerView;
    private View llPrepareView;

    @UiThread
    public CateGoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names the field and method for the error raised when the layout has no
        // view with this id.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftView = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvTitle gets no listener, so no reference to it is kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
        btnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_student, "field 'llStudent' and method 'onViewClicked'");
        target.llStudent = Utils.castView(view, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
        llStudentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_worker, "field 'llWorker' and method 'onViewClicked'");
        target.llWorker = Utils.castView(view, R.id.ll_worker, "field 'llWorker'", LinearLayout.class);
        llWorkerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_prepare, "field 'llPrepare' and method 'onViewClicked'");
        target.llPrepare = Utils.castView(view, R.id.ll_prepare, "field 'llPrepare'", LinearLayout.class);
        llPrepareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here before touching the already cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLeft = null;
        target.tvTitle = null;
        target.btnEdit = null;
        target.llStudent = null;
        target.llWorker = null;
        target.llPrepare = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds an
        // anonymous listener that points back to target.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnEditView.setOnClickListener(null);
        btnEditView = null;
        llStudentView.setOnClickListener(null);
        llStudentView = null;
        llWorkerView.setOnClickListener(null);
        llWorkerView = null;
        llPrepareView.setOnClickListener(null);
        llPrepareView = null;

        this.target = null;
    }
}
