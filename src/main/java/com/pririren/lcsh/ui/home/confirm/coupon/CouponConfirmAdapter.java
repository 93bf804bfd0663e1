/*
 * Renders each coupon as a row showing its price, name, expiry text and a check icon. The icon
 * follows the bean's check flag, which the activity changes before it calls setNewData.
 */
package com.pririren.lcsh.ui.home.confirm.coupon;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class CouponConfirmAdapter extends BaseQuickAdapter<CouponConfirmBean2, BaseViewHolder> {
    public CouponConfirmAdapter(@Nullable List<CouponConfirmBean2> data) {
        super(R.layout.item_coupon_confirm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponConfirmBean2 item) {
        helper.setText(R.id.tv_price, item.getCoupon_price());
        helper.setText(R.id.tv_name, item.getCoupon_name());
        LinearLayout lin = helper.getView(R.id.ll_coupon);
        // The background is set on every bind, so a recycled row cannot keep a drawable from
        // another item.
        lin.setBackground(mContext.getResources().getDrawable(R.mipmap.quan));
        // Expiry is shown as the raw string followed by a fixed suffix.
        helper.setText(R.id.tv_time, item.getExpiration_time() + "前有效");
        ImageView iv_status = helper.getView(R.id.iv_check);
        // Both branches set an icon, so a recycled row cannot keep the previous item's check
        // state.
        if(item.isCheck()){
            iv_status.setImageResource(R.mipmap.icon_check);
        }else {
            iv_status.setImageResource(R.mipmap.icon_sel);
        }
    }
}
