/*
 * Plain bean for the logged-in user. fastjson fills it from the data of the login and user-info
 * replies and writes it back to JSON for storage. It goes through the getters and setters, so the
 * underscore field names match the JSON keys.
 */
package com.pririren.lcsh.model;

import java.io.Serializable;

/**
 * 登录用户信息 (User/register, User/login)
 */
public class UserinfoModel implements Serializable {

    private String id;
    /**
     * The app checks this field to decide whether someone is logged in. Auto-login sends it, and
     * keeps the stored value when a reply leaves it empty.
     */
    private String token;
    private String mobile;
    private String nick_name;
    private String head_pic;
    /**
     * 0 means the account has no group yet, and LoginActivity then sends the user to the category
     * page instead of the main page.
     */
    private int user_group;
    private int is_remind;
    private String zb_AppID;
    private String zb_AppSecret;
    private String zb_userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public int getUser_group() {
        return user_group;
    }

    public void setUser_group(int user_group) {
        this.user_group = user_group;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public String getZb_AppID() {
        return zb_AppID;
    }

    public void setZb_AppID(String zb_AppID) {
        this.zb_AppID = zb_AppID;
    }

    public String getZb_AppSecret() {
        return zb_AppSecret;
    }

    public void setZb_AppSecret(String zb_AppSecret) {
        this.zb_AppSecret = zb_AppSecret;
    }

    public String getZb_userId() {
        return zb_userId;
    }

    public void setZb_userId(String zb_userId) {
        this.zb_userId = zb_userId;
    }
}
