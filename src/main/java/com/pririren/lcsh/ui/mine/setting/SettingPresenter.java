/*
 * Sends the live-remind setting to the server and reports the outcome to the attached view.
 * setLiveRemind posts the stored token and the given value, with the request tagged by the
 * context. On success it shows the server's info text and calls the view's setLiveRemind. On
 * failure it calls the view's onError. Results reach the view only after attachView, and
 * detachView cancels any request still tagged with that context.
 */
package com.pririren.lcsh.ui.mine.setting;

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

public class SettingPresenter implements SettingContract.Presenter {

    /**
     * Null until attachView is called; both callbacks skip the view while it is null.
     */
    public SettingContract.View mView;
    Context context;

    public SettingPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void setLiveRemind(int isRemind) {

        HttpParams mParams = new HttpParams();
        mParams.put("token", MyApplication.getToken());
        mParams.put("is_remind", isRemind);

        // Tagging the request with the context lets detachView cancel it by that same tag.
        OkGo.<LazyResponse<Void>>post(UrlUtils.setLiveRemind)
                .tag(context)
                .params(mParams)
                .execute(new JsonCallback<LazyResponse<Void>>(context,true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The server's info message is shown as a short toast before the view
                            // is told to update.
                            ToastUtils.showShort(response.body().getInfo());
                            mView.setLiveRemind();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                        if (mView != null) {
                            mView.onError();
                        }
                    }
                });

    }


    @Override
    public void attachView(@NonNull SettingContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        OkGo.getInstance().cancelTag(context);
    }
}
