/*
 * Holds the details of a single teacher (head, name, major and content) as four plain strings with
 * getters and setters; unlike the two TeacherBean classes, it has no id field.
 */
package com.pririren.lcsh.ui.home.teacherdetail;

public class TeacherDetailBean {

    private String teacher_head;
    private String teacher_name;
    private String major;
    private String content;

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

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
