/*
 * Holds a QQ number and a mobile number as two plain string fields with getters and setters.
 */
package com.pririren.lcsh.ui.home.coursedetail;

public class QqBean {

    private String qq;
    private String mobile;

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
