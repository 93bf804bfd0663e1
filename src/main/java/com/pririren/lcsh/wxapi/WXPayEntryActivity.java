/*
 * Receives the payment callback: onCreate and onNewIntent both give the launching intent to the
 * SDK's handleIntent, which reports back through onResp. onResp forwards only pay results and then
 * finishes, so the activity closes after every response.
 */
package com.pririren.lcsh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.pririren.lcsh.model.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat returns the pay result here; it is handed on as the local broadcast "com.lnkj.wxpay"
 * (int extra "response" = errCode: 0 paid, -2 cancelled ...) to the pay screens.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback when this activity is
        // reused rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("com.lnkj.wxpay");
            intent.putExtra("response", resp.errCode);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Runs for every response type, including ones that are not broadcast.
        finish();
    }
}
