/*
 * Binds DetailFragment1's wv field to the WebView with id R.id.wv when constructed, and clears it
 * again on unbind, after which the binding can't be used.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class DetailFragment1_ViewBinding<T extends DetailFragment1> implements Unbinder {
    protected T target;

    @UiThread
    public DetailFragment1_ViewBinding(T target, View source) {
        this.target = target;

        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wv = null;

        this.target = null;
    }
}
