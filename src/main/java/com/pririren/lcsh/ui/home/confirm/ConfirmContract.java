/*
 * Pairs the confirm screen with its presenter: the presenter loads an order for a school or live
 * course and starts payment, then reports back through confirmOrder, payment or payOrderWX.
 */
package com.pririren.lcsh.ui.home.confirm;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

/**
 * mvp结构   结算接口
 *
 */
public class ConfirmContract{

    interface View extends BaseView {

        void confirmOrder(ConfirmBean data);

        void payment(String data);

        void payOrderWX(WXBean data);
    }

    interface Presenter extends BasePresenter<View> {

        void confirmOrderr_school(String data);

        void confirmOrderr_live(String data);

        void goToPay_school(String course_id, String address_id, int pay_type, String user_coupon_id);

        void goToPay_live(String course_id, String address_id, int payType, String couponId);
    }
}
