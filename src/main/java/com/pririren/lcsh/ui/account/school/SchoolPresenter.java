/*
 * Fetches a page of schools by POSTing the page number as "p". On success it hands the data to the
 * attached view, and on failure it calls the view's onEmpty. Requests are tagged with the context
 * so detachView can cancel them all at once. Callbacks check mView first, since it is set only
 * through attachView.
 */
package com.pririren.lcsh.ui.account.school;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SchoolPresenter implements SchoolContract.Presenter {

    SchoolContract.View mView;
    Context context;

    public SchoolPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getSchoolList( final int page) {


        HttpParams params = new HttpParams();
        // The view sends 1 for a refresh and counts upward for load-more.
        params.put("p", page);
        OkGo.<LazyResponse<List<SchoolBean>>>post(UrlUtils.getSchoolList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<SchoolBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<SchoolBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // getData may be null; the view turns null into an empty page.
                            mView.getSchoolList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<SchoolBean>>> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.onEmpty();
                        }
                    }
                });
    }

    @Override
    public void attachView(@NonNull SchoolContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        // Cancels in-flight requests by tag; mView itself stays set.
        OkGo.getInstance().cancelTag(context);
    }


}
