/*
 * Sends the confirmation screen's two POST requests through OkGo, each carrying the session token
 * and goods_id. It passes the data field of the parsed LazyResponse to the attached view. goToPay
 * picks the response type from payType, since the same endpoint returns either a WeChat bean or an
 * Alipay string. Every request is tagged with the context, so detachView can cancel them together.
 */
package com.pririren.lcsh.ui.mine.shop.confirm;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ConfirmPresenter implements ConfirmContract.Presenter {
    Context context;
    /**
     * Set by attachView, and each callback checks it for null before use. detachView does not
     * clear it.
     */
    ConfirmContract.View mView;

    public ConfirmPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void confirmOrder(String goods_id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getToken());
        httpParams.put("goods_id", goods_id);

        // Tagging with context is what lets detachView cancel this request.
        PostRequest<LazyResponse<ConfirmBean>> request = OkGo.<LazyResponse<ConfirmBean>>post(UrlUtils.confirmOrder)
                .tag(context)
                .params(httpParams);

        request.execute(new JsonCallback<LazyResponse<ConfirmBean>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<ConfirmBean>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // getData may be null, and the view's confirmOrder ignores a null bean.
                    mView.confirmOrder(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<ConfirmBean>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void goToPay(String goods_id, String addressID, int payType) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getToken());
        httpParams.put("goods_id", goods_id);
        // addressID is sent as given, even when the screen has none yet.
        httpParams.put("address_id", addressID);
        httpParams.put("pay_type", payType);

        // payType 2 parses a WXBean and hands it to payOrderWX, and 1 parses a String for payment.
        // Any other value sends no request at all.
        if (payType == 2) {
            PostRequest<LazyResponse<WXBean>> request = OkGo.<LazyResponse<WXBean>>post(UrlUtils.OrderShop_goToPay)
                    .tag(context)
                    .params(httpParams);

            request.execute(new JsonCallback<LazyResponse<WXBean>>(context, true) {
                @Override
                public void onSuccess(Response<LazyResponse<WXBean>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.payOrderWX(response.body().getData());
                    }
                }

                @Override
                public void onError(Response<LazyResponse<WXBean>> response) {
                    super.onError(response);
                }
            });
        } else if (payType == 1) {
            PostRequest<LazyResponse<String>> request = OkGo.<LazyResponse<String>>post(UrlUtils.OrderShop_goToPay)
                    .tag(context)
                    .params(httpParams);

            request.execute(new JsonCallback<LazyResponse<String>>(context, true) {
                @Override
                public void onSuccess(Response<LazyResponse<String>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.payment(response.body().getData());
                    }
                }

                @Override
                public void onError(Response<LazyResponse<String>> response) {
                    super.onError(response);
                }
            });
        }

    }


    @Override
    public void attachView(@NonNull ConfirmContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // Cancels every in-flight request tagged with this context, so their callbacks do not
        // reach the view.
        OkGo.getInstance().cancelTag(context);
    }
}
