/*
 * Pairs the exchange-log presenter, which requests one page of records, with the view that
 * receives that page's list.
 */
package com.pririren.lcsh.ui.mine.exchange;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class ExchangeContract  {

    interface Presenter extends BasePresenter<ExchangeContract.View> {

        void getExchangeLog(int page);

    }

    interface View extends BaseView {

        void getExchangeLog(List<ExChangeBean> list);

    }

}
