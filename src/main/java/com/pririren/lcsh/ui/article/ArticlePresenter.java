/*
 * Fetches article pages with two POST requests that both send the session token and the page
 * number as "p"; the collection request also sends a type. Both success paths pass the data to the
 * view's getArticleList, so the view cannot tell which request answered. Failures go only to the
 * base callback. All requests are tagged with the context so detachView can cancel them together.
 */
package com.pririren.lcsh.ui.article;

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

public class ArticlePresenter implements ArticleContract.Presenter {

    ArticleContract.View mView;
    Context context;

    public ArticlePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getArticleList( final int p) {

        HttpParams params = new HttpParams();
        // The token is read on each call, so a new token is used from the next request on.
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        OkGo.<LazyResponse<List<ArticleBean>>>post(UrlUtils.getArticleList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<ArticleBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<ArticleBean>>> response) {
                        super.onSuccess(response);
                        // mView stays null until attachView is called, and then the result is
                        // dropped.
                        if (mView != null) {
                            mView.getArticleList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<ArticleBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void getMyCollection(final int p, int type) {

        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        // The fragment passes its own type here, which is 3 in collection mode.
        params.put("type", type);
        OkGo.<LazyResponse<List<ArticleBean>>>post(UrlUtils.getMyCollection)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<ArticleBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<ArticleBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getArticleList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<ArticleBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull ArticleContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context; mView stays set.
        OkGo.getInstance().cancelTag(context);
    }


}
