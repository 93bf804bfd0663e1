/*
 * Declares the view and presenter interfaces for a list screen. The presenter loads course or
 * teacher pages and reports course viewing, and the view receives course lists and a viewing
 * confirmation.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class Detail2Contract {

    interface View extends BaseView {
        void getCourseList(List<CourseBean> list);

        void getViewingCourses();
    }

    interface Present extends BasePresenter<View> {
        void getCourseTypeList(int p, int type, String id);

        // 获取老师列表
        void getTeacherList(int p, int type, String id);


        void getViewingCourses(int type, String id);

    }
}
