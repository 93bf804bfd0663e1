/*
 * Loads one teacher's profile by id and passes it to the attached view. The request carries the
 * app token and the id and is tagged with the context, so detachView can cancel it. On success,
 * LazyResponse.getData is handed to View.getTeacherHistoryCourse.
 */
package com.pririren.lcsh.ui.home.teacherdetail;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class TeacherDetailPresenter implements TeacherDetailContract.Present {
    Context context;
    /**
     * Null until attachView is called; success replies are dropped while it is null.
     */
    TeacherDetailContract.View mView;

    public TeacherDetailPresenter(Context context) {

        this.context = context;
    }

    @Override
    public void getTeacherHistoryCourse(String id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("id", id);

        OkGo.<LazyResponse<TeacherDetailBean>>post(UrlUtils.getTeacherInfo)
                .tag(context).params(params).execute(new JsonCallback<LazyResponse<TeacherDetailBean>>(context, true) {
            @Override
            public void onSuccess(Response<LazyResponse<TeacherDetailBean>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getTeacherHistoryCourse(response.body().getData());
                }
            }

            // Only the base callback's handling runs here; the view's onError is not called.
            @Override
            public void onError(Response<LazyResponse<TeacherDetailBean>> response) {
                super.onError(response);
            }
        });

    }

    @Override
    public void attachView(@NonNull TeacherDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
