/*
 * Stand-in for OkGo 3.x com.lzy.okgo.request.base.Request: a small replacement, not the library.
 * Builds the okhttp request, runs it on okhttp's worker threads (shared OkGo client) and hands
 * the result to the Callback: onStart, convertResponse (worker thread), onSuccess or onError,
 * onFinish; all but convertResponse on the main thread. HTTP 404 and 5xx go to onError without
 * conversion. A call cancelled through OkGo.cancelTag gets only onFinish.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The okhttp request for url + params (tagged with tag). */
    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        } catch (final Throwable e) {
            deliverError(callback, null, null, e);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) {
                    deliverFinish(callback);
                } else {
                    deliverError(callback, c, null, e);
                }
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        deliverError(callback, c, response, new IOException("HTTP " + code + " " + response.message()));
                        return;
                    }
                    final T body;
                    try {
                        body = callback.convertResponse(response);
                    } catch (Throwable e) {
                        if (c.isCanceled()) {
                            deliverFinish(callback);
                        } else {
                            deliverError(callback, c, response, e);
                        }
                        return;
                    }
                    final Response<T> success = Response.success(body, c, response);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(success);
                            callback.onFinish();
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverError(final Callback<T> callback, Call call, okhttp3.Response rawResponse, Throwable e) {
        final Response<T> error = Response.error(call, rawResponse, e);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
                callback.onFinish();
            }
        });
    }

    private static void deliverFinish(final Callback<?> callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }

    /** Runs at once when already on the main thread, else posts to the main looper. */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
