/*
 * Pairs the presenter and view interfaces for the home screen. The presenter asks for the version,
 * the banners, the school and live type lists and the paged course lists, and the view receives
 * those results.
 */
package com.pririren.lcsh.ui.home;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class HomeContract {
    interface Present extends BasePresenter<View> {
        void getVersion();

        void getBannerList(int type);

        void getCourseSchoolListType();

        void getCourseLiveListType();

        void getCourseSchoolList(int p, String search, String course_school_type_id, int search_type);

        void getCourseLiveList(int p, String search, String course_live_type_id, int search_type);
    }

    interface View extends BaseView {
        void getVersion(VersionBean version);

        void getBannerList(List<BannerBean> banners);

        void getCourseSchoolListType(List<HomeCourseBean> data);

        void getCourseSchoolList(CourseContentBean courseContentBean);
    }
}
