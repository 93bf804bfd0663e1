/*
 * Sends POST requests for the user's ordered live-course and school-course lists and for removing
 * an ordered course, then passes each result to an attached view. Every request carries the token
 * from MyApplication and is tagged with the context given to the constructor, so detachView can
 * cancel the in-flight requests as a group by that tag. attachView must run before results can
 * reach a view, because each success callback checks mView and drops the result while it is null.
 * In each callback the JsonCallback super method runs first, then the unwrapped data or a bare
 * completion signal goes to the view.
 */
package com.pririren.lcsh.ui.mine.mycourse;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.mine.collection.CollectionBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyCoursePresenter implements MyCourseContract.Present {

    /**
     * Serves as both the JsonCallback context and the OkGo request tag, which ties each request to
     * the screen that created this presenter.
     */
    Context context;

    /**
     * Null until attachView is called; success callbacks check it and discard the result while no
     * view is attached.
     */
    MyCourseContract.View mView;

    public MyCoursePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getOrderLiveList(int page) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // The page number is sent unchanged as "p"; paging state and empty-page handling belong to
        // the caller.
        params.put("p", page);
        // The generic type makes the callback parse the body into a LazyResponse wrapping a list
        // of CollectionBean.
        OkGo.<LazyResponse<List<CollectionBean>>>post(UrlUtils.getOrderLiveList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CollectionBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CollectionBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The unwrapped list goes straight to the view, so any empty or
                            // missing data is for the view to handle.
                            mView.getOrderLiveList(response.body().getData());
                        }
                    }

                    // Only JsonCallback's own error handling runs here; the view receives no call
                    // on failure.
                    @Override
                    public void onError(Response<LazyResponse<List<CollectionBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void getOrderSchoolList(int page) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", page);
        OkGo.<LazyResponse<List<CollectionBean>>>post(UrlUtils.getOrderSchoolList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CollectionBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<CollectionBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getOrderLiveList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<CollectionBean>>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void delOrderCourse(String courseId) {
        // Same request shape as the list calls, but it sends course_id instead of a page number.
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("course_id", courseId);
        // LazyResponse<Void> is used because only success matters and no payload is read.
        OkGo.<LazyResponse<Void>>post(UrlUtils.homedelOrderCourse)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The view only learns that the removal succeeded and must reload its
                            // list itself.
                            mView.delOrderCourse();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void delOrderCourseLive(String courseId) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("course_id", courseId);
        // Posts to UrlUtils.delOrderCourse, while delOrderCourse posts to homedelOrderCourse; both
        // report success through mView.delOrderCourse().
        OkGo.<LazyResponse<Void>>post(UrlUtils.delOrderCourse)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.delOrderCourse();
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
        // Cancels every request tagged with this context; mView stays set.
        OkGo.getInstance().cancelTag(context);
    }
}
