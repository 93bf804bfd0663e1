/*
 * Posts the token and page number to the message endpoint through OkGo and hands the list from the
 * parsed response to the attached view. Requests are tagged with the context given to the
 * constructor, and detachView cancels them by that tag. attachView must be called before a
 * response arrives, or the result is dropped.
 */
package com.pririren.lcsh.ui.mine.message;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MessagePresenter implements MessageContract.Presenter {
    Context context;
    MessageContract.View mView;

    public MessagePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getMessage(int page) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // "p" carries the 1-based page counter kept by the activity.
        params.put("p", page);
        OkGo.<LazyResponse<List<MessageBean>>>post(UrlUtils.getMessage)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<MessageBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<MessageBean>>> response) {
                        super.onSuccess(response);
                        // Null or empty data is passed through unchanged; the activity decides
                        // what each case means.
                        if (mView != null)
                            mView.getMessage(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<MessageBean>>> response) {
                        // The view gets no call on error; any error handling sits in
                        // JsonCallback's onError.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull MessageContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // This cancels every OkGo request tagged with this context, not only this presenter's.
        OkGo.getInstance().cancelTag(context);
    }
}
