/*
 * Narrows the shared presenter contract to views built on this package's BaseView.
 */
package com.pririren.lcsh.base;

public interface BasePresenter<V extends BaseView> extends com.pririren.lcsh.base.z.mvp.BasePresenter<V> {
}
