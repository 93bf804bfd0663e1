/*
 * Sends the order detail screen's three server requests with OkGo and passes results to the
 * attached view. Every request carries the app token and is tagged with the context, so detachView
 * cancels them all at once. Replies are parsed as LazyResponse wrappers; on success the data
 * reaches the view only if one is attached, and failures are left to JsonCallback's own handling.
 */
package com.pririren.lcsh.ui.mine.order;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.mine.shop.confirm.WXBean;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {
    Context context;
    /**
     * Set by attachView and never cleared in this class; detachView only cancels requests.
     */
    OrderDetailContract.View mView;

    public OrderDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull OrderDetailContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Works because every request below uses the same context as its tag.
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getOrderShopInfo(String order_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("order_id", order_id);
        OkGo.<LazyResponse<OrderDetailBean>>post(UrlUtils.getOrderShopInfo)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<OrderDetailBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<OrderDetailBean>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            // getData may be null, and the view's getOrderShopInfo then draws
                            // nothing.
                            mView.getOrderShopInfo(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<OrderDetailBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void delOrderShop(String id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("order_id", id);
        OkGo.<LazyResponse<Void>>post(UrlUtils.delOrderShop)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (null != mView) {
                            // The server's info text is shown before the view closes the screen.
                            ToastUtils.showShort(response.body().getInfo());
                            mView.delOrderShop();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void goToPay(String goods_id, String address_id, int pay_type) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("goods_id", goods_id);
        params.put("address_id", address_id);
        params.put("pay_type", pay_type);
        // Both branches post the same params to the same URL and differ only in the expected data:
        // pay_type 2 parses a WXBean for payOrderWX, and 1 parses an order String for payment. Any
        // other pay_type sends nothing.
        if (pay_type == 2) {
            OkGo.<LazyResponse<WXBean>>post(UrlUtils.OrderShop_goToPay)
                    .tag(context)
                    .params(params)
                    .execute(new JsonCallback<LazyResponse<WXBean>>(context, true) {
                        @Override
                        public void onSuccess(Response<LazyResponse<WXBean>> response) {
                            super.onSuccess(response);
                            if (null != mView) {
                                ToastUtils.showShort(response.body().getInfo());
                                mView.payOrderWX(response.body().getData());
                            }
                        }

                        @Override
                        public void onError(Response<LazyResponse<WXBean>> response) {
                            super.onError(response);
                        }
                    });
        } else if (pay_type == 1) {
            OkGo.<LazyResponse<String>>post(UrlUtils.OrderShop_goToPay)
                    .tag(context)
                    .params(params)
                    .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                        @Override
                        public void onSuccess(Response<LazyResponse<String>> response) {
                            super.onSuccess(response);
                            if (null != mView) {
                                ToastUtils.showShort(response.body().getInfo());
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
}
