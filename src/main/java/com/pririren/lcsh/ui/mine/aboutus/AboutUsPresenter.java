/*
 * Fetches the about-us text by posting the session token, and passes the decoded string to the
 * attached view. Requests are tagged with the given Context so that detachView can cancel them. A
 * reply that arrives before attachView is dropped by the null check.
 */
package com.pririren.lcsh.ui.mine.aboutus;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class AboutUsPresenter implements AboutUsContract.Present {
    AboutUsContract.View mView;
    Context context;

    public AboutUsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void abouts() {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        OkGo.<LazyResponse<String>>post(UrlUtils.abouts)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<String>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // getData() is forwarded unchanged; the activity ignores a null value.
                            mView.abouts(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<String>> response) {
                        super.onError(response);

                    }
                });
    }

    @Override
    public void attachView(@NonNull AboutUsContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every request tagged with the same Context, not only the one started by abouts.
        OkGo.getInstance().cancelTag(context);
    }
}
