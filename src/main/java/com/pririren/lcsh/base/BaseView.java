/*
 * Every view offers these two callbacks: one for a request with no data and one for a request that
 * failed.
 */
package com.pririren.lcsh.base;

public interface BaseView {

    // 没有数据
    void onEmpty();

    // 请求失败
    void onError();
}
