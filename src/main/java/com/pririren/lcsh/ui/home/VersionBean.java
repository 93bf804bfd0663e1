/*
 * Holds an int code and a url string; code reads 0 until set and url is null until set.
 */
package com.pririren.lcsh.ui.home;

public class VersionBean {

    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
