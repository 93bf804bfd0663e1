/*
 * Declares the two roles of the course list screen. The presenter loads a page of school or live
 * orders and deletes a course by id, and the view receives a loaded list and is told after each
 * deletion. MyCourseFragment implements View and calls a MyCoursePresenter through Present.
 */
package com.pririren.lcsh.ui.mine.mycourse;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;
import com.pririren.lcsh.ui.mine.collection.CollectionBean;

import java.util.List;

public class MyCourseContract {

    interface View extends BaseView {
        void getOrderLiveList(List<CollectionBean> list);

        void delOrderCourse();

        void delOrderCourseLive();


    }

    interface Present extends BasePresenter<View> {
        void getOrderSchoolList(int page);

        void getOrderLiveList(int page);

        void delOrderCourse(String courseId);

        void delOrderCourseLive(String courseId);


    }


}
