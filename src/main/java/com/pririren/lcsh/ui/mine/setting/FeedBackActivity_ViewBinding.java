/*
 * Binds FeedBackActivity's fields to views in a source view, and forwards clicks on the back
 * button and the save text to onViewClicked through debouncing listeners. unbind undoes this once:
 * it nulls the fields, removes both listeners and clears target, and a second call throws.
 */
package com.pririren.lcsh.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can clear its listener.
     */
    private View btnLeftClickView;

    private View tvSaveClickView;

    @UiThread
    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type fails here, with a message naming the field and method.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        btnLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // etContent takes no clicks, so it is found and cast in one call.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveClickView = view;
        // Save clicks share onViewClicked with the back button, and the handler tells them apart
        // by id.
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
        // target is null only after an earlier unbind, so a second call stops here before touching
        // any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLeft = null;
        target.tvTitle = null;
        target.etContent = null;
        target.tvSave = null;

        // Listeners are cleared before the view references are dropped, so the views no longer
        // point at target.
        btnLeftClickView.setOnClickListener(null);
        btnLeftClickView = null;
        tvSaveClickView.setOnClickListener(null);
        tvSaveClickView = null;

        this.target = null;
    }
}
