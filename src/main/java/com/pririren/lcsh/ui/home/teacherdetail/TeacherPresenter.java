/*
 * Fetches one page of a teacher's past courses and hands the result to an attached view.
 * attachView must come first, or the null checks drop the results. Each request is tagged with the
 * context so detachView can cancel it. On success the view gets the response's data list; on
 * failure it gets onError.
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

import java.util.List;

public class TeacherPresenter implements TeacherContract.Present {

    Context context;
    TeacherContract.View mView;

    public TeacherPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(@NonNull TeacherContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every pending request tagged with this context, including ones started elsewhere
        // with the same context; mView itself stays set.
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getTeacherHistoryCourse(int p, String id, int type) {

        // All four values go out as parameters of the POST, and the token is read from
        // MyApplication at call time.
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("type", type);
        params.put("id", id);

        OkGo.<LazyResponse<List<TeacherBean>>>post(UrlUtils.getTeacherHistoryCourse)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeacherBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeacherBean>>> response) {
                        super.onSuccess(response);

                        if (mView != null){
                            mView.getTeacherHistoryCourse(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeacherBean>>> response) {
                        super.onError(response);
                        if (mView != null){
                            mView.onError();
                        }
                    }
                });
    }
}
