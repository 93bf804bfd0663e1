/*
 * Generic envelope for API replies. fastjson fills status and info and parses data into T. When T
 * is Void, JsonCallback builds the envelope without reading data.
 */
package com.pririren.lcsh.net;

import java.io.Serializable;

/**
 * 接口返回 {"status":1,"info":"...","data":...}
 */
public class LazyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int status;
    public String info;
    public T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
