/*
 * Sends the bean screen's four POST requests, each carrying the token from MyApplication, and
 * hands the data field of a successful reply to the view method with the same name. Every request
 * is tagged with the context given to the constructor, which is how detachView cancels them.
 * attachView must run before replies arrive, or the null check on mView drops them. Only a failed
 * goods-list request is reported back to the view, through onError.
 */
package com.pririren.lcsh.ui.mine.mybean;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.mine.mydata.MyDataBean;
import com.pririren.lcsh.ui.mine.shop.GoodListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyBeanPresenter implements MyBeanContract.Presenter {

    /**
     * Set by attachView and checked before each callback, so a reply received with no view
     * attached is ignored.
     */
    MyBeanContract.View mView;
    Context context;

    public MyBeanPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getGoodsList(int page) {
        //商品列表
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // The server's page parameter "p" takes the caller's one-based counter unchanged.
        params.put("p",page);

        OkGo.<LazyResponse<List<GoodListBean>>>post(UrlUtils.getGoodsList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<GoodListBean>>>(context,false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<GoodListBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // getData may be null; MyBeanActivity's getGoodsList treats that like
                            // an empty page.
                            mView.getGoodsList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<GoodListBean>>> response) {
                        super.onError(response);
                        if (mView != null) {
                            // This is the only request whose failure reaches the view, letting the
                            // activity stop the refresh indicator and roll back its page counter.
                            mView.onError();
                        }
                    }
                });
    }

    @Override
    public void goToGetUserInfo() {
        //用户信息
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());

        OkGo.<LazyResponse<MyDataBean>>post(UrlUtils.goToGetUserInfo)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<MyDataBean>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<MyDataBean>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.goToGetUserInfo(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<MyDataBean>> response) {
                        // The failure goes to JsonCallback only; the view is not told.
                        super.onError(response);
                    }
                });
    }

    @Override
    public void getBeanNum() {
        //用户联豆数量及是否签到
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());

        OkGo.<LazyResponse<MyBean>>post(UrlUtils.getBeanNum)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<MyBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<MyBean>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The balance and the sign-in flag arrive together, so one reply
                            // updates both header texts.
                            mView.getBeanNum(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<MyBean>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void toSign() {
        //签到
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());

        OkGo.<LazyResponse<String>>post(UrlUtils.toSign)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The returned string becomes the amount shown by DialogSignActivity,
                            // which the activity opens from this callback.
                            mView.toSign(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull MyBeanContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request still in flight that carries this context as its tag, which covers
        // all four kinds sent by this presenter.
        OkGo.getInstance().cancelTag(context);
    }
}
