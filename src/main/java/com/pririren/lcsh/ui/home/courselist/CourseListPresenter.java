/*
 * Fetches paged course lists from the server for one list screen and hands each result to the
 * attached view. Each of the six request methods builds an HttpParams with the app token, the page
 * number and a filter id. It POSTs them with OkGo to its own UrlUtils endpoint and parses the
 * reply as a LazyResponse of CourseContentBean. Success from any endpoint goes to
 * View.getCourseSchoolList and failure goes to View.onError, so one view can show any of these
 * lists. attachView must run before results can reach the screen, and requests are tagged with the
 * context so detachView can cancel those still pending.
 */
package com.pririren.lcsh.ui.home.courselist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.home.CourseContentBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class CourseListPresenter implements CourseListContract.Present {
    /**
     * Set by attachView; every callback checks it for null, so replies that arrive before a view
     * is attached are dropped.
     */
    CourseListContract.View mView;
    /**
     * Used both as the request tag and for JsonCallback; detachView cancels by this same object,
     * so any other request tagged with the same context is cancelled too.
     */
    Context context;

    public CourseListPresenter(Context context) {

        this.context = context;
    }

    /**
     * p is sent as given; search is always sent, even when null or empty, while
     * course_live_type_id is sent only when non-empty.
     */
    @Override
    public void getCourseSchoolList(int p, String search, String course_live_type_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("search", search);

        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out of
        // the request rather than sending a blank filter.
        if (!TextUtils.isEmpty(course_live_type_id)) {

            params.put("course_live_type_id", course_live_type_id);
        }
        // tag(context) is what detachView later cancels by.
        OkGo.<LazyResponse<CourseContentBean>>post(UrlUtils.getCourseSchoolList)
                .tag(context).params(params).execute(new JsonCallback<LazyResponse<CourseContentBean>>(context, false) {
            @Override
            public void onSuccess(Response<LazyResponse<CourseContentBean>> response) {
                // The base callback's handling runs first, before the view gets the data.
                super.onSuccess(response);
                if (mView != null) {
                    // The payload is passed on without any check, so a missing list has to be
                    // handled by the view.
                    mView.getCourseSchoolList(response.body().getData());
                }
            }

            @Override
            public void onError(Response<LazyResponse<CourseContentBean>> response) {
                super.onError(response);
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }
    /**
     * Same parameters and filter rule as getCourseSchoolList but sent to the live-course endpoint;
     * its result still arrives through View.getCourseSchoolList.
     */
    @Override
    public void getCourseLiveList(int p, String search, String course_live_type_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("search", search);

        if (!TextUtils.isEmpty(course_live_type_id)) {

            params.put("course_live_type_id", course_live_type_id);
        }
        OkGo.<LazyResponse<CourseContentBean>>post(UrlUtils.getCourseLiveList)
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
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    /**
     * Lists the courses of one interval type; the type id is sent under the key id, and no search
     * text is sent.
     */
    @Override
    public void getIntervalCourse(int p, String course_type_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("id", course_type_id);
        OkGo.<LazyResponse<CourseContentBean>>post(UrlUtils.getIntervalCourse)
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
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }
    /**
     * Same keys as getIntervalCourse, sent to the live endpoint instead.
     */
    @Override
    public void getIntervalCourseLive(int p, String course_type_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("id", course_type_id);
        OkGo.<LazyResponse<CourseContentBean>>post(UrlUtils.getIntervalCourseLive)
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
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    /**
     * Pages through the sections of one course, chosen by course_id.
     */
    @Override
    public void courseSection(int p, String course_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("course_id", course_id);
        OkGo.<LazyResponse<CourseContentBean>>post(UrlUtils.courseSection)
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
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }
    /**
     * Same request as courseSection, sent to the courseLive endpoint.
     */
    @Override
    public void courseLive(int p, String course_id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("course_id", course_id);
        OkGo.<LazyResponse<CourseContentBean>>post(UrlUtils.courseLive)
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
                if (mView != null) {
                    mView.onError();
                }
            }
        });
    }

    /**
     * Only stores the reference; nothing is requested here.
     */
    @Override
    public void attachView(@NonNull CourseListContract.View mView) {
        this.mView = mView;
    }

    /**
     * Cancels every pending OkGo request tagged with this context; mView is left as it is.
     */
    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
