/*
 * Pairs the view and presenter for a teacher's paged course history: the presenter takes a page, a
 * teacher id and a type, and the view gets the resulting list.
 */
package com.pririren.lcsh.ui.home.teacherdetail;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class TeacherContract {
    interface View extends BaseView {
        void getTeacherHistoryCourse(List<TeacherBean> teacherDetailBean);
    }

    interface Present extends BasePresenter<TeacherContract.View> {
        void getTeacherHistoryCourse(int p,String teacher_id,int type);
    }
}
