/*
 * Holds one course entry for a teacher's page as plain fields with getters and setters, a subset
 * of the fields CourseDetailBean carries under the same names. It has no logic, and its teachers
 * come as a list of its own nested TeacherInfoBean. A class with the same simple name in the
 * coursedetail package holds different fields.
 */
package com.pririren.lcsh.ui.home.teacherdetail;

import com.pririren.lcsh.ui.home.CourseContentBean;

import java.util.List;

public class TeacherBean {

    private String id;
    /**
     * Primitive int, so it reads 0 when the field was never set.
     */
    private int is_limited_time;
    private String course_name;
    private String introduction;
    private String price_type_name;
    /**
     * Prices and buy_num are text, not numbers; any comparison or sum needs parsing first.
     */
    private String show_price;
    private String price;
    private String buy_num;
    private List<TeacherInfoBean> teacher_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_limited_time() {
        return is_limited_time;
    }

    public void setIs_limited_time(int is_limited_time) {
        this.is_limited_time = is_limited_time;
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

    public String getPrice_type_name() {
        return price_type_name;
    }

    public void setPrice_type_name(String price_type_name) {
        this.price_type_name = price_type_name;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public List<TeacherInfoBean> getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(List<TeacherInfoBean> teacher_info) {
        this.teacher_info = teacher_info;
    }

    /**
     * Adds nothing to its parent; it only gives this class a nested type name for teacher_info.
     */
    public static class TeacherInfoBean extends CourseContentBean.CourseListBean.TeacherInfoBean {
    }
}
