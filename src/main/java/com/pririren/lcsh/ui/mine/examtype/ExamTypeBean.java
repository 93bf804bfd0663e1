/*
 * Holds one school's id together with its list of exam types, each with an id, a name, an int
 * is_select and a boolean modify. Both nested types are plain holders with getters and setters and
 * no logic.
 */
package com.pririren.lcsh.ui.mine.examtype;

import java.util.List;

public class ExamTypeBean {

    private SchoolInfoBean school_info;
    private List<ExamListBean> exam_list;

    public SchoolInfoBean getSchool_info() {
        return school_info;
    }

    public void setSchool_info(SchoolInfoBean school_info) {
        this.school_info = school_info;
    }

    public List<ExamListBean> getExam_list() {
        return exam_list;
    }

    public void setExam_list(List<ExamListBean> exam_list) {
        this.exam_list = exam_list;
    }

    public static class SchoolInfoBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ExamListBean {

        private String id;
        private String exam_type_name;
        /**
         * An int, not a boolean: it reads 0 when unset, and any nonzero value is left for callers
         * to interpret.
         */
        private int is_select;
        /**
         * Defaults to false; its getter uses the isModify form, so the bean property is named
         * modify.
         */
        private boolean modify;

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

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public boolean isModify() {
            return modify;
        }

        public void setModify(boolean modify) {
            this.modify = modify;
        }
    }
}
