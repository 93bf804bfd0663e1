/*
 * Sends the register screen's two form requests as OkGo POSTs and reports success back to the
 * attached view. Each request is tagged with context, so detachView can cancel every pending call
 * tagged with that context in one cancelTag. The success callbacks reach the view only through
 * mView and do nothing while it is null, so attachView must come before a result arrives. Errors
 * are left to JsonCallback's own onError.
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

public class RegisterPresenter implements RegisterContract.Presenter {
    Context context;
    RegisterContract.View mView;

    public RegisterPresenter(Context context) {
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
        params.put("type", "1");
        // The response type has no payload (Void), so only the body's info text is used on
        // success.
        OkGo.<LazyResponse<Void>>post(UrlUtils.smsCode)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        // super runs first so JsonCallback's own success handling finishes before
                        // the view is told.
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.sendSmsCode();
                            // The server's info message is shown as a toast after the view
                            // callback, and only when a view is attached.
                            ToastUtils.showShort(response.body().getInfo());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 注册
     *
     * @param phoneCode     电话号码
     * @param code          验证码
     * @param password      密码
     * @param surePassword 确认密码
     */
    @Override
    public void registerCheck(String phoneCode, String code, String password, String surePassword) {
        HttpParams params = new HttpParams();
        params.put("mobile", phoneCode);
        params.put("code", code);
        params.put("password", password);
        // password and surePassword are not compared in this method; both go to the server as
        // given.
        params.put("confirm_password", surePassword);
        OkGo.<LazyResponse<Void>>post(UrlUtils.registerCheck)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // Unlike sendSmsCode, no toast is shown here, so the view decides what
                            // follows a successful check.
                            mView.registerCheck();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }


    @Override
    public void attachView(@NonNull RegisterContract.View view) {
        // Only stores the view; the request callbacks read mView when they complete.
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels pending calls by tag, which covers requests from both methods above; mView is
        // not cleared here.
        OkGo.getInstance().cancelTag(context);
    }
}
