package com.pririren.lcsh.ui.home;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

/**
 * Pairs home presenter requests with View callbacks for version, banners, school types and school
 * courses.
 */
public class HomeContract {
    interface Present extends BasePresenter<View> {
        void getVersion();

        void getBannerList(int position);

        void getCourseSchoolListType();

        void getCourseLiveListType();

        void getCourseSchoolList(int typeId, String orderField, String orderType, int type);

        void getCourseLiveList(int cycleTypeId, String orderField, String orderType, int type);
    }

    interface View extends BaseView {
        void getVersion(VersionBean version);

        void getBannerList(List<BannerBean> banners);

        void getCourseSchoolListType(List<HomeCourseBean> data);

        void getCourseSchoolList(CourseContentBean courseContentBean);
    }
}
