/*
 * Pairs the coupon screen with its presenter. The presenter takes a type, a course id and a page,
 * and the view receives the resulting coupon list through getHaveAccessToCoupon.
 */
package com.pririren.lcsh.ui.home.confirm.coupon;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class CouponConfirmContract {
    interface View extends BaseView {
        void getHaveAccessToCoupon(List<CouponConfirmBean2> listBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getHaveAccessToCoupon(int type, String courseId, int page);
    }
}
