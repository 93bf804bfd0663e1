/*
 * Pairs the withdrawal screen with its presenter. The presenter takes the method code and every
 * form field, and the view is told only on success.
 */
package com.pririren.lcsh.ui.mine.withdrawal;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

public class WithDrawalContract {


    interface View extends BaseView {

        void toCashWithdrawal();
    }

    interface Presenter extends BasePresenter<WithDrawalContract.View> {

        void toCashWithdrawal(int cashType, String cashMoney, String bank, String bankCode, String openAccountName, String alipayUserName, String alipayAccount);


    }
}
