/*
 * Holds a two-level list of types: each HomeCourseBean has an id, a type_name and a _child list of
 * ChildBean entries with the same id and type_name fields. Each level carries its own check flag,
 * which starts false. Setting a parent's flag does not touch its children, and setting a child's
 * does not touch the parent, so keeping them in step is left to the caller. _child is null until
 * set.
 */
package com.pririren.lcsh.ui.home;

import java.util.List;

public class HomeCourseBean {

    private String id;
    private String type_name;
    private List<ChildBean> _child;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public List<ChildBean> get_child() {
        return _child;
    }

    public void set_child(List<ChildBean> _child) {
        this._child = _child;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public static class ChildBean {

        private String id;
        private String type_name;
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
