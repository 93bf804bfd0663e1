/*
 * Connects the shop detail activity's view fields to views found by id under the source view, and
 * sends clicks on the back and buy views to onViewClicked. Each lookup fails with an exception
 * carrying the field description when the id is missing or the view has the wrong type. The two
 * clickable views are also kept in this object, so unbind can remove their listeners after it has
 * cleared the activity's fields.
 */
package com.pririren.lcsh.ui.mine.shop.shopdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pririren.lcsh.R;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null; that null value also marks the
     * binding as released.
     */
    protected T target;

    /**
     * These two fields keep the clickable views so unbind can still reach them once the target's
     * fields are nulled.
     */
    private View view2131296392;
    private View view2131297161;

    @UiThread
    public ShopDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // This single lookup serves both the field and the click handler, which is why the view is
        // found once and then cast.
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
        view2131296392 = view;
        // The debouncing listener drops a rapid repeat click, so a double tap on back or buy calls
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivShopdetail = Utils.findRequiredViewAsType(source, R.id.iv_shopdetail, "field 'ivShopdetail'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
        target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buynow, "field 'tvBuynow' and method 'onViewClicked'");
        target.tvBuynow = Utils.castView(view, R.id.tv_buynow, "field 'tvBuynow'", TextView.class);
        view2131297161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnLeft = null;
        target.tvTitle = null;
        target.ivShopdetail = null;
        target.tvMoney = null;
        target.tvVolume = null;
        target.tv_name = null;
        target.wvDetail = null;
        target.tvMoneyTotal = null;
        target.tvBuynow = null;

        // Listeners are removed through the stored views, since the target's own references were
        // cleared just above.
        view2131296392.setOnClickListener(null);
        view2131296392 = null;
        view2131297161.setOnClickListener(null);
        view2131297161 = null;

        this.target = null;
    }
}
