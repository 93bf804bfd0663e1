/*
 * Holds one course entry as mutable fields, each with a getter and setter named after the field
 * itself, so a bean-style mapper sees the property names exactly as written, underscores included.
 * Nothing is validated or computed: every getter returns whatever was last set, or null for the
 * strings when nothing was.
 */
package com.pririren.lcsh.ui.home.coursedetail;

public class CourseBean {

    private String id;
    private String course_list_name;
    private String introduction;
    /**
     * A primitive int, so it reads 0 when never set, and an absent value can't be told apart from
     * an explicit 0.
     */
    private int status;
    private String school_video_url;
    private String channel_number;
    private String live_video_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_list_name() {
        return course_list_name;
    }

    public void setCourse_list_name(String course_list_name) {
        this.course_list_name = course_list_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSchool_video_url() {
        return school_video_url;
    }

    public void setSchool_video_url(String school_video_url) {
        this.school_video_url = school_video_url;
    }

    public String getChannel_number() {
        return channel_number;
    }

    public void setChannel_number(String channel_number) {
        this.channel_number = channel_number;
    }

    public String getLive_video_url() {
        return live_video_url;
    }

    public void setLive_video_url(String live_video_url) {
        this.live_video_url = live_video_url;
    }
}
