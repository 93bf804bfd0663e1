/*
 * Requests one page of exchange records with the stored token and passes the list, or an error
 * signal, to the attached view. Requests are tagged with the constructor's context so detachView
 * can cancel them.
 */
package com.pririren.lcsh.ui.mine.exchange;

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

public class ExchangePresenter implements ExchangeContract.Presenter {
    ExchangeContract.View mView;
    Context context;


    public ExchangePresenter(Context context) {
        this.context = context;
    }


    @Override
    public void getExchangeLog(int page) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // The page goes out as the p parameter exactly as given. The view keeps and adjusts the
        // counter.
        params.put("p", page);
        OkGo.<LazyResponse<List<ExChangeBean>>>post(UrlUtils.getExchangeLog)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<ExChangeBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<ExChangeBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // getData may be null. ExchangeActivity treats a null list as no data,
                            // so it is forwarded unchanged.
                            mView.getExchangeLog(response.body().getData());
                        }


                    }

                    @Override
                    public void onError(Response<LazyResponse<List<ExChangeBean>>> response) {
                        super.onError(response);
                        if (mView != null) {
                            // Lets the view stop its refresh or load-more spinner and roll back
                            // the page.
                            mView.onError();
                        }
                    }
                });
    }


    @Override
    public void attachView(@NonNull ExchangeContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
