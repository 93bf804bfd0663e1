/*
 * Pairs the message screen's view, which receives one page of messages (possibly null or empty),
 * with a presenter that requests a page by its number.
 */
package com.pririren.lcsh.ui.mine.message;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class MessageContract {
    interface View extends BaseView {
        void getMessage(List<MessageBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void getMessage(int page);
    }
}
