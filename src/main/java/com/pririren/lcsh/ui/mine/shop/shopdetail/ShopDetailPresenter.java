/*
 * Fetches one item's details by posting the user token and goods id, then passes the response data
 * to the attached view. attachView stores the view that results go to, and a response that arrives
 * while no view is attached is dropped. Every request is tagged with the context, which lets
 * detachView cancel all requests still in flight for it.
 */
package com.pririren.lcsh.ui.mine.shop.shopdetail;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ShopDetailPresenter implements ShopDetailContract.Presenter {

    Context context;
    ShopDetailContract.View mView;

    public ShopDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void toGetGoodsInfo(String goodsId) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("goods_id", goodsId);
        // The context tag is what cancelTag in detachView matches, so this request is cancelled
        // when the view detaches.
        OkGo.<LazyResponse<ShopDetailBean>>post(UrlUtils.toGetGoodsInfo)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<ShopDetailBean>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<ShopDetailBean>> response) {
                        super.onSuccess(response);
                        // The data passed on may be null, and the activity's callback returns
                        // early when it is.
                        if (mView != null)
                            mView.toGetGoodsInfo(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<ShopDetailBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull ShopDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels the requests tagged with this context; mView is left as it is.
        OkGo.getInstance().cancelTag(context);
    }
}
