/*
 * Declares a screen whose view only receives teacher lists, while its presenter offers two loaders
 * that take the same p, type and id parameters.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class Detail3Contract {

    interface View extends BaseView {
        void getTeacherList(List<TeacherBean> list);

    }

    interface Present extends BasePresenter<View> {

        void getCourseTypeList(int p, int type, String id);

        void getTeacherList(int p, int type, String id);

    }
}
