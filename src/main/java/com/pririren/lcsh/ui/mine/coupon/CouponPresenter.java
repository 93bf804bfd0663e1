/*
 * Loads one page of coupons over HTTP for the attached view. getCouponList posts the token, the
 * page as "p" and the type. On success it hands the body's data, which may be null, to
 * view.getCouponList; on failure it calls view.onError. Each request is tagged with the context,
 * so detachView cancels all requests still running under that tag.
 */
package com.pririren.lcsh.ui.mine.coupon;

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

public class CouponPresenter implements CouponContract.Present {
    Context context;
    CouponContract.View mView;

    public CouponPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getCouponList(int page, int type) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", page);
        params.put("type", type);

        OkGo.<LazyResponse<List<CouponBean>>>post(UrlUtils.getCouponList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CouponBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CouponBean>>> response) {
                        // The base callback's own handling runs before the view is told.
                        super.onSuccess(response);
                        // mView is null until attachView, and a reply arriving then goes nowhere.
                        if(mView != null){
                            mView.getCouponList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<CouponBean>>> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.onError();
                        }
                    }
                });
    }

    @Override
    public void attachView(@NonNull CouponContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancelling is by tag, so it also stops any request another caller started with this same
        // context.
        OkGo.getInstance().cancelTag(context);
    }
}
