/*
 * Sends the article-detail requests to the server with OkGo and passes each success back to the
 * attached view. Every request is tagged with the Context given to the constructor, which is how
 * detachView cancels them all at once. Each call builds HttpParams that include the login token,
 * posts to a UrlUtils endpoint, and in onSuccess calls the View method of the same name. That
 * happens only after the JsonCallback base has run and only if a view is set. Errors reach only
 * the base class; the view never hears of them.
 */
package com.pririren.lcsh.ui.article.articledetail;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.article.ArticleBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ArticleDetailPresenter implements ArticleDetailContract.Presenter {
    ArticleDetailContract.View mView;
    Context context;
    public ArticleDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull ArticleDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels the pending requests tagged with this context. mView is left in place.
        OkGo.getInstance().cancelTag(context);

    }

    @Override
    public void commentArticle(String article_id, String content) {
        HttpParams params = new HttpParams();
        // The comment, collect and status requests take the token from MyApplication.getToken().
        // shareSuccessCallback reads it from the logged-in user instead.
        params.put("token", MyApplication.getToken());
        params.put("article_id", article_id);
        params.put("content", content);
        // The response is typed as a list of ArticleBean, but only the fact of success is passed
        // on. The body is not read.
        OkGo.<LazyResponse<List<ArticleBean>>>post(UrlUtils.commentArticle).tag(context).params(params).execute(new JsonCallback<LazyResponse<List<ArticleBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<ArticleBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.commentArticle();
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<ArticleBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void toCollect(String id, int action) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("id", id);
        // The type is always 3 here. action is whatever the caller passes; the activity passes 1
        // or 2.
        params.put("type",3);
        params.put("action", action);

        OkGo.<LazyResponse<List<ArticleBean>>>post(UrlUtils.toCollect).tag(context).params(params).execute(new JsonCallback<LazyResponse<List<ArticleBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<ArticleBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.toCollect();
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<ArticleBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void getArticleCollectionStatus(String id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("id", id);
        // This call passes true to JsonCallback, while the comment and collect requests pass
        // false.
        OkGo.<LazyResponse<CollectBean>>post(UrlUtils.getArticleCollectionStatus).tag(context).params(params).execute(new JsonCallback<LazyResponse<CollectBean>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<CollectBean>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // The view gets the body's data unchecked and reads is_collect from it
                    // straight away.
                    mView.getArticleCollectionStatus(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<CollectBean>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void shareSuccessCallback(int type, String resources_id) {
        HttpParams params = new HttpParams();
        // This token comes from getLoginUser(), which the activity checks for a logged-in user
        // before it starts a share.
        params.put("token", MyApplication.getInstance().getLoginUser().getToken());
        params.put("type", type);
        params.put("resources_id", resources_id);
        OkGo.<LazyResponse<Void>>post(UrlUtils.shareSuccessCallback).tag(context).params(params).execute(new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.shareSuccessCallback();
                }
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
            }
        });
    }
}
