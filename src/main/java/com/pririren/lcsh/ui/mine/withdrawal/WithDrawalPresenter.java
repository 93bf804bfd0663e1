/*
 * Sends a cash withdrawal request for an attached view. toCashWithdrawal builds form parameters
 * from the token, method code and amount, plus one group of account fields chosen by the method
 * code. It posts them, and on success shows the server's message and tells the view. Requests are
 * tagged with the constructor's context, so detachView can cancel them.
 */
package com.pririren.lcsh.ui.mine.withdrawal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class WithDrawalPresenter implements WithDrawalContract.Presenter {

    WithDrawalContract.View mView;
    Context context;

    public WithDrawalPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull WithDrawalContract.View view) {
        // The view set here is what the success callback checks before showing the toast and
        // notifying it.
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels pending requests tagged with this context, while mView is left as is.
        OkGo.getInstance().cancelTag(context);
    }


    @Override
    public void toCashWithdrawal(int cashType, String cashMoney, String bank, String bankCode, String openAccountName, String alipayUserName, String alipayAccount) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("cash_type", cashType);
        // The amount is sent as the trimmed text from the form, with no parsing or range check
        // here.
        params.put("cash_money", cashMoney);
        // Type 1 is a bank card; every other type sends the account fields
        if (cashType == 1) {
            params.put("bank", bank);
            params.put("bank_code", bankCode);
            params.put("open_account_name", openAccountName);
        } else {
            params.put("alipay_user_name", alipayUserName);
            params.put("alipay_account", alipayAccount);
        }

        // The payload type is Void, so only the wrapper's info message is used on success.
        OkGo.<LazyResponse<Void>>post(UrlUtils.toCashWithdrawal)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The toast shows only when a view is attached, using the info field
                            // of the response wrapper, and it appears before the view closes
                            // itself.
                            ToastUtils.showShort(response.body().getInfo());
                            mView.toCashWithdrawal();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        // On failure only the base JsonCallback handling runs, and the view is not
                        // called, so the screen stays open.
                        super.onError(response);
                    }
                });
    }
}
