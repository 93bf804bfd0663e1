/*
 * Shows an order confirmation screen for one item, named by the "goods_id" intent extra, and lets
 * the user pick a delivery address and a payment method before paying. The presenter fetches the
 * order details and, when the pay button is tapped, asks the server for payment data. It then
 * calls back confirmOrder, payment or payOrderWX on this view. Alipay results come back through
 * mHandler from a worker thread, while "com.lnkj.wxpay" broadcasts on the local bus are handled by
 * AliPayCastReceiver. loadViewLayout must run before processLogic, because it creates the
 * presenter and reads the goods_id that processLogic uses.
 */
package com.pririren.lcsh.ui.mine.shop.confirm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressActivity;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressBean;
import com.pririren.lcsh.ui.mine.order.OrderActivity;
import com.pririren.lcsh.util.ImageLoader;
import com.pririren.lcsh.util.payali.AuthResult;
import com.pririren.lcsh.util.payali.PayResult;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class ConfirmActivity extends BaseActivity implements ConfirmContract.View {


    ConfirmContract.Presenter presenter;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.ll_bean)
    LinearLayout llBean;
    @BindView(R.id.iv_zfb)
    CheckBox ivZfb;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.iv_wx)
    CheckBox ivWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Read once from the launching intent and sent unchanged with every order and pay request.
     */
    String goods_id;
    /**
     * Filled either from the server's address_info in confirmOrder or from the address picker's
     * result. It stays null if neither supplies one, and is passed as-is to goToPay.
     */
    String addressID;
    /**
     * Payment method chosen by the user. A value of 1 makes the presenter request an Alipay order
     * string and 2 a WeChat prepay bean. It starts at 1 until a method row is tapped.
     */
    int type = 1;
    private LocalBroadcastManager localBroadcastManager;
    private AliPayCastReceiver aliPayCastReceiver;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_confirm);
        ButterKnife.bind(this);
        tvTitle.setText("确认订单");
        presenter = new ConfirmPresenter(context);
        presenter.attachView(this);
        goods_id = getIntent().getStringExtra("goods_id");
    }

    @Override
    protected void processLogic() {
        // Registers the receiver on the app-local broadcast bus before the order request goes out,
        // so a "com.lnkj.wxpay" broadcast is caught while the activity lives. onDestroy removes
        // the registration.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        aliPayCastReceiver = new AliPayCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lnkj.wxpay");
        localBroadcastManager.registerReceiver(aliPayCastReceiver, filter);
        presenter.confirmOrder(goods_id);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(aliPayCastReceiver);
    }

    /**
     * Reused for each launch of the address picker.
     */
    Intent intent;

    @OnClick({R.id.btnLeft, R.id.ll_address, R.id.ll_bean, R.id.ll_zfb, R.id.ll_wx, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ll_address:

                intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("isChoseAddress", true);
                // Request code 12 must match the check in onActivityResult, which is how the
                // picked address is recognised.
                startActivityForResult(intent, 12);
                break;
            case R.id.ll_bean:
                break;
            // The two method rows act as a radio group: each sets type, checks its own box and
            // unchecks the other.
            case R.id.ll_zfb:
                type = 1;
                ivWx.setChecked(false);
                ivZfb.setChecked(true);
                break;
            case R.id.ll_wx:
                type = 2;
                ivWx.setChecked(true);
                ivZfb.setChecked(false);
                break;
            case R.id.tv_pay:
                // type decides which response the presenter parses. addressID may still be null
                // here if no address was loaded or picked.
                presenter.goToPay(goods_id, addressID, type);
                break;
        }
    }

    /**
     * Last address returned by the picker, kept so its id can be copied into addressID.
     */
    private MyAddressBean address;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == RESULT_OK) {
            // The picker returns the chosen address as a JSON string under "address", which
            // fastjson parses into MyAddressBean.
            address = JSON.parseObject(data.getStringExtra("address"), MyAddressBean.class);

            tvReceiver.setText(address.getConsignee());
            tvTel.setText(address.getMobile());
            // Joins the parts into one line, e.g. province "A", city "B", district "C" and address
            // "D" give "ABC D".
            tvAddress.setText(address.getProvince_name() + address.getCity_name() + address.getDistrict_name() + " " + address.getAddress());
            addressID = address.getId();
        } else {
            // Any other result, including a cancelled pick, reloads the order. This resets the
            // shown address to the server's, if the server sends one.
            presenter.confirmOrder(goods_id);
        }

    }

    @Override
    public void confirmOrder(ConfirmBean bean) {
        // tvTitle is null once unbind has cleared the bindings, so a response that arrives after
        // the view is torn down is dropped here.
        if (bean == null || tvTitle == null) {
            return;
        }
        ImageLoader.loadImage(context, ivGoods, bean.getPic_ids());
        tvName.setText(bean.getGoods_name());
        tvMoneyTotal.setText("¥" + bean.getPrice());
        // E.g. a can_use_bean of 5 shows "本次使用5个".
        tvBean.setText("本次使用" + bean.getCan_use_bean() + "个");
        // Without address_info the address fields and addressID keep what they held before,
        // including an address picked earlier.
        if (bean.getAddress_info() == null) {
            return;
        }
        addressID = bean.getAddress_info().getAddress_id();
        tvReceiver.setText(bean.getAddress_info().getConsignee());
        tvTel.setText(bean.getAddress_info().getMobile());
        tvAddress.setText(bean.getAddress_info().getAddress_name());
    }


    /**
     * Message what codes that tell handleMessage which kind of result msg.obj holds: a String for
     * pay, a Map for auth.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    public void payment(final String orderInfo) {
        try {

            final Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // PayTask.pay blocks until the Alipay flow ends and returns its raw result
                    // string. That string is posted to mHandler, so it is handled on the main
                    // thread where the handler was created.
                    PayTask alipay = new PayTask(ConfirmActivity.this);
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void payOrderWX(WXBean bean) {
        // Builds a WeChat PayReq from the server's fields, registering the app id before sending.
        // timeStamp becomes text by string concatenation. sendReq only hands the request over, and
        // this method does not see the outcome.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, bean.getAppid(), true);
        wxApi.registerApp(bean.getAppid());
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = bean.getPackageX();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp() + "";
        request.sign = bean.getSign();
        wxApi.sendReq(request);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功");
                        Intent mintent = new Intent();
                        // Sent with Context.sendBroadcast rather than the local manager. It
                        // therefore goes out system-wide, and AliPayCastReceiver, registered only
                        // locally, does not receive it.
                        mintent.setAction("com.lnkj.weixin.back");
                        mintent.putExtra("msg", "支付宝返回");
                        sendBroadcast(mintent);
                        // Only a success moves on to the order list and closes this screen.
                        // Pending and failed results leave the user here to try again.
                        Intent orderIntent = new Intent(ConfirmActivity.this, OrderActivity.class);
                        startActivity(orderIntent);
                        finish();
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showLong("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtils.showLong("支付失败,请稍后重试");
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showLong("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showLong("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /***
     * 广播
     */
    public class AliPayCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "response" extra reads as 0 and takes the success branch. Each listed code
            // maps to its own toast, and any other value is reported as an unknown error.
            int code = intent.getIntExtra("response", 0);
            String msg = "";
            switch (code) {
                case 0:
                    // Returns result code 9000 to whoever started this activity for a result,
                    // marking success.
                    ConfirmActivity.this.setResult(9000);
                    msg = "支付成功";
                    finish();
                    break;
                case -2:
                    msg = "支付取消";
                    break;
                case -4:
                    msg = "支付被拒绝";
                    break;
                case -5:
                    msg = "支付不支持";
                    break;
                default:
                    msg = "未知错误";
                    break;
            }
            // Every code, success or not, ends by opening the order list and closing this screen.
            ToastUtils.showLong(msg);
            Intent orderIntent = new Intent(ConfirmActivity.this, OrderActivity.class);
            startActivity(orderIntent);
            finish();
        }
    }

}
