/*
 * Makes the profile screen's network calls with OkGo and sends each successful reply back to the
 * attached view. Each request sends the login token as a form parameter, is tagged with the
 * context and parses the reply as a LazyResponse. attachView must run first, because success
 * callbacks do nothing while mView is null. detachView cancels any calls still pending.
 */
package com.pririren.lcsh.ui.mine.mydata;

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

import java.io.File;

public class MyDataPresenter implements MyDataContract.Presenter {
    MyDataContract.View mView;
    Context context;

    public MyDataPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void saveUserImg(File file_put) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("image", file_put);
        OkGo.<LazyResponse<Void>>post(UrlUtils.saveUserImg)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.saveUserImg();
                            ToastUtils.showShort(response.body().getInfo());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void goToGetUserInfo() {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // The parsed data object, possibly null, is passed on to the view, which checks for null.
        OkGo.<LazyResponse<MyDataBean>>post(UrlUtils.goToGetUserInfo)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<MyDataBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<MyDataBean>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.goToGetUserInfo(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<MyDataBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void updateUserInfo(int sex, int type) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // The sex index is sent as "sex" and the caller's type as "type"; on success the view only
        // has to reload.
        params.put("sex", sex);
        params.put("type", type);
        OkGo.<LazyResponse<Void>>post(UrlUtils.updateUserInfo)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.updateUserInfo();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull MyDataContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context by the three methods above.
        OkGo.getInstance().cancelTag(context);
    }
}
