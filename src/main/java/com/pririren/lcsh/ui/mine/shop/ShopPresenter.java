/*
 * Fetches one page of goods for the shop screen and hands the result to the attached view.
 * getGoodsList posts the stored token and page number, with the request tagged by the context. On
 * success the body's data list, which may be null, goes to the view's getGoodsList. On failure the
 * view's onError is called. detachView cancels all requests tagged with that context.
 */
package com.pririren.lcsh.ui.mine.shop;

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

public class ShopPresenter implements ShopContract.Presenter {

    /**
     * Null until attachView is called; both callbacks drop the result while it is null.
     */
    ShopContract.View mView;
    Context context;

    public ShopPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getGoodsList(int p) {
        HttpParams mParams = new HttpParams();
        mParams.put("token", MyApplication.getToken());
        // "p" carries the 1-based page counter that ShopActivity keeps.
        mParams.put("p", p);

        OkGo.<LazyResponse<List<GoodListBean>>>post(UrlUtils.getGoodsList)
                .tag(context)
                .params(mParams)
                .execute(new JsonCallback<LazyResponse<List<GoodListBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<GoodListBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The data may be null, and ShopActivity treats null as the end of the
                            // list.
                            mView.getGoodsList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<GoodListBean>>> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.onError();
                        }
                    }
                });

    }

    @Override
    public void attachView(@NonNull ShopContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
