/*
 * Lists the calls that ExamTypeActivity and its presenter make to each other to load and save the
 * selected exam types.
 */
package com.pririren.lcsh.ui.mine.examtype;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class ExamTypeContract {
    interface View extends BaseView {
        void getExamType(ExamTypeBean examTypeBean);
        void SaveExamType();
    }

    interface Presenter extends BasePresenter<ExamTypeContract.View> {
        void getExamType();
        void SaveExamType(String exam_direction);
    }
}
