/*
 * Pairs the order detail screen's View callbacks with its Presenter requests; each Presenter call
 * answers through the View method of the same or matching name.
 */
package com.pririren.lcsh.ui.mine.order;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;
import com.pririren.lcsh.ui.mine.shop.confirm.WXBean;

public class OrderDetailContract {
    interface View extends BaseView {

        void getOrderShopInfo(OrderDetailBean orderDetailBean);

        void delOrderShop();

        void payment(String string);

        void payOrderWX(WXBean wxBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getOrderShopInfo(String order_id);

        void delOrderShop(String id);

        void goToPay(String goods_id, String address_id, int pay_type);
    }
}
