/*
 * Presenter contract: a view of type V is attached, then released through detachView.
 */
package com.pririren.lcsh.base.z.mvp;

public interface BasePresenter<V> {
    void attachView(V view);

    void detachView();
}
