/*
 * Sends the profile edits from ModifyActivity to the server. Both update methods post to the same
 * updateUserInfo URL with the stored token, one value field and the caller's type. On success,
 * each calls the attached view's updateUserInfo. Every request is tagged with the context, and
 * detachView uses that tag to cancel any request still pending.
 */
package com.pririren.lcsh.ui.mine.mydata.modify;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ModifyPresenter implements ModifyContract.Presenter {

    Context context;
    /**
     * Set by attachView; until then a successful response updates nothing on screen.
     */
    ModifyContract.View mView;

    public ModifyPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void updateUserInfo(String nickName,int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getToken());
        httpParams.put("nick_name", nickName);
        // The type goes out as given; ModifyActivity passes 1 here for a nickname.
        httpParams.put("type", type);

        OkGo.<LazyResponse<Void>>post(UrlUtils.updateUserInfo)
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        // The null check skips the screen update when no view has been attached.
                        if (mView != null) {
                            mView.updateUserInfo();
                        }
                    }
                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }
    @Override
    public void updateEmail(String email, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getToken());
        httpParams.put("email", email);
        // Only the field name differs from updateUserInfo; ModifyActivity passes type 3 for
        // e-mail.
        httpParams.put("type", type);

        OkGo.<LazyResponse<Void>>post(UrlUtils.updateUserInfo)
                .tag(context)
                .params(httpParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.updateUserInfo();
                        }
                    }
                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull ModifyContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // Cancelling by the context tag stops both kinds of request started with that context,
        // while mView itself stays set.
        OkGo.getInstance().cancelTag(context);
    }
}
