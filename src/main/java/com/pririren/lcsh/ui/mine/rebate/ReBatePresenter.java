/*
 * Fetches one page of the user's budget log by posting the token and the page number with OkGo,
 * then passes the parsed data or an error to the attached view. Every request is tagged with the
 * context, so detachView can cancel all pending ones at once.
 */
package com.pririren.lcsh.ui.mine.rebate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ReBatePresenter implements ReBateContract.Presenter {
    /**
     * Set by attachView; both callbacks skip the view while it is null.
     */
    ReBateContract.View mView;
    Context context;

    public ReBatePresenter(Context context) {
        this.context = context;
    }


    @Override
    public void getUserBudget(int page) {
        HttpParams params=new HttpParams();
        params.put("token", MyApplication.getToken());
        // The page goes out as "p", starting at 1 because the activity refreshes with page 1.
        params.put("p", page);

        OkGo.<LazyResponse<ReBateBean>>post(UrlUtils.getUserBudget).tag(context)
        .params(params)
        .execute(new JsonCallback<LazyResponse<ReBateBean>>(context,false) {
            @Override
            public void onSuccess(Response<LazyResponse<ReBateBean>> response) {
                // JsonCallback's own success handling runs before the view is told.
                super.onSuccess(response);
                if (mView!=null)
                {
                    // getData may be null here, and the view's getUserBudget returns early when it
                    // is.
                    mView.getUserBudget(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<ReBateBean>> response) {
                super.onError(response);
                if (mView != null) {
                    // This lets the activity stop its spinners and step back a failed load-more
                    // page.
                    mView.onError();
                }
            }
        });

    }

    @Override
    public void attachView(@NonNull ReBateContract.View view) {
        mView=view;
    }

    @Override
    public void detachView() {
        // This only cancels the tagged requests; mView is left as it was.
        OkGo.getInstance().cancelTag(context);
    }
}
