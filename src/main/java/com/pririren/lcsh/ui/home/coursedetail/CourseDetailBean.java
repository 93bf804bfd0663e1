/*
 * Holds the data for one course's detail view as plain fields with matching getters and setters,
 * with no logic of its own. Prices and the buy count are kept as strings, while the flag-like
 * fields are primitive ints and the end time is a long, so unset numbers read as 0 rather than
 * null. Teachers come as a list of the nested TeacherInfoBean type.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import com.pririren.lcsh.ui.home.CourseContentBean;

import java.util.List;

public class CourseDetailBean {

    private String id;
    private String course_name;
    private String course_photo;
    private String introduction;
    /**
     * price and show_price are separate text fields and nothing here relates them, so a caller
     * that needs arithmetic must parse them itself and handle text that isn't a number.
     */
    private String price;
    private String show_price;
    private int price_type;
    private String price_type_name;
    private String buy_num;
    private int course_category_type;
    /**
     * These int flags and limited_time_end below all default to 0 if never set, so a reader can't
     * distinguish a missing value from an explicit 0.
     */
    private int is_book;
    private int is_limited_time;
    private long limited_time_end;
    private int is_collect;
    private int is_real_buy;
    /**
     * Null until setTeacher_info is called; the getter hands back the same list object that was
     * stored, so changes made through it show up in this bean.
     */
    private List<TeacherInfoBean> teacher_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_photo() {
        return course_photo;
    }

    public void setCourse_photo(String course_photo) {
        this.course_photo = course_photo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public String getPrice_type_name() {
        return price_type_name;
    }

    public void setPrice_type_name(String price_type_name) {
        this.price_type_name = price_type_name;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public int getCourse_category_type() {
        return course_category_type;
    }

    public void setCourse_category_type(int course_category_type) {
        this.course_category_type = course_category_type;
    }

    public int getIs_book() {
        return is_book;
    }

    public void setIs_book(int is_book) {
        this.is_book = is_book;
    }

    public int getIs_limited_time() {
        return is_limited_time;
    }

    public void setIs_limited_time(int is_limited_time) {
        this.is_limited_time = is_limited_time;
    }

    public long getLimited_time_end() {
        return limited_time_end;
    }

    public void setLimited_time_end(long limited_time_end) {
        this.limited_time_end = limited_time_end;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_real_buy() {
        return is_real_buy;
    }

    public void setIs_real_buy(int is_real_buy) {
        this.is_real_buy = is_real_buy;
    }

    public List<TeacherInfoBean> getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(List<TeacherInfoBean> teacher_info) {
        this.teacher_info = teacher_info;
    }

    /**
     * Adds no members; it inherits all of CourseContentBean.CourseListBean.TeacherInfoBean and
     * only gives this package a type of its own to name in the list above.
     */
    public static class TeacherInfoBean extends CourseContentBean.CourseListBean.TeacherInfoBean {
    }
}
