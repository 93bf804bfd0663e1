package com.pririren.lcsh.base.z.mvp;

public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
