/*
 * Declares the view and presenter interfaces that MyCourseActivity and MyCoursePresenter
 * implement. The presenter fetches course lists and reports viewings, and the view receives either
 * the list or the signal to start playback.
 */
package com.pririren.lcsh.ui.home.coursedetail.mycourse;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;
import com.pririren.lcsh.ui.home.coursedetail.CourseBean;

import java.util.List;

public class MyCourseContract {
    interface View extends BaseView {
        void getCourseList(List<CourseBean> data);
        void getViewingCourses();
    }

    interface Present extends BasePresenter<View> {
        void getTeacherList(int p,int type,String id);

        void getCourseTypeList(int p,int type,String id);

        void getViewingCourses(int type,String id);
    }

}
