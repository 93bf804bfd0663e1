/*
 * Runs the address detail requests on OkGo. Each call builds form parameters that include the
 * session token, posts them to a UrlUtils endpoint tagged with the context, and on success passes
 * the result to the attached view. A response that arrives before attachView is dropped.
 * detachView cancels outstanding requests through the same context tag.
 */
package com.pririren.lcsh.ui.mine.myaddress.addressdetail;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.net.JsonCallback;
import com.pririren.lcsh.net.LazyResponse;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressBean;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class AddressDetailPresenter implements AddressDetailContract.Presenter {
    Context context;
    /**
     * Set only by attachView; until then the null checks in the callbacks drop every response.
     */
    AddressDetailContract.View mView;

    public AddressDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getAddressInfo(String id) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("id", id);
        // Tagged with the context so that detachView can cancel this request, together with any
        // other request that uses the same tag.
        OkGo.<LazyResponse<MyAddressBean>>post(UrlUtils.getAddressInfo)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<MyAddressBean>>(context, false) {
                    @Override
                    public void onSuccess(Response<LazyResponse<MyAddressBean>> response) {
                        // JsonCallback's own success handling runs before the view is notified.
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.getAddressInfo(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<MyAddressBean>> response) {
                        // Failure handling is left to JsonCallback; the view gets no callback on
                        // error.
                        super.onError(response);
                    }
                });
    }

    /**
     * The region ids are null (so not sent) when the region was not picked again while editing.
     */
    @Override
    public void saveAddress(String id, String consignee, String mobile, String province, String city, String district,
                            String province_name, String city_name, String district_name, String address, int is_default) {
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getToken());
        params.put("id", id);
        params.put("consignee", consignee);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("province_name", province_name);
        params.put("city_name", city_name);
        params.put("district_name", district_name);
        params.put("address", address);
        // Sent as an int flag; no range check happens here.
        params.put("is_default", is_default);
        OkGo.<LazyResponse<Void>>post(UrlUtils.saveAddress)
                .tag(context)
                .params(params)
                .execute(new JsonCallback<LazyResponse<Void>>(context, true) {
                    @Override
                    public void onSuccess(Response<LazyResponse<Void>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            // The server's info text is shown as a toast before the view callback,
                            // and only while a view is attached.
                            ToastUtils.showShort(response.body().getInfo());
                            mView.saveAddress();
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<Void>> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void attachView(@NonNull AddressDetailContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Cancels every OkGo request tagged with this context, including requests started
        // elsewhere with the same tag.
        OkGo.getInstance().cancelTag(context);
    }
}
