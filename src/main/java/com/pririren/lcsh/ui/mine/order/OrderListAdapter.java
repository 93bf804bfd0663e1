/*
 * Binds each MyOrderModel to one item_orderlist row: order number, goods image, name and price,
 * plus a status label. The order status also decides which of the detail, cancel and pay-now
 * buttons the row shows. The three buttons are registered as child-click views, so taps on them
 * reach the fragment's item-child listener carrying the button's id.
 */
package com.pririren.lcsh.ui.mine.order;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<MyOrderModel, BaseViewHolder>{


    public OrderListAdapter(@Nullable List<MyOrderModel> data) {
        super(R.layout.item_orderlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderModel item) {


               // Registering these ids is what lets the adapter's OnItemChildClickListener receive
               // taps on the three buttons together with the row position.
               helper
                .addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.tv_detail)
                .addOnClickListener(R.id.tv_paynow);
        helper.setText(R.id.tv_ordernumber,"订单号："+item.getOrder_sn());
        ImageLoader.loadImage(mContext,helper.getView(R.id.iv_goods),item.getPic_ids());
        helper.setText(R.id.tv_name,item.getGoods_name());
        // The price is shown as the server sends it, prefixed with a yuan sign, with no formatting
        // or rounding.
        helper.setText(R.id.tv_money_total,"¥"+item.getGoods_price());
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_detail = helper.getView(R.id.tv_detail);
        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        TextView tv_paynow = helper.getView(R.id.tv_paynow);
        helper.addOnClickListener(R.id.tv_detail)
                .addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.tv_paynow);
       // Every branch sets all three buttons, because rows are recycled: a button shown for an
       // unpaid order would otherwise stay visible when the row is reused for a shipped one.
       // Status 0 offers cancel and pay; statuses 1 to 3 offer only detail.
       if(item.getOrder_status() ==0) {
           tv_status.setText("未支付");
           tv_detail.setVisibility(View.GONE);
           tv_cancel.setVisibility(View.VISIBLE);
           tv_paynow.setVisibility(View.VISIBLE);
       } else if(item.getOrder_status() ==1){
           tv_status.setText("待发货");
           tv_detail.setVisibility(View.VISIBLE);
           tv_cancel.setVisibility(View.GONE);
           tv_paynow.setVisibility(View.GONE);
       }else if(item.getOrder_status() ==2){
           tv_status.setText("已发货");
           tv_detail.setVisibility(View.VISIBLE);
           tv_cancel.setVisibility(View.GONE);
           tv_paynow.setVisibility(View.GONE);
       }else if(item.getOrder_status() ==3){
           tv_status.setText("已完成");
           tv_detail.setVisibility(View.VISIBLE);
           tv_cancel.setVisibility(View.GONE);
           tv_paynow.setVisibility(View.GONE);
       }
       else {
           // Any status other than 0 to 3 gets an empty label and no buttons at all.
           tv_status.setText("");
           tv_detail.setVisibility(View.GONE);
           tv_cancel.setVisibility(View.GONE);
           tv_paynow.setVisibility(View.GONE);

       }
    }
}
