/*
 * Sends the order screen's network requests with OkGo and passes the parsed results back to the
 * attached view. Every request carries the app token and is tagged with context, so detachView can
 * cancel all of them at once before dropping the view. Callbacks check mView for null, so a reply
 * arriving after detach is ignored. The list request reports both success and failure to the view;
 * delete and pay report only success.
 */
package com.pririren.lcsh.ui.mine.order;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.mine.shop.confirm.WXBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class OrderListPresenter implements OrderListContract.Presenter {
    OrderListContract.View mView;
    Context context;

    public OrderListPresenter(Context context) {
        this.context = context;
    }



    @Override
    public void getOrderShopList(int page, String type) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // p is the page number the fragment keeps, starting at 1.
        params.put("p",page);
        params.put("type", type);//1全部,2代付款,3,待收货,4,待评价
        OkGo.<LazyResponse<List<MyOrderModel>>>post(UrlUtils.getOrderShopList).tag(context).params(params)
                .execute(new JsonCallback<LazyResponse<List<MyOrderModel>>>(context, false) {
                    @Override
                    public void onSuccess(final Response<LazyResponse<List<MyOrderModel>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // getData can be null; the fragment's getOrderShopList handles a null
                            // list separately from an empty one.
                            mView.getOrderShopList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<MyOrderModel>>> response) {
                        super.onError(response);
                        if (mView != null) {
                            // The view uses this to stop its refresh spinners and step its page
                            // number back.
                            mView.onError();
                        }
                    }
                });

    }

    @Override
    public void delOrderShop( String id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("order_id",id);

        OkGo.<LazyResponse<Void>>post(UrlUtils.delOrderShop).tag(context).params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(final Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The view reacts by reloading the list from page 1.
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

	    // Both branches post to the same URL with the same parameters and differ only in how the
	    // reply is parsed: 2 expects a WXBean, 1 expects an order string. Any other pay_type sends
	    // no request.
	    if(pay_type==2){
		    ((PostRequest) OkGo.<LazyResponse<WXBean>>post(UrlUtils.OrderShop_goToPay).tag(context)).params(params)
				    .execute(new JsonCallback<LazyResponse<WXBean>>(context, true) {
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
	    }else if(pay_type==1){

		    ((PostRequest) OkGo.<LazyResponse<String>>post(UrlUtils.OrderShop_goToPay).tag(context)).params(params)
				    .execute(new JsonCallback<LazyResponse<String>>(context, true) {
					    @Override
					    public void onSuccess(Response<LazyResponse<String>> response) {
						    super.onSuccess(response);
						    if (mView != null) {
							    // The order string is what the fragment's payment method hands to
							    // Alipay's PayTask.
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
    public void attachView(@NonNull OrderListContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context, including ones for other screens that
        // use the same context as their tag.
        OkGo.getInstance().cancelTag(context);
        mView = null;
    }
}
