/*
 * Runs manual login and token auto-login through OkGo. On success each path stores the returned
 * user in MyApplication before calling the view; manual login also sets the user's id as the JPush
 * alias. Auto-login runs without a progress dialog and reports failures to the view through
 * onError, while manual login leaves failures to the JsonCallback toast. Requests are tagged with
 * the context and cancelled together in detachView.
 */
package com.pririren.lcsh.ui.account;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class LoginPresenter implements LoginContract.Presenter {
    Context context;
    LoginContract.View mView;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    /**
     * 登录
     *
     * @param phoneCode 电话号码
     * @param password  密码
     */
    @Override
    public void login(String phoneCode, String password) {
        HttpParams params = new HttpParams();
        params.put("mobile", phoneCode);
        params.put("password", password);
        // LazyResponse<UserinfoModel> makes JsonCallback parse the reply's data into the user
        // model.
        OkGo.<LazyResponse<UserinfoModel>>post(UrlUtils.login)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<UserinfoModel>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<UserinfoModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The user is stored before the view is told, as the login contract
                            // requires, so pages opened from the callback already find the user.
                            MyApplication.getInstance().setUser(response.body().getData());
                            // Passes sequence 0 with the user id as the alias, tying pushes to
                            // this account.
                            JPushInterface.setAlias(context, 0, response.body().getData().getId());
                            mView.login(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<UserinfoModel>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 自动登录: refreshes the stored user with its token
     */
    @Override
    public void goToGetUserInfo() {
        HttpParams params = new HttpParams();
        // The token comes from the stored user. LoginActivity calls this only after isLogin has
        // found one.
        params.put("token", MyApplication.getToken());
        OkGo.<LazyResponse<UserinfoModel>>post(UrlUtils.goToGetUserInfo)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<UserinfoModel>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<UserinfoModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The stored token stays when the reply does not carry one.
                            if (TextUtils.isEmpty(response.body().getData().getToken())) {
                                // Example: if the reply's data.token is empty, the stored token is
                                // copied in, so isLogin still holds after setUser.
                                response.body().getData().setToken(MyApplication.getToken());
                            }
                            MyApplication.getInstance().setUser(response.body().getData());
                            mView.goToGetUserInfo(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<UserinfoModel>> response) {
                        // super runs first, so a status -1 reply has already logged out through
                        // JsonCallback before the view is told.
                        super.onError(response);
                        if (mView != null) {
                            // Lets LoginActivity make its form visible again so the user can sign
                            // in by hand.
                            mView.onError();
                        }
                    }
                });
    }

    @Override
    public void attachView(@NonNull LoginContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context. Cancelled requests reach onError without
        // a toast but still call mView.onError for auto-login.
        OkGo.getInstance().cancelTag(context);
    }
}
