/*
 * Holds a school's id and school_name as plain strings, both null until set.
 */
package com.pririren.lcsh.ui.account.school;

public class SchoolBean {

    private String id;
    private String school_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
