/*
 * Sends the course-list and viewing requests with OkGo and passes their results to the attached
 * view. Each request carries the stored login token and is tagged with the context, so detachView
 * can cancel them together. Callbacks reach the view only when one has been attached.
 * getCourseTypeList feeds the activity's list and reports failures to onError. getViewingCourses
 * answers with a bare success, so the activity can start playback.
 */
package com.pririren.lcsh.ui.home.coursedetail.mycourse;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.home.coursedetail.CourseBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyCoursePresenter implements MyCourseContract.Present {
    MyCourseContract.View mView;
    Context context;

    public MyCoursePresenter(Context context) {
        this .context=context;
    }

    /**
     * 老师课程列表
     */
    @Override
    public void getTeacherList(int p,int type,String id) {
        HttpParams params = new HttpParams();
        // The token comes from the application, and the page, type and id are sent exactly as the
        // caller gave them.
        params.put("token", MyApplication.getToken());
        params.put("p",p);
        params.put("type",type);
        params.put("id",id);
        OkGo.<LazyResponse<List<CourseBean>>>post(UrlUtils.getCourseTypeList).tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CourseBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CourseBean>>> response) {
                        super.onSuccess(response);
                        if (mView!=null){
                            // The list inside the body may be null, and the activity treats that
                            // case as an empty result.
                            mView.getCourseList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<CourseBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 学校课程列表
     */
    @Override
    public void getCourseTypeList(int p, int type,String id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p",p);
        params.put("type",type);
        params.put("id",id);
        // Tagging with the context lets detachView cancel this request when the activity is
        // destroyed.
        OkGo.<LazyResponse<List<CourseBean>>>post(UrlUtils.homegetCourseTypeList).tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CourseBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CourseBean>>> response) {
                        super.onSuccess(response);
                        if (mView!=null){
                            mView.getCourseList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<CourseBean>>> response) {
                        super.onError(response);
                        // A failure is passed to the view so it can stop the refresh indicators
                        // and step the page counter back.
                        if (mView != null) {
                            mView.onError();
                        }
                    }
                });
    }

    @Override
    public void getViewingCourses(int type, String course_list_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("type",type);
        params.put("course_list_id",course_list_id);
        // The response type is Void because only whether the request succeeded matters here.
        OkGo.<LazyResponse<Void>>post(UrlUtils.getViewingCourses).tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // The view then starts the player for the course it remembered at click
                        // time.
                        if (mView!=null){
                            mView.getViewingCourses();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull MyCourseContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
    // Cancels every pending request tagged with this context, which covers all three request
    // methods above.
    OkGo.getInstance().cancelTag(context);
    }


}
