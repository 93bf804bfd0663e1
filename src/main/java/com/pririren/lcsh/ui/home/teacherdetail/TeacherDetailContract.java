/*
 * Pairs the teacher detail view and presenter: the presenter fetches by teacher id and the view
 * receives one TeacherDetailBean.
 */
package com.pririren.lcsh.ui.home.teacherdetail;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class TeacherDetailContract {
    interface View extends BaseView {
        void getTeacherHistoryCourse(TeacherDetailBean teacherDetailBean);
    }

    interface Present extends BasePresenter<View> {
        void getTeacherHistoryCourse(String id);
    }
}
