/*
 * Defines the two sides of the order list screen: the presenter takes list, delete and pay
 * requests, and the view receives each result through its matching callback.
 */
package com.pririren.lcsh.ui.mine.order;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;
import com.pririren.lcsh.ui.mine.shop.confirm.WXBean;

import java.util.List;

public class OrderListContract {

    interface View extends BaseView {

        void getOrderShopList(List<MyOrderModel> data);//获取订单列表成功

        void delOrderShop();//删除订单成功

        void payOrderWX(WXBean data);//支付订单微信

        void payment(String payInforStr);//支付宝
    }

    interface Presenter extends BasePresenter<View> {
        void getOrderShopList(int page,String status);//获取订单列表

        void delOrderShop( String order_id);//删除订单 $order_id
        /**
         * pay_type decides which view callback gets the result: payOrderWX for 2, payment for 1.
         */
        void goToPay(String goods_id, String address_id, int pay_type);
    }
}
