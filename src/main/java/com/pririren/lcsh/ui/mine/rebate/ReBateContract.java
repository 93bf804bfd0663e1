/*
 * Pairs the rebate screen with its presenter: the presenter fetches a numbered page and the view
 * gets the parsed result.
 */
package com.pririren.lcsh.ui.mine.rebate;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class ReBateContract {

    interface View extends BaseView {
        void getUserBudget(ReBateBean bean);
    }
    interface Presenter extends BasePresenter<View> {
        void getUserBudget(int page);
    }
}
