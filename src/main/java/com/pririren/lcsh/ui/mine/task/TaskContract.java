/*
 * Declares the task screen's presenter requests and the view callbacks that receive their results.
 * Each presenter method has a view method of the same name that takes that request's result.
 */
package com.pririren.lcsh.ui.mine.task;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;
import com.pririren.lcsh.ui.mine.mybean.MyBean;
import com.pririren.lcsh.ui.mine.mydata.MyDataBean;

import java.util.List;

public class TaskContract {

    interface View extends BaseView {
        void getTaskList(List<TaskBean> list);

        void goToGetUserInfo(MyDataBean data);

        void getBeanNum(MyBean myBean);

        void toSign(String data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The page number is 1 on refresh and grows by one with each load more in TaskActivity.
         */
        void getTaskList(int page);

        void goToGetUserInfo();

        void getBeanNum();

        /**
         * The result reaches the view's toSign as a string, which is passed on as the dialog's
         * "data" extra.
         */
        void toSign();
    }

}
