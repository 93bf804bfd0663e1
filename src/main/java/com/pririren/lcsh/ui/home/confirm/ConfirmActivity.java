/*
 * Runs the order confirmation screen for a course. It loads order details from ConfirmPresenter,
 * lets the user choose an address, a coupon and a payment method, then asks the presenter to start
 * payment. type_from picks the school or live variant of each presenter call, and type carries the
 * payment method. confirmOrder fills the form. payment runs Alipay on a worker thread, and
 * mHandler receives the result. payOrderWX sends a WeChat pay request, and AliPayCastReceiver
 * reacts to the local broadcast. A successful Alipay payment, or any broadcast, opens
 * MyCourseActivity and closes this screen.
 */
package com.pririren.lcsh.ui.home.confirm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.pririren.lcsh.ui.home.confirm.coupon.CouponConfirmActivity;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressActivity;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressBean;
import com.pririren.lcsh.ui.mine.mycourse.MyCourseActivity;
import com.pririren.lcsh.util.ImageLoader;
import com.pririren.lcsh.util.payali.AuthResult;
import com.pririren.lcsh.util.payali.PayResult;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class ConfirmActivity extends BaseActivity implements ConfirmContract.View {

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the Alipay result string, and SDK_AUTH_FLAG
     * carries a map that AuthResult reads.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private AliPayCastReceiver      aliPayCastReceiver;
    private LocalBroadcastManager   localBroadcastManager;
    @BindView(R.id.iv_wx)
    CheckBox                        ivWx;
    @BindView(R.id.iv_zfb)
    CheckBox                        ivZfb;
    @BindView(R.id.btnLeft)
    ImageView                       btnLeft;
    @BindView(R.id.tvTitle)
    TextView                        tvTitle;
    @BindView(R.id.tv_name)
    TextView                        tvName;
    @BindView(R.id.iv_goods)
    ImageView                       ivGoods;
    @BindView(R.id.tv_money_total)
    TextView                        tvMoneyTotal;
    @BindView(R.id.tv_receiver)
    TextView                        tvReceiver;
    @BindView(R.id.tv_tel)
    TextView                        tvTel;
    @BindView(R.id.tv_address)
    TextView                        tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout                    llAddress;
    @BindView(R.id.tv_coupon)
    TextView                        tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout                    llCoupon;
    ConfirmContract.Presenter presenter;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;

    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    /**
     * course_id and type_from come from the starting Intent; type_from 1 selects the school calls,
     * and any other value selects the live calls.
     */
    String course_id;
    int type_from;
    /**
     * Payment method passed to goToPay: 1 after ll_zfb is chosen (also the default), 2 after ll_wx
     * is tapped.
     */
    int type = 1;
    private MyAddressBean address;
    /**
     * Coupon shown on a long press of llCoupon; it is taken from the server's coupon_info or
     * rebuilt from the coupon picker's result.
     */
    private ConfirmBean.CouponInfoBean couponInfoBean;
    /**
     * addressID and coupon_id stay null until confirmOrder or a picker result fills them, and they
     * are passed to goToPay exactly as they are.
     */
    private String addressID;
    Intent intent;
    String coupon_id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_confirm_course);
        ButterKnife.bind(this);
        tvTitle.setText("确认订单");
        presenter = new ConfirmPresenter(context);
        // The view is attached here, before processLogic sends the first request, so the
        // presenter's replies can reach this screen.
        presenter.attachView(this);
        course_id = getIntent().getStringExtra("course_id");
        type_from = getIntent().getIntExtra("type_from", 1);
        // 长按优惠券一栏: 展示订单使用的优惠券
        llCoupon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (couponInfoBean != null) {
                    startActivity(new Intent(context, ShowCouponActivity.class).putExtra("coupon", couponInfoBean));
                }
                // Returning false when there is no coupon leaves the long press unconsumed, so the
                // normal click can still fire on release and open the coupon picker.
                return couponInfoBean != null;
            }
        });

    }

    @Override
    protected void processLogic() {
        // The receiver is registered with the local broadcast manager for com.lnkj.wxpay, so only
        // broadcasts sent through LocalBroadcastManager in this process reach it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        aliPayCastReceiver = new AliPayCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lnkj.wxpay");
        localBroadcastManager.registerReceiver(aliPayCastReceiver, filter);
        // Loads the order details; the reply arrives in confirmOrder.
        if (type_from == 1) {
            //商学院
            presenter.confirmOrderr_school(course_id);
        } else {
            //在线课程
            presenter.confirmOrderr_live(course_id);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in processLogic, which must already have run, or
        // localBroadcastManager is still null.
        localBroadcastManager.unregisterReceiver(aliPayCastReceiver);
    }

    @OnClick({R.id.btnLeft, R.id.ll_address, R.id.ll_coupon, R.id.ll_wx, R.id.ll_zfb, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ll_address:
                intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("isChoseAddress", true);
                // Request code 12 marks the address picker in onActivityResult; isChoseAddress is
                // passed as true for MyAddressActivity to read.
                startActivityForResult(intent, 12);

                break;
            case R.id.ll_coupon:
                intent = new Intent(this, CouponConfirmActivity.class);
                intent.putExtra("course_id", course_id);
                intent.putExtra("type", type_from);
                // Request code 35 marks the coupon picker, which receives the course id and also
                // type_from under the key type.
                startActivityForResult(intent, 35);
                break;
            case R.id.tv_pay:
                // Payment uses the current type, addressID and coupon_id, so the latest picker
                // choices are the ones sent.
                if (type_from == 1) {
                    //商学院
                    presenter.goToPay_school(course_id, addressID, type, coupon_id);
                } else {
                    //在线课程
                    presenter.goToPay_live(course_id, addressID, type, coupon_id);
                }

                break;
            case R.id.ll_wx:
                // ll_wx and ll_zfb act as a two-way toggle: each sets type and checks its own box
                // while unchecking the other.
                type = 2;
                ivWx.setChecked(true);
                ivZfb.setChecked(false);
                break;
            case R.id.ll_zfb:
                type = 1;
                ivWx.setChecked(false);
                ivZfb.setChecked(true);
                break;
        }
    }

    /**
     * Only an OK result for request 12 or 35 updates the form. Any other result, including a
     * cancelled pick, reaches the last branch and reloads the order from the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // The address picker returns the chosen address as a JSON string under address, and
            // fastjson parses it into MyAddressBean.
            address = JSON.parseObject(data.getStringExtra("address"), MyAddressBean.class);
            tvReceiver.setText(address.getConsignee());
            tvTel.setText(address.getMobile());
            // Province, city and district names are joined with no separator, then a space
            // precedes the street; names A, B, C and street D show as "ABC D".
            tvAddress.setText(address.getProvince_name() + address.getCity_name() + address.getDistrict_name() + " " + address.getAddress());
            addressID = address.getId();
            Log.e("xxxxx",addressID);
        }
        else if (requestCode == 35 && resultCode == Activity.RESULT_OK) {
            // The coupon picker's id, price, name and expiration_time extras replace whatever
            // coupon came with the order.
            coupon_id = data.getStringExtra("id");
            tvCoupon.setText("¥" + data.getStringExtra("price") + "  " + data.getStringExtra("name"));
            // 长按展示的也是新选的优惠券
            couponInfoBean = new ConfirmBean.CouponInfoBean();
            couponInfoBean.setUser_coupon_id(coupon_id);
            couponInfoBean.setCoupon_price(data.getStringExtra("price"));
            couponInfoBean.setCoupon_name(data.getStringExtra("name"));
            couponInfoBean.setExpiration_time(data.getStringExtra("expiration_time"));

        } else {
            //返回刷新数据
            if (type_from == 1) {
                //商学院
                presenter.confirmOrderr_school(course_id);
            } else {
                //在线课程
                presenter.confirmOrderr_live(course_id);
            }
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void confirmOrder(ConfirmBean bean) {
        // A null tvTitle is treated as the views no longer being bound, and the reply is ignored.
        if (bean == null || tvTitle == null) {
            return;
        }
        ImageLoader.loadImage(context, ivGoods, bean.getCourse_photo());
        tvName.setText(bean.getCourse_name());
        tvMoneyTotal.setText("¥" + bean.getPrice());
        // A coupon is shown only when coupon_info has a non-empty price, and it then becomes the
        // coupon_id used for payment; otherwise the previous coupon values stay.
        if (bean.getCoupon_info() != null && !TextUtils.isEmpty(bean.getCoupon_info().getCoupon_price())) {
            llCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("¥" + bean.getCoupon_info().getCoupon_price() + "  " + bean.getCoupon_info().getCoupon_name());
            couponInfoBean = bean.getCoupon_info();
            coupon_id = bean.getCoupon_info().getUser_coupon_id();
        }
        // is_book 1 shows and prefills the address block, and any other value hides it.
        if (bean.getIs_book() == 1) {
            llAddress.setVisibility(View.VISIBLE);
            if (bean.getAddress_info() != null) {
                if (!TextUtils.isEmpty(bean.getAddress_info().getConsignee())) {
                    tvReceiver.setText(bean.getAddress_info().getConsignee());
                }
                tvTel.setText(bean.getAddress_info().getMobile());
                tvAddress.setText(bean.getAddress_info().getAddress_name());
                // An empty address_id leaves addressID from an earlier pick unchanged.
                if (!TextUtils.isEmpty(bean.getAddress_info().getAddress_id())) {
                    addressID = bean.getAddress_info().getAddress_id();
                }
            }
        } else {
            llAddress.setVisibility(View.GONE);
        }
    }


    @Override
    public void payment(String result) {
        // The try covers only creating and starting the thread; exceptions inside run() are not
        // caught here.
        try {
            final String orderInfo = result;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // The Alipay call runs on its own thread. The result string is posted to
                    // mHandler, which was created with the constructing thread's looper (the main
                    // thread), so handleMessage can touch views.
                    PayTask alipay = new PayTask(ConfirmActivity.this);
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void payOrderWX(WXBean wx) {
        // The API is created and registered with the app id from the server reply before sendReq.
        // This screen receives the pay outcome later, through the com.lnkj.wxpay broadcast.
        IWXAPI api = WXAPIFactory.createWXAPI(context, wx.getAppid(), true);
        api.registerApp(wx.getAppid());
        PayReq req = new PayReq();
        req.appId = wx.getAppid();
        req.partnerId = wx.getPartnerid();
        req.prepayId = wx.getPrepayid();
        req.packageValue = wx.getPackageX();
        req.nonceStr = wx.getNoncestr();
        // timeStamp is a String field in PayReq, so the value is turned into text by
        // concatenation.
        req.timeStamp = wx.getTimestamp() + "";
        req.sign = wx.getSign();
        api.sendReq(req);
    }

    /**
     * onEmpty just closes the screen, while onError first opens MyCourseActivity.
     */
    @Override
    public void onEmpty() {
        finish();
    }

    @Override
    public void onError() {
        Intent intent=new Intent(this, MyCourseActivity.class);
        startActivity(intent);
        ConfirmActivity.this.finish();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status 9000 means success, 8000 means the result is still awaiting
                    // confirmation, and anything else is a failure; only success leaves this
                    // screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showLong("支付成功");
                        Intent intent=new Intent();
                        intent.setAction("com.lnkj.weixin.back");
                        intent.putExtra("msg","支付宝返回");
                        // This goes through the activity's global sendBroadcast with action
                        // com.lnkj.weixin.back, so the local AliPayCastReceiver does not receive
                        // it.
                        sendBroadcast(intent);
                        Intent intent2=new Intent(ConfirmActivity.this, MyCourseActivity.class);
                        startActivity(intent2);
                        ConfirmActivity.this.finish();
                    } else {
                        // “8000”表示支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showLong( "支付结果确认中");
                        } else {
                            ToastUtils.showLong( "支付失败,请稍后重试");
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // For SDK_AUTH_FLAG, obj must be a Map<String, String>, or the cast fails.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showLong( "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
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
    /**
     * Registered in processLogic and removed in onDestroy. It reads the response extra, which is 0
     * when missing, and picks a toast message for it.
     */
    public class AliPayCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = "";
            int response = intent.getIntExtra("response", 0);
            switch (response) {
                case 0:
                    msg = "支付成功";
                    // Code 0 also sets result 9000 for the caller before the common steps that
                    // follow.
                    ConfirmActivity.this.setResult(9000);
                    ConfirmActivity.this.finish();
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
            // Every code, success or not, shows its message, opens MyCourseActivity and closes
            // this screen, so a broadcast without a response extra is handled as code 0.
            ToastUtils.showLong(msg);
            Intent intent2=new Intent(ConfirmActivity.this, MyCourseActivity.class);
            startActivity(intent2);
            ConfirmActivity.this.finish();
        }
    }

}
