/*
 * Holds a group of courses: its own id and tag_price, and a course_list whose entries each hold
 * one course's display data and their own teacher_info list. The two nested static classes mean a
 * caller reaches a teacher by going from group to course to teacher. Both lists stay null when
 * unset, so a null check is needed before iterating either one.
 */
package com.pririren.lcsh.ui.home;

import java.util.List;

public class CourseContentBean {

    private String id;
    /**
     * A string, like every price field below, so any price arithmetic needs parsing first.
     */
    private String tag_price;
    /**
     * The order of course_list is kept as set; nothing here sorts or filters it.
     */
    private List<CourseListBean> course_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag_price() {
        return tag_price;
    }

    public void setTag_price(String tag_price) {
        this.tag_price = tag_price;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListBean> course_list) {
        this.course_list = course_list;
    }

    public static class CourseListBean {

        /**
         * The kind and flag fields, course_category_type through api_type, are ints that read 0
         * when never set, so 0 cannot be told apart from a missing value; none of their values is
         * interpreted here.
         */
        private String id;
        private int course_category_type;
        private int section_type;
        private int is_limited_time;
        private int price_type;
        private int api_type;
        private String course_photo;
        private String course_name;
        private String introduction;
        /**
         * price_type_name, show_price, price_range and price are separate strings kept as given,
         * and nothing here keeps them consistent with each other.
         */
        private String price_type_name;
        private String show_price;
        private String price_range;
        private String price;
        /**
         * buy_num is text, not a number, so it can be shown directly but must be parsed before any
         * counting or comparing.
         */
        private String buy_num;
        private List<TeacherInfoBean> teacher_info;
        /**
         * handout_url comes after teacher_info but is a plain string on the course itself, not
         * part of a teacher entry.
         */
        private String handout_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getCourse_category_type() {
            return course_category_type;
        }

        public void setCourse_category_type(int course_category_type) {
            this.course_category_type = course_category_type;
        }

        public int getSection_type() {
            return section_type;
        }

        public void setSection_type(int section_type) {
            this.section_type = section_type;
        }

        public int getIs_limited_time() {
            return is_limited_time;
        }

        public void setIs_limited_time(int is_limited_time) {
            this.is_limited_time = is_limited_time;
        }

        public int getPrice_type() {
            return price_type;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public int getApi_type() {
            return api_type;
        }

        public void setApi_type(int api_type) {
            this.api_type = api_type;
        }

        public String getCourse_photo() {
            return course_photo;
        }

        public void setCourse_photo(String course_photo) {
            this.course_photo = course_photo;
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

        public String getPrice_range() {
            return price_range;
        }

        public void setPrice_range(String price_range) {
            this.price_range = price_range;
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

        public String getHandout_url() {
            return handout_url;
        }

        public void setHandout_url(String handout_url) {
            this.handout_url = handout_url;
        }

        /**
         * One teacher per entry, holding only teacher_head and teacher_name; both stay null until
         * set.
         */
        public static class TeacherInfoBean {

            private String teacher_head;
            private String teacher_name;

            public String getTeacher_head() {
                return teacher_head;
            }

            public void setTeacher_head(String teacher_head) {
                this.teacher_head = teacher_head;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }
        }
    }
}
