/*
 * Declares the view/presenter pair for the course list screen. The presenter offers two keyword
 * searches (school and live) and four id-based paged loads. The view gets CourseContentBean
 * results through two callbacks named after the searches.
 */
package com.pririren.lcsh.ui.home.courselist;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;
import com.pririren.lcsh.ui.home.CourseContentBean;

public class CourseListContract {
    interface View extends BaseView {
        void getCourseSchoolList(CourseContentBean bean);
        void getCourseLiveList(CourseContentBean bean);

    }

    interface Present extends BasePresenter<View> {
        void getCourseSchoolList(int page, String keywords, String course_category_id);
        void getCourseLiveList(int page, String keywords, String course_category_id);
        void getIntervalCourse(int page, String course_category_id);
        void getIntervalCourseLive(int page, String course_category_id);
        void courseSection(int page, String id);
        void courseLive(int page, String id);

    }
}
