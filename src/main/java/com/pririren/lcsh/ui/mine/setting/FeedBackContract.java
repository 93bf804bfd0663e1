/*
 * Pairs the feedback screen with its presenter: the presenter sends the text and the view is told
 * when the server accepts it.
 */
package com.pririren.lcsh.ui.mine.setting;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class FeedBackContract {


    interface View extends BaseView {
        void toFeedback();

    }

    interface Presenter extends BasePresenter<View> {
        void toFeedback(String content);

    }
}
