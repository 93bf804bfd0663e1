package com.pririren.lcsh;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.CountDownLatch;

/**
 * Test-only Alipay: pays the order (resultStatus 9000) and keeps the order string the app handed over; while a
 * gate is set, the answer waits for it to open.
 */
@Implements(PayTask.class)
public class ShadowPayTask {
    static String lastOrder;
    static CountDownLatch gate;

    @Implementation
    protected String pay(String orderInfo, boolean isShowPayLoading) throws InterruptedException {
        lastOrder = orderInfo;
        CountDownLatch wait = gate;
        if (wait != null) {
            wait.await();
        }
        return "resultStatus={9000};memo={};result={}";
    }
}
