/*
 * Implements the course-detail presenter. Each view request becomes an OkGo POST whose first form
 * field is a token, and the decoded data is handed back to the attached view. attachView stores
 * the view in mView, and every success callback checks it for null, so replies that arrive with no
 * view attached are dropped. Every request is tagged with the Context given to the constructor,
 * and detachView cancels all requests carrying that tag. Errors go to JsonCallback's own handling,
 * and only getCourseLiveInfo adds logging.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CoureseDetailPresenter implements CoureseDetailContract.Present {


    /**
     * Attached view. It is null until attachView runs, and each success callback reads it when the
     * reply arrives, not when the request was sent.
     */
    CoureseDetailContract.View mView;
    /**
     * Serves as the OkGo request tag that detachView cancels by, and is also handed to every
     * JsonCallback.
     */
    Context context;

    public CoureseDetailPresenter(Context context) {
        this.context = context;

    }


    @Override
    public void getCourseSchoolInfo(String id) {

        // A new parameter set is built per call, and the token is read at call time, so the
        // current token is sent with each request.
        final HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("id", id);

        // tag(context) links this request to detachView's cancelTag. Without the tag it could not
        // be cancelled in bulk.
        OkGo.<LazyResponse<CourseDetailBean>>post(UrlUtils.getCourseSchoolInfo)
            .tag(context)
            .params(params)
            .execute(new JsonCallback<LazyResponse<CourseDetailBean>>(context, true) {
                @Override
                public void onSuccess(Response<LazyResponse<CourseDetailBean>> response) {
                    // JsonCallback's handling runs first. Only then is the data field of the
                    // LazyResponse envelope forwarded to the view.
                    super.onSuccess(response);
                    if (mView != null) {
                        // Only getData() reaches the view. Other envelope fields, such as the
                        // getInfo message that toCollect shows, are not passed on here.
                        mView.getCourseSchoolInfo(response.body().getData());
                    }
                }

                @Override
                public void onError(Response<LazyResponse<CourseDetailBean>> response) {
                    super.onError(response);
                }
            });

    }

    @Override
    public void getCourseLiveInfo(String id) {
        final HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("id", id);

        // Sends the same fields as getCourseSchoolInfo but to the live-info endpoint. The result
        // goes to the same getCourseSchoolInfo view callback, so one view method receives both
        // kinds of detail.
        OkGo.<LazyResponse<CourseDetailBean>>post(UrlUtils.getCourseLiveInfo)
            .tag(context)
            .params(params)
            .execute(new JsonCallback<LazyResponse<CourseDetailBean>>(context, true) {
                @Override
                public void onSuccess(Response<LazyResponse<CourseDetailBean>> response) {
                    super.onSuccess(response);
                    if (mView != null) {
                        mView.getCourseSchoolInfo(response.body().getData());
                        // Logs the is_real_buy value of the returned bean, dereferencing getData()
                        // a second time after the view has received it.
                        Log.e("xxxxx", "成功：      "+response.body().getData().getIs_real_buy());
                    }
                }

                @Override
                public void onError(Response<LazyResponse<CourseDetailBean>> response) {
                    super.onError(response);
                    // String concatenation turns a null body into the text null rather than
                    // throwing.
                    Log.e("xxxxx", "失败：         "+response.body());
                }
            });
    }

    /**
     * Sends p, type and id with the token to the course type list endpoint and delivers the
     * decoded CourseBean list to the view.
     */
    @Override
    public void getCourseList(int p, int type, String id) {

        final HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("type", type);
        params.put("id", id);

        // The list calls pass false as JsonCallback's second argument, while the detail and action
        // calls pass true.
        OkGo.<LazyResponse<List<CourseBean>>>post(UrlUtils.getCourseTypeList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<CourseBean>>>(context, false) {


                    @Override
                    public void onSuccess(Response<LazyResponse<List<CourseBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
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
     * Sends exactly the same fields to the same endpoint as getCourseList. The two requests differ
     * only in decoding the reply as TeacherBean items and reporting through getTeacherList.
     */
    @Override
    public void getTeacherList(int p, int type, String id) {
        final HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("p", p);
        params.put("type", type);
        params.put("id", id);

        //获取老师数据
        OkGo.<LazyResponse<List<TeacherBean>>>post(UrlUtils.getCourseTypeList)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<TeacherBean>>>(context,false) {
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

    /**
     * The resource id goes out under the key id, and type and action are passed through unchanged.
     */
    @Override
    public void toCollect(String resources_id, int type, int action) {
        final HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("id", resources_id);
        params.put("type", type);
        params.put("action", action);
        OkGo.<LazyResponse<Void>>post(UrlUtils.toCollect)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The server's info message is shown as a toast only when a view is
                            // attached, so a reply arriving with no view shows nothing.
                            ToastUtils.showShort(response.body().getInfo());
                            mView.toCollect();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Reports a finished share. Unlike most calls here, it sends the id under resources_id and
     * reads the token from the logged-in user object.
     */
    @Override
    public void shareSuccessCallback(int type, String resources_id) {
        final HttpParams params = new HttpParams();
        // getLoginUser() is dereferenced directly, so a logged-in user must be present when this
        // is called.
        params.put("token", MyApplication.getInstance().getLoginUser().getToken());
        params.put("type", type);
        params.put("resources_id", resources_id);
        OkGo.<LazyResponse<Void>>post(UrlUtils.shareSuccessCallback)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.shareSuccessCallback();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends only the token and passes the returned QqBean to the view.
     */
    @Override
    public void getCustomerService() {
        final HttpParams params = new HttpParams();
        params.put("token", MyApplication.getInstance().getLoginUser().getToken());
        OkGo.<LazyResponse<QqBean>>post(UrlUtils.getCustomerService)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<QqBean>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<QqBean>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getCustomerService(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<QqBean>> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Each call replaces the previously stored view.
     */
    @Override
    public void attachView(@NonNull CoureseDetailContract.View mView) {
        this.mView = mView;
    }

    /**
     * Cancels every pending request tagged with this presenter's context.
     */
    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
