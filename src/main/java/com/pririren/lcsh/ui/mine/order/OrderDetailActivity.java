/*
 * Shows one shop order fetched by order id and lets the user open its goods, delete an unpaid
 * order or pay it with Alipay or WeChat. loadViewLayout binds the views and asks the presenter for
 * the order, and the presenter answers through getOrderShopInfo. That method stores the bean and
 * fills the texts, and the order status decides which buttons show. Delete and pay clicks read the
 * stored bean and go back through the presenter, which answers with delOrderShop, payment or
 * payOrderWX. Alipay results return through mHandler, and WeChat results arrive as a local
 * broadcast caught by AliPayCastReceiver.
 */
package com.pririren.lcsh.ui.mine.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.mine.shop.confirm.WXBean;
import com.pririren.lcsh.ui.mine.shop.shopdetail.ShopDetailActivity;
import com.pririren.lcsh.util.ImageLoader;
import com.pririren.lcsh.util.payali.AuthResult;
import com.pririren.lcsh.util.payali.PayResult;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {
    /**
     * Values for Message.what on mHandler; payment posts SDK_PAY_FLAG with the Alipay result
     * string, and each flag selects how msg.obj is read.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    OrderDetailContract.Presenter presenter;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_ordernumber)
    TextView tvOrdernumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_payway)
    TextView tvPayway;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_paynow)
    TextView tvPaynow;
    //待付款时有的
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    /**
     * Copied from the loaded order so the goods row can open ShopDetailActivity; it stays null
     * until getOrderShopInfo receives a bean.
     */
    String goods_id;
    /**
     * Built in a field initializer, so it is tied to the thread that creates the activity;
     * handleMessage runs there and may update the UI and call finish, while the payment thread
     * only posts to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // In this case msg.obj is the raw String returned by PayTask.pay in payment,
                    // and PayResult pulls the status out of it.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    /*
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showLong("支付成功");
                        //将广播发送出去
                        Intent intent = new Intent();
                        // Sent system-wide with sendBroadcast under an action other than the one
                        // AliPayCastReceiver listens for, so it reaches receivers registered for
                        // this action rather than this screen's receiver.
                        intent.setAction("com.lnkj.weixin.back");
                        intent.putExtra("msg", "支付宝返回");
                        sendBroadcast(intent);//将广播发送出去
                        // The screen closes only on status 9000; on 8000 or any other status the
                        // user stays on the order and can pay again.
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showLong("支付结果确认中");
                        } else {
                            ToastUtils.showLong("支付失败,请稍后重试");
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // In this case msg.obj must be a Map of result fields, not a String, and
                    // success needs both the status and the result code to match.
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
    /**
     * Read from the launching Intent's "order_id" extra; here it is used only for the first fetch
     * in loadViewLayout.
     */
    String order_id;
    int type=1;
    private LocalBroadcastManager localBroadcastManager;
    private AliPayCastReceiver aliPayCastReceiver;
    /**
     * The last order passed to getOrderShopInfo; it is null until that callback delivers data, and
     * the delete and pay clicks read their ids and pay type from it.
     */
    OrderDetailBean orderDetailBean;

    @Override
    protected void loadViewLayout() {
        // ButterKnife.bind has to follow setContentView so the @BindView fields exist before
        // tvTitle is set and before the order reply fills them; the presenter is attached before
        // the request so its reply has a view to call.
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);
        tvTitle.setText("订单详情");
        order_id = getIntent().getStringExtra("order_id");
        presenter = new OrderDetailPresenter(context);
        presenter.attachView(this);
        presenter.getOrderShopInfo(order_id);
    }

    @Override
    protected void processLogic() {
        // Registered with LocalBroadcastManager, so only in-process broadcasts with action
        // "com.lnkj.wxpay" sent through the same manager arrive; onDestroy unregisters it through
        // localBroadcastManager set here.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        aliPayCastReceiver = new AliPayCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lnkj.wxpay");
        localBroadcastManager.registerReceiver(aliPayCastReceiver, intentFilter);
    }

    /**
     * Turns the int "response" extra into a toast and then closes the screen for every code. A
     * missing extra reads as 0 and takes the success branch, the only branch that also sets the
     * result code 9000 for the calling activity.
     */
    public class AliPayCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String msg = "";

            switch (intent.getIntExtra("response", 0)) {
                case 0:
                    msg = "支付成功";
                    OrderDetailActivity.this.setResult(9000);
                    finish();
                    break;
                case -5:
                    msg = "支付不支持";
                    break;
                case -4:
                    msg = "支付被拒绝";
                    break;
                case -2:
                    msg = "支付取消";
                    break;
                default:
                    msg = "未知错误";
                    break;
            }
            ToastUtils.showLong(msg);
            finish();
        }
    }

    /**
     * Receives clicks from the five views wired in OrderDetailActivity_ViewBinding, dispatched by
     * view id.
     */
    @OnClick({R.id.ll_goods,R.id.btnLeft, R.id.tv_detail, R.id.tv_cancel, R.id.tv_paynow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_goods:
                Intent intent=new Intent(OrderDetailActivity.this, ShopDetailActivity.class);
                // If the order has not loaded yet, goods_id is null and ShopDetailActivity is
                // started without an id.
                intent.putExtra("goods_id",goods_id);
                startActivity(intent );
                break;
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_detail:
                break;
            case R.id.tv_cancel:
                // Deletion needs confirmation: only "是" sends the request, the negative button
                // just closes the dialog, and success returns through delOrderShop;
                // orderDetailBean must already be loaded.
                new AlertDialog.Builder(context).setMessage("确定删除该订单?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                presenter.delOrderShop(orderDetailBean.getId());
                            }
                        }).setNegativeButton("否", null).show();
                break;
            // Pays again with the loaded order's goods, address and saved pay type; the presenter
            // chooses Alipay or WeChat from that type and replies through payment or payOrderWX.
            case R.id.tv_paynow:
                //支付
                presenter.goToPay(orderDetailBean.getGoods_id(), orderDetailBean.getAddress_id(), orderDetailBean.getPay_type());
                break;
        }
    }

    @Override
    public void getOrderShopInfo(final OrderDetailBean orderDetailBean) {
        // A null tvTitle means the view fields have been cleared by unbind, so nothing is drawn; a
        // null bean leaves both the screen and the stored order unchanged.
        if (orderDetailBean != null && tvTitle != null) {
            this.orderDetailBean = orderDetailBean;
            goods_id = orderDetailBean.getGoods_id();
            // Pay type 1 labels Alipay and 2 WeChat, the same codes goToPay branches on; any other
            // value keeps the layout's text.
            if (orderDetailBean.getPay_type() == 1) {
                tvPayway.setText("付款方式：支付宝支付");
            } else if (orderDetailBean.getPay_type() == 2) {
                tvPayway.setText("付款方式：微信支付");
            }
            tvReceiver.setText(orderDetailBean.getConsignee());
            tvTel.setText(orderDetailBean.getMobile());
            tvAddress.setText(orderDetailBean.getAddress());
            // Goods fields are filled only when good_info is present; both the item total and the
            // amount show the goods' single price, for example "¥99" in both.
            if (orderDetailBean.getGood_info() != null) {
                ImageLoader.loadImage(context, ivGoods, orderDetailBean.getGood_info().getPic_ids());
                tvName.setText(orderDetailBean.getGood_info().getGoods_name());
                tvMoneyTotal.setText("¥" + orderDetailBean.getGood_info().getPrice());
                tvAmount.setText("¥" + orderDetailBean.getGood_info().getPrice());
            }
            tvDiscount.setText("豆豆抵现" + orderDetailBean.getDiscount_price() + "元");
            tvPrice.setText("¥" + orderDetailBean.getTotal_price());
            // Status 0 is the only case that shows the bottom bar with delete and pay; 1, 2 and 3
            // show tvDetail instead, and any other value hides all four views and leaves the
            // status label without a value.
            if (orderDetailBean.getOrder_status() == 0) {//待付款
                tvStatus.setText("订单状态：未支付");
                tvDetail.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvPaynow.setVisibility(View.VISIBLE);
            } else if (orderDetailBean.getOrder_status() == 1) {//待发货
                tvStatus.setText("订单状态：待发货");
                tvDetail.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPaynow.setVisibility(View.GONE);
            } else if (orderDetailBean.getOrder_status() == 2) {//已发货
                tvStatus.setText("订单状态：已发货");
                tvDetail.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPaynow.setVisibility(View.GONE);
            } else if (orderDetailBean.getOrder_status() == 3) {//已完成
                tvStatus.setText("订单状态：已完成");
                tvDetail.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPaynow.setVisibility(View.GONE);
            }else {
                tvStatus.setText("订单状态：");
                ll_bottom.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPaynow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * RESULT_OK lets the caller tell the order was deleted.
     */
    @Override
    public void delOrderShop() {
        // The presenter calls this only after the server has accepted the delete request.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void payment(final String orderInfo) {
        // orderInfo is the signed order string from the server. PayTask.pay blocks until the
        // Alipay flow ends, so it runs on a new thread and hands its result string to mHandler
        // under SDK_PAY_FLAG.
        try {

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderDetailActivity.this);
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void payOrderWX(WXBean wxBean) {
        //初始化IWXAPI接口
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, wxBean.getAppid(), true);
        // registerApp with the same app id has to happen before sendReq for WeChat to accept the
        // request.
        msgApi.registerApp(wxBean.getAppid());
        PayReq request = new PayReq();
        request.appId = wxBean.getAppid();
        request.partnerId = wxBean.getPartnerid();
        request.prepayId = wxBean.getPrepayid();
        request.packageValue = wxBean.getPackageX();
        request.nonceStr = wxBean.getNoncestr();
        // PayReq holds the timestamp as text, so the bean's value is turned into a String.
        request.timeStamp = wxBean.getTimestamp() + "";
        request.sign = wxBean.getSign();
        msgApi.sendReq(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the receiver from calling finish on a destroyed activity;
        // localBroadcastManager must have been set by processLogic.
        localBroadcastManager.unregisterReceiver(aliPayCastReceiver);
    }
}
