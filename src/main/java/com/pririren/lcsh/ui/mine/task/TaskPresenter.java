/*
 * Fetches task-screen data over HTTP for an attached view. Each of the four request methods posts
 * the stored user token to its own endpoint. On success, it passes the data payload from the
 * LazyResponse wrapper to the view method of the same name. Every request is tagged with the
 * constructor's context, so detachView can cancel them together. attachView must run before
 * responses arrive, or the null checks drop the results.
 */
package com.pririren.lcsh.ui.mine.task;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.mine.mybean.MyBean;
import com.pririren.lcsh.ui.mine.mydata.MyDataBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TaskPresenter implements TaskContract.Presenter {
    /**
     * Set only by attachView. Each success callback reads it and skips delivery while it is null.
     */
    TaskContract.View mView;
    /**
     * Serves both as the request tag and as the first argument to each JsonCallback. It ties
     * request cancellation to whatever created this presenter.
     */
    Context context;

    public TaskPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull TaskContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every OkGo request tagged with this context, which covers all four calls below.
        // mView is left set.
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getTaskList(int page) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        OkGo.<LazyResponse<List<TaskBean>>>post(UrlUtils.getTaskList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TaskBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TaskBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The list comes from the data field of the LazyResponse wrapper and
                            // is passed on as is.
                            mView.getTaskList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TaskBean>>> response) {
                        // On failure only the base JsonCallback handling runs, and the view is not
                        // called.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void goToGetUserInfo() {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        OkGo.<LazyResponse<MyDataBean>>post(UrlUtils.goToGetUserInfo)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<MyDataBean>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<MyDataBean>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The user info goes to the view with the same unwrapping as the task
                            // list.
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
    public void getBeanNum() {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        OkGo.<LazyResponse<MyBean>>post(UrlUtils.getBeanNum)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<MyBean>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<MyBean>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The bean count arrives as a MyBean in the wrapper's data field.
                            mView.getBeanNum(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<MyBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void toSign() {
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
                            // The result of this call is a plain String payload handed straight to
                            // the view.
                            mView.toSign(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }
}
