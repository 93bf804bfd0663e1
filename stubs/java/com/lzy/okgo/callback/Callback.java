/*
 * Stand-in for OkGo 3.x com.lzy.okgo.callback.Callback: a small replacement, not the library.
 * Order: onStart (main thread), convertResponse (okhttp worker thread), then onSuccess or
 * onError (main thread), then onFinish (main thread).
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
