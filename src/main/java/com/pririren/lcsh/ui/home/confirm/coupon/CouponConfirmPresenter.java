/*
 * Fetches one page of coupons for a course and passes the list to the attached view. Each request
 * posts token, course_id, a mapped type and the page number p. Requests are tagged with the
 * context so detachView can cancel any still in flight. On success the response data goes to the
 * view; on failure the view's onError is called. Both callbacks do nothing if no view was
 * attached.
 */
package com.pririren.lcsh.ui.home.confirm.coupon;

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

public class CouponConfirmPresenter implements CouponConfirmContract.Presenter {
    Context context;
    /**
     * Set by attachView; both callbacks check it for null.
     */
    CouponConfirmContract.View mView;

    public CouponConfirmPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull CouponConfirmContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels in-flight requests by their context tag; mView keeps its reference.
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getHaveAccessToCoupon(int type, String courseId, int page) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("course_id", courseId);
        // Type 1 is sent as 2 and any other value as 1. The activity applies the same swap before
        // calling, so for 1 and 2 the two swaps cancel out.
        if (type == 1) {
            params.put("type", 2);
        } else {
            params.put("type", 1);
        }
        params.put("p", page);
        OkGo.<LazyResponse<List<CouponConfirmBean2>>>post(UrlUtils.payGetMyCoupon)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CouponConfirmBean2>>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CouponConfirmBean2>>> response) {
                        // The base callback's handling runs before the view is called.
                        super.onSuccess(response);
                        if (mView != null) {
                            // The view treats a null list as the end of the data.
                            mView.getHaveAccessToCoupon(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<CouponConfirmBean2>>> response) {
                        // The view's onError steps a load-more page back, so the next pull retries
                        // that page.
                        super.onError(response);
                        if (mView != null) {
                            mView.onError();
                        }
                    }
                });
    }
}
