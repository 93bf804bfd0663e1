/*
 * Holds the bean-count reply: the count as a string for display, and is_sign, where the screen
 * treats 0 as not signed in and any other value as signed in.
 */
package com.pririren.lcsh.ui.mine.mybean;

public class MyBean {

    private String user_lian_bean;
    private int is_sign;

    public String getUser_lian_bean() {
        return user_lian_bean;
    }

    public void setUser_lian_bean(String user_lian_bean) {
        this.user_lian_bean = user_lian_bean;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }
}
