package com.pririren.lcsh.ui.mine.mydata;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.io.File;

/**
 * Pairs the profile screen's view callbacks with the matching presenter requests; each View method
 * receives the result of the Presenter method with the same name.
 */
public class MyDataContract {
    interface View extends BaseView {
        void saveUserImg();

        void goToGetUserInfo(MyDataBean bean);

        void updateUserInfo();
    }

    interface Presenter extends BasePresenter<MyDataContract.View> {
        void saveUserImg(File file_put);

        void goToGetUserInfo();

        void updateUserInfo(int sex, int type);
    }
}
