/*
 * Holds an id and an exam_type_name, plus a check flag that starts false and changes only through
 * setCheck; nothing here links check to the other two fields.
 */
package com.pririren.lcsh.ui.account.direction;

public class DirectionBean {

    private String id;
    private String exam_type_name;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExam_type_name() {
        return exam_type_name;
    }

    public void setExam_type_name(String exam_type_name) {
        this.exam_type_name = exam_type_name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
