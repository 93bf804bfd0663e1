/*
 * Holds one article entry: two ids (id and a_id), an int type, a cover_id, a name and three text
 * fields for creation time, length and click count. type is the only numeric field and reads 0
 * when unset. The time, length and count values stay strings, so they can be shown directly but
 * need parsing before any sorting or adding.
 */
package com.pririren.lcsh.ui.article;

public class ArticleBean {

    private String id;
    private String a_id;
    private int type;
    private String cover_id;
    private String name;
    private String create_time;
    private String time_length;
    private String click_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getA_id() {
        return a_id;
    }

    public void setA_id(String a_id) {
        this.a_id = a_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTime_length() {
        return time_length;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    public String getClick_count() {
        return click_count;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }
}
