/*
 * Pairs the mine screen's two presenter requests, the sign request and loading the user's data,
 * with the view callbacks that receive each result.
 */
package com.pririren.lcsh.ui.mine;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;
import com.pririren.lcsh.ui.mine.mydata.MyDataBean;

public class MineContract {
    interface Presenter extends BasePresenter<View> {

        void toSign();

        void goToGetUserInfo();
    }

    interface View extends BaseView {
        void goToGetUserInfo(MyDataBean userBean);

        void toSign(String data);
    }
}
