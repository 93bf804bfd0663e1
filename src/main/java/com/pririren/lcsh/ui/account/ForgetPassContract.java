package com.pririren.lcsh.ui.account;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

/**
 * 忘记密码: the view is only called back when a request succeeds.
 */
public class ForgetPassContract {
    interface Presenter extends BasePresenter<View> {
        void sendSmsCode(String phoneCode);

        void retrievePassword(String phoneCode, String code, String password, String surePassword);
    }

    interface View extends BaseView {
        void sendSmsCode();

        void retrievePassword();
    }
}
