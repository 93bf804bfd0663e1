package com.pririren.lcsh;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only Alipay: pays the order (resultStatus 9000) and keeps the order string the app handed over. */
@Implements(PayTask.class)
public class ShadowPayTask {
    static String lastOrder;

    @Implementation
    protected String pay(String orderInfo, boolean isShowPayLoading) {
        lastOrder = orderInfo;
        return "resultStatus={9000};memo={};result={}";
    }
}
