/*
 * Contract for loading one page of coupons of a given type and delivering the resulting CouponBean
 * list to the view.
 */
package com.pririren.lcsh.ui.mine.coupon;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class CouponContract {
    interface View extends BaseView {
        void getCouponList(List<CouponBean> couponList);

    }

    interface Present extends BasePresenter<View> {
        void getCouponList(int page, int type);


    }
}
