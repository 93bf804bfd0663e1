/*
 * Pairs the order confirmation view and presenter interfaces. The presenter loads order details
 * and requests payment data, then calls the view back with the order bean, an Alipay order string
 * or a WeChat payment bean.
 */
package com.pririren.lcsh.ui.mine.shop.confirm;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

/**
 * 确认订单
 */

public class ConfirmContract {
    //view层,接收http回调后执行具体业务
    interface View extends BaseView {

        void confirmOrder(ConfirmBean bean);

        //支付宝支付回调
        void payment(String result);
        //微信支付
        void payOrderWX(WXBean bean);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 确认订单
         *
         */
        void confirmOrder(String goods_id);
        /**
         * 去支付
         */
        void goToPay(String goods_id, String address_id, int i);

    }


}
