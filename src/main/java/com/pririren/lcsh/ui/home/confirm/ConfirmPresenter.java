/*
 * Loads and pays for a course order over HTTP for the confirm screen, with school and live
 * variants that differ only in endpoint. Every request carries the app token and is tagged with
 * the context so detachView can cancel it. On success the parsed body goes to the attached view.
 * Payment picks the response type from pay_type: 2 expects a WXBean for payOrderWX, 1 expects a
 * string for payment, and any other value sends nothing. Results that arrive while mView is null
 * are not passed to any view.
 */
package com.pririren.lcsh.ui.home.confirm;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ConfirmPresenter implements ConfirmContract.Presenter {

    /**
     * Used to build callbacks and as the request tag, so cancelling by this context reaches every
     * request made here.
     */
    Context context;
    /**
     * Null until attachView is called; each success callback checks it before calling the view.
     */
    ConfirmContract.View mView;



    public ConfirmPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull ConfirmContract.View view) {
        mView = view;
    }

    /**
     * Cancelling by the context tag aborts every still-pending request tagged with that context,
     * which covers all requests this presenter starts.
     */
    @Override
    public void detachView() {
        //可以写逻辑取消 动画 网络请求 等 等一堆东西
        OkGo.getInstance().cancelTag(context);
    }

    /**
     * Posts the course id with the token to the school order endpoint and hands the resulting
     * ConfirmBean to confirmOrder.
     */
    @Override
    public void confirmOrderr_school(String course_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("course_id", course_id);
        OkGo.<LazyResponse<ConfirmBean>>post(UrlUtils.homeconfirmOrderr)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<ConfirmBean>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<ConfirmBean>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // Status -3 means no order data: the server message is toasted and the
                            // view gets onEmpty. Every other status goes to confirmOrder with
                            // whatever getData returns.
                            if (response.body().getStatus() == -3) {
                                ToastUtils.showShort(response.body().getInfo());
                                mView.onEmpty();
                            } else {
                                mView.confirmOrder(response.body().getData());
                            }

                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<ConfirmBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Same flow as confirmOrderr_school, but posts to UrlUtils.confirmOrderr instead of
     * homeconfirmOrderr.
     */
    @Override
    public void confirmOrderr_live(String course_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("course_id", course_id);
        OkGo.<LazyResponse<ConfirmBean>>post(UrlUtils.confirmOrderr)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<ConfirmBean>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<ConfirmBean>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            if (response.body().getStatus() == -3) {
                                ToastUtils.showShort(response.body().getInfo());
                                mView.onEmpty();
                            } else {
                                mView.confirmOrder(response.body().getData());
                            }

                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<ConfirmBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Builds the payment form and posts it to homegoToPay. For example, course "12", empty
     * address, pay_type 1 and coupon "5" send token, course_id=12, user_coupon_id=5 and pay_type=1
     * with no address_id. A status other than 3 then calls payment with the returned string.
     */
    @Override
    public void goToPay_school(String course_id, String address_id, int pay_type, String user_coupon_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("course_id", course_id);
        params.put("user_coupon_id", user_coupon_id);
        // address_id is left out entirely when null or empty, rather than sent blank.
        if(!TextUtils.isEmpty(address_id)) {
            params.put("address_id", address_id);
        }
        params.put("pay_type", pay_type);
        // The same endpoint is parsed with WXBean as the data type for 2 and String for 1. Any
        // other value builds the params but sends no request and calls nothing on the view.
        if (pay_type == 2) {
            OkGo.<LazyResponse<WXBean>>post(UrlUtils.homegoToPay)
                    .tag(context)
                    .params(params)
                    .execute(new JsonCallback<LazyResponse<WXBean>>(context, true) {
                        @Override
                        public void onSuccess(Response<LazyResponse<WXBean>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                // Here status 3, not -3 as in the order lookup, marks a rejected
                                // payment: the message is toasted and onError is called instead of
                                // payOrderWX.
                                if (response.body().getStatus() == 3) {
                                    ToastUtils.showShort(response.body().getInfo());
                                    mView.onError();
                                } else {
                                    mView.payOrderWX(response.body().getData());
                                }

                            }
                        }

                        @Override
                        public void onError(Response<LazyResponse<WXBean>> response) {
                            super.onError(response);
                        }
                    });
        } else if (pay_type == 1) {
            OkGo.<LazyResponse<String>>post(UrlUtils.homegoToPay)
                    .tag(context)
                    .params(params)
                    .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                        @Override
                        public void onSuccess(Response<LazyResponse<String>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                if (response.body().getStatus() == 3) {
                                    ToastUtils.showShort(response.body().getInfo());
                                    mView.onError();
                                } else {
                                    mView.payment(response.body().getData());
                                }

                            }
                        }

                        @Override
                        public void onError(Response<LazyResponse<String>> response) {
                            super.onError(response);
                        }
                    });
        }
    }

    /**
     * Identical to goToPay_school except that both branches post to UrlUtils.goToPay.
     */
    @Override
    public void goToPay_live(String course_id, String address_id, int pay_type, String user_coupon_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("course_id", course_id);
        params.put("user_coupon_id", user_coupon_id);
        if(!TextUtils.isEmpty(address_id)) {
            params.put("address_id", address_id);
        }
        params.put("pay_type", pay_type);
        if (pay_type == 2) {
            OkGo.<LazyResponse<WXBean>>post(UrlUtils.goToPay)
                    .tag(context)
                    .params(params)
                    .execute(new JsonCallback<LazyResponse<WXBean>>(context, true) {
                        @Override
                        public void onSuccess(Response<LazyResponse<WXBean>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                if (response.body().getStatus() == 3) {
                                    ToastUtils.showShort(response.body().getInfo());
                                    mView.onError();
                                } else {
                                    mView.payOrderWX(response.body().getData());
                                }

                            }
                        }

                        @Override
                        public void onError(Response<LazyResponse<WXBean>> response) {
                            super.onError(response);
                        }
                    });
        } else if (pay_type == 1) {
            OkGo.<LazyResponse<String>>post(UrlUtils.goToPay)
                    .tag(context)
                    .params(params)
                    .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                        @Override
                        public void onSuccess(Response<LazyResponse<String>> response) {
                            super.onSuccess(response);
                            if (mView != null) {
                                if (response.body().getStatus() == 3) {
                                    ToastUtils.showShort(response.body().getInfo());
                                    mView.onError();
                                } else {
                                    mView.payment(response.body().getData());
                                }

                            }
                        }

                        @Override
                        public void onError(Response<LazyResponse<String>> response) {
                            super.onError(response);
                        }
                    });
        }
    }

}
