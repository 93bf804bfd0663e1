/*
 * Renders each goods item in the bean screen's grid with the item_mybean layout, filling in image,
 * name, bean price and sales count from one GoodListBean.
 */
package com.pririren.lcsh.ui.mine.mybean;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;
import com.pririren.lcsh.ui.mine.shop.GoodListBean;
import com.pririren.lcsh.util.ImageLoader;

import java.util.List;

public class MyBeanAdapter extends BaseQuickAdapter<GoodListBean, BaseViewHolder> {


    public MyBeanAdapter(@Nullable List<GoodListBean> data) {
        super(R.layout.item_mybean, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListBean bean) {
        ImageLoader.loadImage(mContext,helper.getView(R.id.iv_goods),bean.getPic_ids());
        helper.setText(R.id.tv_title,bean.getGoods_name());

        // Values are joined to their unit suffix by string concatenation, so a null value prints
        // as the word null.
        helper.setText(R.id.tv_bean, bean.getLian_invite()+"个");

        helper.setText(R.id.tv_stock, "销量"+bean.getSales_volume()+"件");

    }
}
