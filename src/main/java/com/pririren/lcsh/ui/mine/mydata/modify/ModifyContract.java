/*
 * Defines the screen's two sides: the presenter sends nickname or e-mail updates, and the view
 * hears back through updateUserInfo on success.
 */
package com.pririren.lcsh.ui.mine.mydata.modify;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class ModifyContract {

    interface Presenter extends BasePresenter<View> {
        void updateUserInfo(String nickName, int type);

        void updateEmail(String email, int type);
    }

    interface View extends BaseView {
        void updateUserInfo();
    }
}
