/*
 * Requests one page of a course's sections with the user token. It passes the parsed result to the
 * attached view, or reports a failure so the view can step its page count back. Requests are
 * tagged with the constructor's context, and detachView cancels them by that tag.
 */
package com.pririren.lcsh.ui.mine.mycourse.listx;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class CourseListPresenterX implements  CourseListContractX.Present {

    Context context;

    CourseListContractX.View mView;

    public CourseListPresenterX(Context context) {
        this.context = context;
    }

    @Override
    public void courseSection(int p,String courseId) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        // "p" is the page number starting at 1, kept by the activity.
        params.put("p",p);
        params.put("course_id",courseId);
        OkGo.<LazyResponse<CourseContentBeanX>>post(UrlUtils.courseSection)
                .tag(context)
                .params(params)
                .execute(new JsonCallback< LazyResponse<CourseContentBeanX>>(context, false) {
                    @Override
                    public void onSuccess(Response< LazyResponse<CourseContentBeanX>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // Success data always goes to getCourseSchoolList, which handles a
                            // null payload and the paging.
                            mView.getCourseSchoolList(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response< LazyResponse<CourseContentBeanX>> response) {
                        super.onError(response);
                        if (mView != null) {
                            // After JsonCallback's own handling, onError lets the view stop its
                            // indicators and undo the page increment.
                            mView.onError();
                        }
                    }
                });
    }


    @Override
    public void attachView(@NonNull CourseListContractX.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels the requests tagged with this context; mView stays attached.
        OkGo.getInstance().cancelTag(context);

    }
}
