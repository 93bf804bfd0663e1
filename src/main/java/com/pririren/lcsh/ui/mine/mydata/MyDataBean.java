/*
 * Holds a user's profile: avatar, nickname, email and mobile as strings, and sex and is_sign as
 * ints, with plain getters and setters and no validation.
 */
package com.pririren.lcsh.ui.mine.mydata;

public class MyDataBean {

    private String head_pic;
    private String nick_name;
    private String email;
    private String mobile;
    /**
     * Both int fields read 0 when unset, so a missing value and an explicit 0 look the same.
     */
    private int sex;
    private int is_sign;

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }
}
