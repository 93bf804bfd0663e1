/*
 * Holds one collected course as plain fields with getters and setters. It keeps its own id and a
 * separate course_id, a category type, an is_handout flag, and two lists: teachers, as a nested
 * subclass, and handouts, as title and URL pairs. Only the nested handout type is Serializable;
 * the outer bean is not.
 */
package com.pririren.lcsh.ui.mine.collection;

import com.pririren.lcsh.ui.home.CourseContentBean;

import java.io.Serializable;
import java.util.List;

public class CollectionBean {

    private String id;
    /**
     * Stored apart from id; nothing here ties the two together.
     */
    private String course_id;
    private int course_category_type;
    /**
     * A primitive int that reads 0 when unset; handout_url is a separate list, and nothing here
     * keeps it consistent with this flag.
     */
    private int is_handout;
    private String course_name;
    private String introduction;
    private List<TeacherInfoBean> teacher_info;
    private List<HandoutUrlBean> handout_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public int getCourse_category_type() {
        return course_category_type;
    }

    public void setCourse_category_type(int course_category_type) {
        this.course_category_type = course_category_type;
    }

    public int getIs_handout() {
        return is_handout;
    }

    public void setIs_handout(int is_handout) {
        this.is_handout = is_handout;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<TeacherInfoBean> getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(List<TeacherInfoBean> teacher_info) {
        this.teacher_info = teacher_info;
    }

    public List<HandoutUrlBean> getHandout_url() {
        return handout_url;
    }

    public void setHandout_url(List<HandoutUrlBean> handout_url) {
        this.handout_url = handout_url;
    }

    /**
     * Implements Serializable so single handouts can be passed on their own through Serializable
     * channels, even though CollectionBean itself cannot.
     */
    public static class HandoutUrlBean implements Serializable {

        private String title;
        private String handout_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHandout_url() {
            return handout_url;
        }

        public void setHandout_url(String handout_url) {
            this.handout_url = handout_url;
        }
    }

    /**
     * Inherits every member of CourseContentBean.CourseListBean.TeacherInfoBean and adds none.
     */
    public static class TeacherInfoBean extends CourseContentBean.CourseListBean.TeacherInfoBean {
    }
}
