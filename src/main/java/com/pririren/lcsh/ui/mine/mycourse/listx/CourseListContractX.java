/*
 * Declares the presenter and view interfaces linking CourseListActivityX with
 * CourseListPresenterX: the presenter fetches one page of a course's sections, and the view
 * receives the parsed page.
 */
package com.pririren.lcsh.ui.mine.mycourse.listx;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class CourseListContractX {
    interface Present extends BasePresenter< CourseListContractX.View > {
        /**
         * 课程列表
         */
        void courseSection(int p, String courseId);
    }


    interface View extends BaseView {
        void getCourseSchoolList(CourseContentBeanX courseContentBean);

        void getCourseLiveList(CourseContentBeanX courseContentBean);
    }
}
