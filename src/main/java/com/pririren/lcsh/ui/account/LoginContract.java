package com.pririren.lcsh.ui.account;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;
import com.pririren.lcsh.model.UserinfoModel;

/**
 * 登录 and 自动登录. The user is stored by the presenter before the view is called back; a
 * failed request goes to onError.
 */
public class LoginContract {
    interface Presenter extends BasePresenter<View> {
        void login(String phoneCode, String password);

        void goToGetUserInfo();
    }

    interface View extends BaseView {
        void login(UserinfoModel user);

        void goToGetUserInfo(UserinfoModel user);
    }
}
