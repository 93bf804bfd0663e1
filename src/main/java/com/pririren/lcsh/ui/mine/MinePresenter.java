/*
 * Posts the stored session token to two endpoints and hands each decoded payload to the attached
 * view. Both requests are tagged with the Context passed to the constructor, so detachView can
 * cancel any that are still in flight through OkGo's tag registry. attachView must run before a
 * reply arrives, or the result is dropped by the null check in each success handler.
 */
package com.pririren.lcsh.ui.mine;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.mine.mydata.MyDataBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class MinePresenter implements MineContract.Presenter {
    /**
     * Serves both as the OkGo request tag and as the callback's context; cancelTag in detachView
     * matches requests by this same object.
     */
    Context context;
    MineContract.View mView;

    public MinePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void toSign() {
        // The sign request carries only the token from MyApplication, and the reply string goes
        // straight to the view.
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        OkGo.<LazyResponse<String>>post(UrlUtils.toSign)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // Whatever getData() returns, null included, reaches the view
                            // unchanged.
                            mView.toSign(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);

                    }
                });
    }

    @Override
    public void goToGetUserInfo() {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // Sends the same token-only request, but the reply is decoded into a MyDataBean for the
        // profile.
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
    public void attachView(@NonNull MineContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context, including any started by another
        // presenter that shares the same Context object.
        OkGo.getInstance().cancelTag(context);
    }
}
