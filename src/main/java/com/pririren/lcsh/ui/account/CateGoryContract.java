/*
 * Pairs the category screen's callback for a successful registration with a presenter that sends
 * the registration fields.
 */
package com.pririren.lcsh.ui.account;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

/**
 * 完善信息——类别
 */
public class CateGoryContract {
    interface View extends BaseView {

        void register();
    }

    interface Presenter extends BasePresenter<View> {


        void register(String mobile, String password, String confirmPassword, String code);
    }
}
