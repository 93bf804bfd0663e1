/*
 * Sends the registration form to the server and reports back to the attached view. register posts
 * the four fields tagged with context, so detachView can cancel the request by that tag. On
 * success it stores the returned user, sets that user as the push alias and calls the view's
 * register; on error it calls onEmpty.
 */
package com.pririren.lcsh.ui.account;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class CateGoryPresenter implements CateGoryContract.Presenter {
    Context context;
    CateGoryContract.View mView;

    public CateGoryPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void register(String mobile, String password, String confirmPassword, String code) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", mobile);
        httpParams.put("password", password);
        httpParams.put("confirm_password", confirmPassword);
        httpParams.put("code", code);

        OkGo.<LazyResponse<UserinfoModel>>post(UrlUtils.register)
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<UserinfoModel>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<UserinfoModel>> response) {
                        super.onSuccess(response);
                        // With no view attached the response is dropped, user data included.
                        if (mView != null) {
                            MyApplication.getInstance().setUser(response.body().getData());
                            // The alias is the returned user's id, sent with sequence 0.
                            JPushInterface.setAlias(context, 0, response.body().getData().getId());
                            mView.register();
                            ToastUtils.showShort(response.body().getInfo());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<UserinfoModel>> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.onEmpty();
                        }

                    }
                });
    }


    @Override
    public void attachView(@NonNull CateGoryContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels requests tagged with this context; mView stays set.
        OkGo.getInstance().cancelTag(context);
    }
}
