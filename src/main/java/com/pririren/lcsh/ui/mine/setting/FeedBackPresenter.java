/*
 * Posts the user's token and feedback text with OkGo, tagged with the context so detachView can
 * cancel the request. On success it shows the server's info message and tells the attached view.
 * On error only JsonCallback's own handling runs.
 */
package com.pririren.lcsh.ui.mine.setting;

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

public class FeedBackPresenter implements FeedBackContract.Presenter {
    /**
     * Set by attachView; a success reply does nothing while this is null.
     */
    FeedBackContract.View mView;
    Context context;

    public FeedBackPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void toFeedback(String content) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // The activity sends this only when it is non-empty after trimming.
        params.put("feed_content", content);
        OkGo.<LazyResponse<Void>>post(UrlUtils.toFeedback).tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The toast appears only while a view is attached, and before the view
                            // closes itself.
                            ToastUtils.showShort(response.body().getInfo());
                            mView.toFeedback();

                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        // No view callback runs here, so the feedback screen stays open with its
                        // text.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull FeedBackContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context; mView is left set.
        OkGo.getInstance().cancelTag(context);
    }
}
