/*
 * Sends the address requests with OkGo, each posting the user's token plus a page number or
 * address id. Each success is forwarded to the attached view. Every request is tagged with the
 * context so that detachView can cancel all in-flight calls together. attachView must run before
 * any request for results to reach the screen.
 */
package com.pririren.lcsh.ui.mine.myaddress;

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

public class MyAddressPresenter implements MyAddressContract.Presenter {
    Context context;
    MyAddressContract.View mView;

    public MyAddressPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getAddressList(int page) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // The server reads the page from the "p" field, and the activity starts it at 1.
        params.put("p",page);
        OkGo.<LazyResponse<List<MyAddressBean>>>post(UrlUtils.getAddressList)
                .tag(context)
                .params(params).execute(new JsonCallback<LazyResponse<List<MyAddressBean>>>(context,false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<MyAddressBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // getData may be null; the activity treats null as having no results.
                    mView.getAddressList(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<MyAddressBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void setDefaultAddress(String id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // The id comes from the bean the user picked in the list.
        params.put("id",id);
        OkGo.<LazyResponse<Void>>post(UrlUtils.setDefaultAddress)
                .tag(context)
                .params(params).execute(new JsonCallback<LazyResponse<Void>>(context,true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.setDefaultAddress();
                }
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void delAddress(String id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // Same parameters as setDefaultAddress; only the endpoint and the view callback differ.
        params.put("id",id);
        OkGo.<LazyResponse<Void>>post(UrlUtils.delAddress)
                .tag(context)
                .params(params).execute(new JsonCallback<LazyResponse<Void>>(context,true) {
            @Override
            public void onSuccess(Response<LazyResponse<Void>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.delAddress();
                }
            }

            @Override
            public void onError(Response<LazyResponse<Void>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void attachView(@NonNull MyAddressContract.View view) {
        // Callbacks check this field, so results are passed on only after this call.
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with this context. mView keeps its reference.
        OkGo.getInstance().cancelTag(context);
    }
}
