/*
 * Pairs a settings view that is told when the remind switch was saved with a presenter that sends
 * the new remind value.
 */
package com.pririren.lcsh.ui.mine.setting;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class SettingContract {

    interface View extends BaseView {

        void setLiveRemind();

    }

    interface Presenter extends BasePresenter<View> {

        void setLiveRemind(int isRemind);
    }
}
