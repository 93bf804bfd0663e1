/*
 * Pairs a goods-list view that receives one page of goods with a presenter that fetches page
 * number p.
 */
package com.pririren.lcsh.ui.mine.shop;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class ShopContract {

    interface View extends BaseView {

        void getGoodsList(List<GoodListBean> goodsList);
      
    }

    interface Presenter extends BasePresenter<View> {

        void getGoodsList(int p);
    }
}
