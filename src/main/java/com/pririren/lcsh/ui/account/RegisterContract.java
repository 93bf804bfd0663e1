/*
 * Pairs the presenter's two requests, sending an SMS code and submitting the registration, with
 * the view callbacks the presenter calls when each one succeeds.
 */
package com.pririren.lcsh.ui.account;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class RegisterContract {
    interface Presenter extends BasePresenter<View> {
        void sendSmsCode(String phoneCode);

        void registerCheck(String phoneCode, String code, String password, String surePassword);
    }

    interface View extends BaseView {
        void sendSmsCode();

        void registerCheck();
    }
}
