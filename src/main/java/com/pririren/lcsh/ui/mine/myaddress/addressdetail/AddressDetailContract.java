/*
 * Declares the address detail screen's two sides: the presenter loads one address by id or saves
 * one, and answers through the view's callbacks rather than through return values.
 */
package com.pririren.lcsh.ui.mine.myaddress.addressdetail;

import com.pririren.lcsh.base.BasePresenter;
import com.pririren.lcsh.base.BaseView;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressBean;

public class AddressDetailContract {
    interface View extends BaseView {
        //地址详情
        void getAddressInfo(MyAddressBean bean);
        //保存成功
        void saveAddress();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The loaded address arrives later, through View.getAddressInfo.
         */
        void getAddressInfo(String id);
        //id 为空时新增
        void saveAddress(String id, String consignee, String mobile, String province, String city, String district,
                         String province_name, String city_name, String district_name, String address, int is_default);
    }
}
