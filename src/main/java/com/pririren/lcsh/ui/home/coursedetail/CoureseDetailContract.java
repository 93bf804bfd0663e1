/*
 * Declares the course detail screen's view callbacks and presenter requests. They cover the course
 * list, course and live-course details, teachers, collecting, share confirmation and the
 * customer-service contact. Each View method shares its name with a Present request.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class CoureseDetailContract {
    /**
     * Callbacks that receive the results of the requests in Present.
     */
    interface View extends BaseView{
        /**
         * 课程列表
         *
         */
        void getCourseList(List<CourseBean> data);
        //课程详情
        void getCourseSchoolInfo(CourseDetailBean courseDetail);
        //获取老师列表
        void getTeacherList(List<TeacherBean> data);
        //收藏
        void toCollect();
        //分享成功
        void shareSuccessCallback();
        //获取客服qq
        void getCustomerService(QqBean qqBean);
    }

    /**
     * The paged list requests take a page p, a type and an id. toCollect also takes an action
     * value alongside the id and type.
     */
    interface Present extends BasePresenter<View>{
        //课程列表
        void getCourseList(int p, int type, String id);
        //课程详情
        void getCourseSchoolInfo(String courseId);
        //获取老师列表
        void getTeacherList(int p, int type, String id);
        //收藏
        void toCollect(String id, int type,int action);
        //直播课详情
        void getCourseLiveInfo(String courseId);
        //分享成功的回调
        void shareSuccessCallback(int type, String id);
        //获取客服qq
        void getCustomerService();

    }
}
