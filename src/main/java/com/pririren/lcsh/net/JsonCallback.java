/*
 * Shared OkGo callback that may show a progress dialog while a request runs, turns the body into T
 * and reports failures as toasts. convertResponse reads the status first and throws ApiException
 * for any status it does not accept, so those requests reach onError instead of onSuccess.
 * onFinish dismisses the dialog after either path. T is read from the generic superclass, so each
 * use must be a subclass that writes T out, like the anonymous classes in the presenters.
 */
package com.pririren.lcsh.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.util.utilcode.ToastUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 解析 {"status":1,"info":"...","data":...}:
 * status 1, 3, -3 交给 onSuccess; 其他 status 交给 onError 并提示 info; -1 (token失效) 还会退出登录.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Context context;
    private boolean showDialog;
    private ProgressDialog dialog;

    public JsonCallback(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The dialog needs an Activity that is not finishing. With any other context, or with
        // showDialog false, the request runs without a dialog.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            // Non-2xx codes and empty bodies become an IOException, which onError reports as
            // 网络连接失败.
            throw new IOException("HTTP " + response.code());
        }
        // string() consumes the body, so this one text is parsed twice: once for the status and
        // once into T.
        String json = body.string();
        SimpleResponse simpleResponse = JSON.parseObject(json, SimpleResponse.class);
        int status = simpleResponse.status;
        // Example: a reply with status 0 and info "X" throws ApiException(0, "X"), and onError
        // then shows "X".
        if (status != 1 && status != 3 && status != -3) {
            throw new ApiException(status, simpleResponse.info);
        }
        // Takes the first type argument of the direct superclass. For new
        // JsonCallback<LazyResponse<UserinfoModel>>(...){ } that is LazyResponse<UserinfoModel>.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result;
        if (type instanceof ParameterizedType
                && ((ParameterizedType) type).getRawType() == LazyResponse.class
                && ((ParameterizedType) type).getActualTypeArguments()[0] == Void.class) {
            // LazyResponse<Void>: data 不解析
            result = (T) simpleResponse.toLazyResponse();
        } else {
            // Any other type parses the whole JSON. For LazyResponse<UserinfoModel>, data becomes
            // the model.
            result = JSON.parseObject(json, type);
        }
        return result;
    }

    /**
     * Left empty so subclasses can call super.onSuccess with no side effect.
     */
    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable exception = response.getException();
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            if (!TextUtils.isEmpty(apiException.getMessage())) {
                ToastUtils.showShort(apiException.getMessage());
            }
            // Status -1 also logs out: the stored user is cleared and the login page replaces
            // every open page. The null check covers an application object that is not yet set.
            if (apiException.status == -1 && MyApplication.getInstance() != null) {
                MyApplication.getInstance().exit(context);
            }
        } else if (response.getRawCall() != null && response.getRawCall().isCanceled()) {
            // 页面关闭时取消的请求, 不提示
        } else if (exception instanceof IOException) {
            // Ordered after the cancel check so that a request cancelled through its tag shows no
            // toast. Such a request can also carry an IOException.
            ToastUtils.showShort("网络连接失败");
        } else if (exception != null) {
            // Any other exception, such as a parse failure, shows 数据异常. A null exception shows
            // nothing.
            ToastUtils.showShort("数据异常");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null && dialog.isShowing()) {
            try {
                // dismiss can throw when the hosting window is already gone, and that case is
                // swallowed.
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // 页面已关闭
            }
        }
        // Cleared so that a reused callback does not hold on to an old dialog.
        dialog = null;
    }

    /**
     * 接口返回的失败状态
     */
    static class ApiException extends Exception {
        /**
         * The API status, kept so onError can single out -1. The exception message carries the
         * info text.
         */
        final int status;

        ApiException(int status, String info) {
            super(info);
            this.status = status;
        }
    }
}
