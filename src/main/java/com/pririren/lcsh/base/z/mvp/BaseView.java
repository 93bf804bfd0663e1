/*
 * Callbacks a view exposes to its presenter for failure, error and success messages, plus its
 * Context.
 */
package com.pririren.lcsh.base.z.mvp;

import android.content.Context;

public interface BaseView {

    // 请求失败显示内容
    void onFailed(String message);
    // 接口请求错误
    void onMessage(String message);
    // 请求成功显示内容
    void onSuccess(String data);
    // 获取当前上下文
    Context getContext();

}
