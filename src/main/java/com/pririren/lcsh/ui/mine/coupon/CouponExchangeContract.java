/*
 * Contract for redeeming a coupon code: the presenter sends the code, and the view is called back
 * once the redemption succeeds.
 */
package com.pririren.lcsh.ui.mine.coupon;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class CouponExchangeContract {
    interface View extends BaseView {
        void exchangeCoupon();

    }

    interface Present extends BasePresenter<View> {
        void exchangeCoupon(String coupon_code);
    }
}
