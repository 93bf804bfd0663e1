/*
 * Implements Detail3Contract with OkGo POST requests that carry the token plus p, type and id.
 * Each reply is decoded as a TeacherBean list and handed to the view's getTeacherList. The two
 * loaders differ only in endpoint: getTeacherList posts to homegetCourseTypeList, and
 * getCourseTypeList posts to getCourseTypeList. Every request is tagged with the constructor's
 * Context, which detachView cancels by, and results are dropped while no view is attached.
 */
package com.pririren.lcsh.ui.home.coursedetail;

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

public class Detail3Presenter implements Detail3Contract.Present {

    Detail3Contract.View mView;
    Context context;

    public Detail3Presenter(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier view. Callbacks read mView when a reply arrives, so a view attached
     * later still receives replies to earlier requests.
     */
    @Override
    public void attachView(@NonNull Detail3Contract.View mView) {
        this.mView = mView;
    }

    /**
     * Cancels every pending request tagged with this context, including ones sent by other
     * presenters built with the same Context.
     */
    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }


    @Override
    public void getTeacherList(int p, int type, String id) {

        final HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("type", type);
        params.put("id", id);
        OkGo.<LazyResponse<List<TeacherBean>>>post(UrlUtils.homegetCourseTypeList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeacherBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeacherBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null)
                            mView.getTeacherList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeacherBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void getCourseTypeList(int p, int type, String id) {
        final HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("type", type);
        params.put("id", id);
        // The reply is decoded as TeacherBean items, whereas CoureseDetailPresenter.getCourseList
        // decodes this same endpoint, with the same three fields, as CourseBean items.
        OkGo.<LazyResponse<List<TeacherBean>>>post(UrlUtils.getCourseTypeList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeacherBean>>>(context, false) {


                    @Override
                    public void onSuccess(Response<LazyResponse<List<TeacherBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getTeacherList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<TeacherBean>>> response) {
                        super.onError(response);

                    }
                });
    }
}
