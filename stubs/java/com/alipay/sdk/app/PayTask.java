/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: a small replacement, not the SDK.
 * No payment can happen here: pay() always answers "user cancelled" (resultStatus 6001), never 9000.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Same result string format as the SDK: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
