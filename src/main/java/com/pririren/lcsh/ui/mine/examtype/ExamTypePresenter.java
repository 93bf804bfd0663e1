/*
 * Fetches the user's exam types and saves a chosen exam direction through two OkGo POST requests
 * that carry the token from MyApplication, and passes the results to the attached view. Each
 * request is tagged with the context given to the constructor, so detachView can cancel both
 * together. attachView must run before a response arrives; otherwise the callbacks find mView null
 * and drop the result.
 */
package com.pririren.lcsh.ui.mine.examtype;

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

public class ExamTypePresenter implements ExamTypeContract.Presenter {
    ExamTypeContract.View mView;
    Context context;


    public ExamTypePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getExamType() {
        HttpParams params = new HttpParams();
        // The token is read on each call, so a token that changes after construction is used on
        // the next request.
        params.put("token", MyApplication.getToken());
        OkGo.<LazyResponse<ExamTypeBean>>post(UrlUtils.getExamType)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<ExamTypeBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<ExamTypeBean>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // Only success reaches the view. onError below just runs the base
                            // callback, so a failed fetch gives the view no callback at all.
                            mView.getExamType(response.body().getData());
                        }

                    }

                    @Override
                    public void onError(Response<LazyResponse<ExamTypeBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void SaveExamType(String examDirection) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("exam_direction", examDirection);
        OkGo.<LazyResponse<Void>>post(UrlUtils.SaveExamType)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The server's info message is toasted only when a view is attached,
                            // and it appears before the view is told that the save finished.
                            ToastUtils.showShort(response.body().getInfo());
                            mView.SaveExamType();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        if(mView!= null){
                            mView.onError();
                        }
                    }
                });
    }


    @Override
    public void attachView(@NonNull ExamTypeContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // Cancels every OkGo request tagged with this context, including requests made elsewhere
        // with the same context. mView itself is left in place.
        OkGo.getInstance().cancelTag(context);
    }
}
