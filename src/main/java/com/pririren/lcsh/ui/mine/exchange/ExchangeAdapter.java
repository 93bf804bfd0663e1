/*
 * Renders each exchange record as one item_exchange row showing goods name, order status, pay time
 * and discount price.
 */
package com.pririren.lcsh.ui.mine.exchange;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class ExchangeAdapter extends BaseQuickAdapter<ExChangeBean, BaseViewHolder> {


    public ExchangeAdapter(@Nullable List<ExChangeBean> data) {
        super(R.layout.item_exchange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExChangeBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_type, "状态：" + item.getOrder_status());
        helper.setText(R.id.tv_time, item.getPay_time());
        // The discount gets a minus sign in front, so a value of 5 shows as -5. The status line
        // gets a fixed label before the value.
        helper.setText(R.id.tv_discount_price, "-" + item.getDiscount_price());
    }
}
