/*
 * Pairs the calls the presenter makes back on the screen with the requests the screen asks the
 * presenter to send.
 */
package com.pririren.lcsh.ui.account.direction;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class DirectionContract {

    interface View extends BaseView {

        void getExamType(List<DirectionBean> list);

        void register();

        void improveInformation();
    }

    interface Presenter extends BasePresenter<View> {

        void getExamType();

        /**
         * exam_direction is the comma-separated id string the activity builds from the checked
         * items.
         */
        void register(String mobile, String password, String confirm_password, String code, int user_group, String birth_address, String school, String exam_direction);

        void improveInformation(String mobile, int user_group, String exam_direction);
    }
}
