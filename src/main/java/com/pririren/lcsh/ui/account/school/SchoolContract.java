/*
 * Pairs the school list screen with its presenter: the presenter fetches a page by number, and the
 * view receives the resulting list.
 */
package com.pririren.lcsh.ui.account.school;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class SchoolContract {

    interface View extends BaseView {
        void getSchoolList(List<SchoolBean> SchoolBeans);
    }

    interface Presenter extends BasePresenter<View> {
        void getSchoolList( int page);
    }
}
