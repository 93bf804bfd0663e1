/*
 * Presenter that posts a coupon code and the app token to the redeem endpoint through OkGo,
 * tagging the request with its context. On success it toasts the server's info text and calls the
 * attached view; errors are left to JsonCallback's own handling.
 */
package com.pririren.lcsh.ui.mine.coupon;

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

public class CouponExchangePresenter implements  CouponExchangeContract.Present {
    /**
     * Null until attachView; while it is null, the success callback skips both the toast and the
     * view call.
     */
    CouponExchangeContract.View mView;
    Context context;

    public CouponExchangePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void exchangeCoupon(String coupon_code) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getToken());
        httpParams.put("coupon_code", coupon_code);
        OkGo.<LazyResponse<Void>>post(UrlUtils.exchangeCoupon).tag(context).params(httpParams).execute(new JsonCallback<LazyResponse<Void>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    ToastUtils.showShort(response.body().getInfo());
                    mView.exchangeCoupon();
                }
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void attachView(@NonNull CouponExchangeContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels the redeem request if it is still pending, because it was tagged with context;
        // mView stays set.
        OkGo.getInstance().cancelTag(context);
    }
}
