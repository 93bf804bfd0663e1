/*
 * Renders each goods item into item_shop: the image is loaded from pic_ids, followed by the name,
 * the price prefixed with a yuan sign and the sales count wrapped as 销量…件.
 */
package com.pririren.lcsh.ui.mine.shop;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {

    /**
     * ShopActivity passes in the same list it later mutates and hands back through setNewData.
     */
    public ShopAdapter(@Nullable List<GoodListBean> data) {
        super(R.layout.item_shop, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodListBean goodListBean) {

        ImageLoader.loadImage(mContext, baseViewHolder.getView(R.id.iv_goods), goodListBean.getPic_ids());
        baseViewHolder.setText(R.id.tv_title, goodListBean.getGoods_name());
        // The price is concatenated as returned, so 9.9 shows as ¥9.9 with no formatting applied.
        baseViewHolder.setText(R.id.tv_price, "¥" + goodListBean.getPrice());
        baseViewHolder.setText(R.id.tv_sales_volume, "销量" + goodListBean.getSales_volume() + "件");
    }
}
