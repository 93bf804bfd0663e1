/*
 * Holds one task row: a name, a sign_bean string and an int status that reads 0 when unset, with
 * plain getters and setters only.
 */
package com.pririren.lcsh.ui.mine.task;

public class TaskBean {

    private String name;
    private String sign_bean;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign_bean() {
        return sign_bean;
    }

    public void setSign_bean(String sign_bean) {
        this.sign_bean = sign_bean;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
