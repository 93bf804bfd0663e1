/*
 * Sends three POST requests with OkGo and reports each result to the attached view. Every request
 * is tagged with the constructor's context, which is what lets detachView cancel any that are
 * pending in one call. Callbacks reach the view only when mView is set, and each error path
 * reports onEmpty. getExamType builds its JsonCallback with false and the other two with true.
 */
package com.pririren.lcsh.ui.account.direction;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DirectionPresenter implements DirectionContract.Presenter {
    /**
     * Set only by attachView; detachView cancels requests but leaves it set.
     */
    DirectionContract.View mView;
    Context context;

    public DirectionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getExamType() {
        // No parameters are sent for the exam type list.
        HttpParams params = new HttpParams();
        OkGo.<LazyResponse<List<DirectionBean>>>post(UrlUtils.getExamDirection)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<DirectionBean>>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<DirectionBean>>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The data list is handed over as is; the activity treats zero items
                            // as empty.
                            mView.getExamType(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<List<DirectionBean>>> response) {
                        super.onError(response);
                        if (mView != null) {
                            // A failed load reports onEmpty.
                            mView.onEmpty();
                        }
                    }
                });
    }

    @Override
    public void register(String mobile, String password, String confirm_password, String code, int user_group, String birth_address, String school, String exam_direction) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("confirm_password", confirm_password);
        params.put("code", code);
        params.put("user_group", user_group);
        params.put("birth_address", birth_address);
        params.put("school", school);
        params.put("exam_direction", exam_direction);
        OkGo.<LazyResponse<UserinfoModel>>post(UrlUtils.register)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<UserinfoModel>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<UserinfoModel>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The user is stored, the push alias set to the user's id and the
                            // server message shown before the view is told, so the user is already
                            // saved when the view moves on.
                            MyApplication.getInstance().setUser(response.body().getData());
                            JPushInterface.setAlias(context, 0, response.body().getData().getId());
                            ToastUtils.showShort(response.body().getInfo());
                            mView.register();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<UserinfoModel>> response) {
                        super.onError(response);
                        if (mView != null) {
                            // A failed registration reports onEmpty.
                            mView.onEmpty();
                        }
                    }
                });
    }

    @Override
    public void improveInformation(String mobile, int user_group, String exam_direction) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("user_group", user_group);
        params.put("exam_direction", exam_direction);
        // Sends the stored token from MyApplication, which the register request does not send.
        params.put("token", MyApplication.getToken());
        OkGo.<LazyResponse<Void>>post(UrlUtils.improveInformation)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // Success carries no data; only the view callback runs.
                            mView.improveInformation();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.onEmpty();
                        }
                    }
                });
    }

    @Override
    public void attachView(@NonNull DirectionContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancels any pending request from this presenter, since all three are tagged with this
        // context.
        OkGo.getInstance().cancelTag(context);
    }


}
