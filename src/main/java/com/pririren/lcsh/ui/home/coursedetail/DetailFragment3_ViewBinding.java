/*
 * Connects DetailFragment3's rv and srl fields to views of the inflated layout by id and clears
 * them on unbind; the fragment gets it from ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DetailFragment3_ViewBinding<T extends DetailFragment3> implements Unbinder {
    protected T target;

    @UiThread
    public DetailFragment3_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup throws if the id is missing from the layout or the view is not of the
        // requested type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv = null;
        target.srl = null;

        this.target = null;
    }
}
