/*
 * Sends the two forget-password requests with OkGo and passes successes to the attached view. Each
 * request is tagged with the context so detachView can cancel them together, and each shows a
 * progress dialog through JsonCallback. Failures are left to the JsonCallback toasts and never
 * reach the view. attachView must run first, or results are dropped.
 */
package com.pririren.lcsh.ui.account;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ForgetPassPresenter implements ForgetPassContract.Presenter {
    Context context;
    ForgetPassContract.View mView;

    public ForgetPassPresenter(Context context) {
        this.context = context;
    }

    /**
     * 获取短信验证码
     *
     * @param phoneCode 电话号码
     */
    @Override
    public void sendSmsCode(String phoneCode) {
        HttpParams params = new HttpParams();
        params.put("mobile", phoneCode);
        params.put("type", "2");
        // LazyResponse<Void> makes JsonCallback skip parsing data, so only status and info are
        // read.
        OkGo.<LazyResponse<Void>>post(UrlUtils.smsCode)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // A null view means none was attached. The request still ran, but its
                        // result is dropped.
                        if (mView != null) {
                            mView.sendSmsCode();
                            ToastUtils.showShort(response.body().getInfo());
                        }
                    }

                    // Only defers to JsonCallback.onError, which shows the toast. No view callback
                    // follows.
                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 找回密码
     *
     * @param phoneCode    电话号码
     * @param code         验证码
     * @param password     密码
     * @param surePassword 确认密码
     */
    @Override
    public void retrievePassword(String phoneCode, String code, String password, String surePassword) {
        HttpParams params = new HttpParams();
        params.put("mobile", phoneCode);
        params.put("code", code);
        params.put("password", password);
        // Both passwords are sent as typed, and this presenter does not compare them.
        params.put("confirm_password", surePassword);
        OkGo.<LazyResponse<Void>>post(UrlUtils.retrievePassword)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // Here the toast comes before the view callback, the reverse of the
                            // order in sendSmsCode.
                            ToastUtils.showShort(response.body().getInfo());
                            mView.retrievePassword();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull ForgetPassContract.View view) {
        // Kept for the presenter's lifetime, because detachView does not clear it.
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every OkGo request tagged with this context, including requests from other code
        // that tags with the same context. JsonCallback shows no toast for these.
        OkGo.getInstance().cancelTag(context);
    }
}
