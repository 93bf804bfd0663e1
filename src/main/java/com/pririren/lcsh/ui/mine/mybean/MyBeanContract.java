/*
 * Pairs the bean screen's view and presenter. Each presenter method sends one request, and its
 * reply comes back through the view method of the same name, carrying the unwrapped response data,
 * which may be null.
 */
package com.pririren.lcsh.ui.mine.mybean;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;
import com.pririren.lcsh.ui.mine.mydata.MyDataBean;
import com.pririren.lcsh.ui.mine.shop.GoodListBean;

import java.util.List;

public class MyBeanContract {

    interface View extends BaseView {

        void getGoodsList(List<GoodListBean> data);

        void goToGetUserInfo(MyDataBean bean);

        void getBeanNum(MyBean bean);

        void toSign(String data);
    }

    interface Presenter extends BasePresenter<View> {

        void getGoodsList(int page);

        void goToGetUserInfo();

        void getBeanNum();

        void toSign();
    }
}
