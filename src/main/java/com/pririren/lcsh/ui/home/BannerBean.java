/*
 * Holds one banner's path, the course_id it carries and an int banner_type; banner_type reads 0
 * when never set, and none of its values is interpreted here.
 */
package com.pririren.lcsh.ui.home;

public class BannerBean {

    private String path;
    private String course_id;
    private int banner_type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public int getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(int banner_type) {
        this.banner_type = banner_type;
    }
}
