/*
 * Pairs the view callback that receives a fetched item bean with the presenter request that
 * fetches it by goods id.
 */
package com.pririren.lcsh.ui.mine.shop.shopdetail;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class ShopDetailContract {

    interface View extends BaseView {
        void toGetGoodsInfo(ShopDetailBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void toGetGoodsInfo(String goodsId);
    }

}
