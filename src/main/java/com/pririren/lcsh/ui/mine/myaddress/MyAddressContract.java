/*
 * Pairs the address screen's view and presenter. Presenter methods take a page number or an
 * address id and start requests, and view methods receive their results.
 */
package com.pririren.lcsh.ui.mine.myaddress;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;

import java.util.List;

public class MyAddressContract {
    interface View extends BaseView {
        //View回调 做UI改变，view层不做逻辑处理
        void getAddressList(List<MyAddressBean> list);
        void setDefaultAddress();
        void delAddress();
    }

    interface Presenter extends BasePresenter<View> {
        //Presenter方法 View可直接调用的方法
        void getAddressList(int page);
        void setDefaultAddress(String id);
        void delAddress(String id);
    }
}
