/*
 * Renders coupon rows with their price and name, then picks the background and the time line from
 * the type given at construction, so one adapter instance shows a single coupon state.
 */
package com.pririren.lcsh.ui.mine.coupon;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

/**
 * description: 优惠券列表
 */
public class  CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    int type;

    public CouponAdapter(@Nullable List<CouponBean> data, int type) {
        super(R.layout.item_coupon, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        helper.setText(R.id.tv_price, item.getCoupon_price());
        helper.setText(R.id.tv_name, item.getCoupon_name());

        final LinearLayout ll = helper.getView(R.id.ll_coupon);
        // Type 1 shows the expiry as a valid-before date, 2 shows the order number the coupon was
        // used on, and 3 shows the expiry as expired; 2 and 3 share the quan2 background. Any
        // other type sets only the background and leaves tv_time unchanged.
        if (type == 1) {
            ll.setBackground(mContext.getResources().getDrawable(R.mipmap.quan));
            helper.setText(R.id.tv_time, item.getExpiration_time() + "前有效");
        } else if (type == 2) {
            ll.setBackground(mContext.getResources().getDrawable(R.mipmap.quan2));
            helper.setText(R.id.tv_time, "订单：" + item.getOrder_sn() + "已使用");
        } else if (type == 3) {
            ll.setBackground(mContext.getResources().getDrawable(R.mipmap.quan2));
            helper.setText(R.id.tv_time, item.getExpiration_time() + "已过期");
        } else {
            ll.setBackground(mContext.getResources().getDrawable(R.mipmap.quan));
        }
    }
}
