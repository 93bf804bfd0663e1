/*
 * Pairs the password screen's view, which is told when a change succeeds, with a presenter that
 * submits the old password, new password and confirmation.
 */
package com.pririren.lcsh.ui.mine.modifypass;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class ModifyPassContract {
    interface View extends BaseView {
        void changePassword();
    }
    interface Presenter extends BasePresenter<View> {
        void changePassword(String oldpassword,String newpassword,String secondpassword);

    }

}
