/*
 * Posts the token, old password, new password and confirmation to the change-password endpoint
 * through OkGo. On success it tells the view and shows the server's info text as a toast. Requests
 * are tagged with the constructor's context, so detachView cancels them by that tag. With no view
 * attached, a success produces neither the view call nor the toast.
 */
package com.pririren.lcsh.ui.mine.modifypass;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ModifyPassPresenter implements ModifyPassContract.Presenter {
    Context context;
    ModifyPassContract.View mView;
    public ModifyPassPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void changePassword(String oldpassword,String newpassword,String secondpassword) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("old_password",oldpassword);
        params.put("new_password",newpassword);
        // The confirmation is sent unchanged; the activity has only checked that it is non-blank.
        params.put("new_password_confirm",secondpassword);

        OkGo.<LazyResponse<Void>>post(UrlUtils.changePassword)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context,true) {
                             @Override
                             public void onSuccess(Response<LazyResponse<Void>> response) {
                                 super.onSuccess(response);
                                 if (mView!=null){
                                     // The view finishes its screen first, then the toast shows
                                     // the server's info text.
                                     mView.changePassword();
                                     ToastUtils.showShort(response.body().getInfo());
                                 }
                             }

                             @Override
                             public void onError(Response<LazyResponse<Void>> response) {
                                 // The view gets no call on error, so the screen stays open; any
                                 // error handling sits in JsonCallback.
                                 super.onError(response);
                             }
                         }
                );

    }
    @Override
    public void attachView(@NonNull ModifyPassContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // This cancels every OkGo request tagged with this context, not only this presenter's.
        OkGo.getInstance().cancelTag(context);

    }

}
