/*
 * Presenter for the collection screens that posts form requests with OkGo and hands the parsed
 * results to an attached CollectionContract.View. Every request carries the app token and is
 * tagged with the constructor's context, so detachView can cancel it, and it reports back only
 * once attachView has set a view. Two calls load paged lists of CollectionBean: collections by
 * type and watching history by watching type. toCollect and del each change one item and toast the
 * server's info text before notifying the view.
 */
package com.pririren.lcsh.ui.mine.collection;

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

import java.util.List;

public class CollectionPresenter implements CollectionContract.Present {
    /**
     * Set by attachView and null until then; each callback checks it, so a response that arrives
     * with no view attached is dropped.
     */
    CollectionContract.View mView;
    /**
     * Used both to build the callbacks and as the request tag that detachView cancels by.
     */
    Context context;
    public CollectionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getMyCollection(int p, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getToken());
        httpParams.put("p", p);
        httpParams.put("type", type);
        OkGo.<LazyResponse<List<CollectionBean>>>post(UrlUtils.getMyCollection).tag(context).params(httpParams).execute(new JsonCallback<LazyResponse<List<CollectionBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<CollectionBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getMyCollection(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<CollectionBean>>> response) {
                // The list loads report failure to the view; toCollect and del leave errors to
                // JsonCallback.
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    @Override
    public void toCollect(String id, int type, int action) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getToken());
        httpParams.put("id", id);
        httpParams.put("type", type);
        httpParams.put("action", action);
        OkGo.<LazyResponse<Void>>post(UrlUtils.toCollect).tag(context).params(httpParams).execute(new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    ToastUtils.showShort(response.body().getInfo());
                    mView.toCollect();
                }
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void del(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getToken());
        httpParams.put("id", id);
        OkGo.<LazyResponse<Void>>post(UrlUtils.del).tag(context).params(httpParams).execute(new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    ToastUtils.showShort(response.body().getInfo());
                    mView.del();
                }
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void getWatchingHistory(int p, int watchingType) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getToken());
        httpParams.put("p", p);
        httpParams.put("watching_type", watchingType);
        OkGo.<LazyResponse<List<CollectionBean>>>post(UrlUtils.getWatchingHistory).tag(context).params(httpParams).execute(new JsonCallback<LazyResponse<List<CollectionBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<CollectionBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getWatchingHistory(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<CollectionBean>>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull CollectionContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
