/*
 * Fetches the home screen's data from the server and hands it to an attached view: course category
 * lists, paged course lists, banners and version info. Each get method builds HttpParams and posts
 * to a UrlUtils endpoint through OkGo, tagged with the constructor's context. A JsonCallback then
 * parses the reply into a LazyResponse, and its data is passed to the view. attachView must run
 * first for results to reach the view, because replies that arrive with no view set are dropped.
 * detachView cancels in-flight requests that carry the context tag.
 */
package com.pririren.lcsh.ui.home;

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

public class HomePresenter implements HomeContract.Present {
    /**
     * Set by attachView; each success callback checks it for null before use, so results that
     * arrive while it is null are discarded.
     */
    HomeContract.View mView;
    /**
     * Serves both as the JsonCallback context and as the OkGo request tag, which is how detachView
     * finds this presenter's requests.
     */
    Context         context;

    public HomePresenter(Context context) {this.context = context;}

    @Override
    public void attachView(@NonNull HomeContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // cancelTag cancels every pending request tagged with this context, including any sent by
        // other code that uses the same context as its tag.
        OkGo.getInstance().cancelTag(context);
    }

    @Override
    public void getCourseSchoolListType() {
        HttpParams params = new HttpParams();
        // Every request except getVersion sends the session token, read from MyApplication when
        // the request is built.
        params.put("token", MyApplication.getToken());
        // The generic type on post tells the callback what to parse, here a LazyResponse that
        // wraps a list of HomeCourseBean.
        OkGo.<LazyResponse<List<HomeCourseBean>>>post(UrlUtils.getCourseSchoolListType)
                .tag(context).params(params).execute(new JsonCallback<LazyResponse<List<HomeCourseBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<HomeCourseBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getCourseSchoolListType(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<HomeCourseBean>>> response) {
                // Error handling is left to JsonCallback; the view gets no callback when a request
                // fails.
                super.onError(response);
            }
        });
    }

    @Override
    public void getCourseLiveListType() {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        OkGo.<LazyResponse<List<HomeCourseBean>>>post(UrlUtils.getCourseLiveListType)
                .tag(context).params(params).execute(new JsonCallback<LazyResponse<List<HomeCourseBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<HomeCourseBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // Live categories go to the view's getCourseSchoolListType callback, the same
                    // one the school categories use, so the view handles both lists in one method.
                    mView.getCourseSchoolListType(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<HomeCourseBean>>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void getCourseSchoolList(int p, String search, String course_school_type_id, int search_type) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // All four arguments are forwarded unchanged as form fields, including null or empty
        // strings.
        params.put("p", p);
        params.put("search", search);
        params.put("course_school_type_id", course_school_type_id);
        params.put("search_type", search_type);
        /**
         * 商学院列表
         */
        OkGo.<LazyResponse<CourseContentBean>>post(UrlUtils.getCourseSchoolList)
                .tag(context).params(params).execute(new JsonCallback<LazyResponse<CourseContentBean>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<CourseContentBean>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getCourseSchoolList(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<CourseContentBean>> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void getCourseLiveList(int p, String search, String course_live_type_id, int search_type) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("search", search);
        params.put("course_live_type_id", course_live_type_id);
        params.put("search_type", search_type);
        /**
         * 在线课程
         */
        OkGo.<LazyResponse<CourseContentBean>>post(UrlUtils.getCourseLiveList)
                .tag(context).params(params).execute(new JsonCallback<LazyResponse<CourseContentBean>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<CourseContentBean>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    // Live course pages also come back through the view's getCourseSchoolList,
                    // because both lists share the CourseContentBean shape.
                    mView.getCourseSchoolList(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<CourseContentBean>> response) {
                super.onError(response);
            }
        });

    }

    @Override
    public void getBannerList(int type) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // type is forwarded unchanged as the only filter besides the token.
        params.put("type", type);
        OkGo.<LazyResponse<List<BannerBean>>>post(UrlUtils.getBannerList)
                .tag(context).params(params).execute(new JsonCallback<LazyResponse<List<BannerBean>>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<List<BannerBean>>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getBannerList(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<List<BannerBean>>> response) {
                super.onError(response);
            }
        });

    }

    @Override
    public void getVersion() {
        // The version request sends an empty parameter set with no token, and it passes true
        // rather than false as JsonCallback's second argument.
        HttpParams params = new HttpParams();
        OkGo.<LazyResponse<VersionBean>>post(UrlUtils.getVersion)
                .tag(context).params(params).execute(new JsonCallback<LazyResponse<VersionBean>>(context,true) {
            @Override
            public void onSuccess(Response<LazyResponse<VersionBean>> response) {
                super.onSuccess(response);
                if (mView != null) {
                    mView.getVersion(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<VersionBean>> response) {
                super.onError(response);
            }
        });

    }

}
