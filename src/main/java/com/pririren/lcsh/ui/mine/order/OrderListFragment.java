/*
 * Shows one status tab of the user's orders as a paged list with pull-to-refresh and load-more,
 * and starts payment or deletion from each row. processLogic wires up the adapter and refresh
 * layout and triggers the first refresh. Each refresh or load-more asks the presenter for a page,
 * and the reply lands in getOrderShopList, which rebuilds myOrderList, the same list the adapter
 * shows. Payment goes through the presenter to payOrderWX or payment; the Alipay result comes back
 * through mHandler, and AliPayCastReceiver reacts to local broadcasts. processLogic relies on the
 * views and presenter set up in getLayout.
 */
package com.pririren.lcsh.ui.mine.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseFragment;
import com.pririren.lcsh.ui.mine.shop.confirm.WXBean;
import com.pririren.lcsh.util.payali.AuthResult;
import com.pririren.lcsh.util.payali.PayResult;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseFragment implements OrderListContract.View {
    @BindView(R.id.rv_mList)
    RecyclerView rv;
	@BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;

    /**
     * The adapter is given this same list instance in processLogic and in every setNewData call,
     * so a row position in the click handlers indexes straight into it.
     */
    private List<MyOrderModel> myOrderList = new ArrayList();
    private OrderListAdapter adapter;
    /**
     * Tab filter read from the arguments and sent to the server as the string type parameter, for
     * example 2 becomes "2".
     */
    private int status;
    /**
     * One-based page number: a refresh resets it to 1 and each load-more advances it by one.
     */
    private int page = 1;
	String addressID;
    Unbinder unbinder;
    OrderListContract.Presenter presenter;
	/**
	 * What codes for mHandler: 1 carries the Alipay pay result string, 2 carries an auth result
	 * map.
	 */
	private static final int SDK_PAY_FLAG = 1; //支付宝
	private static final int SDK_AUTH_FLAG = 2;
	private LocalBroadcastManager localBroadcastManager;
	private AliPayCastReceiver aliPayCastReceiver;
	int type =1;

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // srl is null once the view is unbound, and a network reply can still arrive after that.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A failed load-more steps page back, so the next one asks for the same page again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in processLogic. Without it the receiver would keep running
        // after unbind and reach a null srl.
        localBroadcastManager.unregisterReceiver(aliPayCastReceiver);
        unbinder.unbind();
    }

	/**
	 * Receives local broadcasts with the payment outcome code, shows it as a toast and reloads the
	 * list.
	 */
	public class AliPayCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {//intent为你想要传输的数据
			// A missing extra reads as 0 and takes the success branch. The codes 0, -2, -4 and -5
			// stand for success, cancelled, refused and not supported.
			int response = intent.getIntExtra("response", 0);
			String result;
			switch (response) {
				case 0:
					result = "支付成功";
					//终于支付成功了
					getActivity().setResult(9000);
					break;
				case -2:
					result = "支付取消";
					break;
                case -4:
                    result = "支付被拒绝";
                    break;
                case -5:
                    result = "支付不支持";
                    break;
				default:
					result = "未知错误";
					break;
			}
			ToastUtils.showLong(result);
			// The list is reloaded whatever the outcome, so the rows show the orders' current
			// status.
			srl.autoRefresh();
		}
	}



    @Override
    public void getOrderShopList(List<MyOrderModel> data) {
			if(srl!=null) {
				srl.finishLoadmore();
				srl.finishRefresh();
			}
		// A null reply for the first page shows the empty view and ends load-more, so the list
		// cannot keep paging from nothing.
		if(data==null && page==1) {
			adapter.loadMoreEnd();//防止第二页请求失败后不能加载更多
			adapter.setEmptyView(R.layout.empty_layout);
			return;
		}
			// A null reply for a later page also ends load-more. The rows already loaded stay in
			// place.
			if (data ==null) {
				adapter.loadMoreEnd();//防止第二页请求失败后不能加载更多
				adapter.setEmptyView(R.layout.empty_layout);
				return;
		}if(data.size() < 1 && page ==1 ) {
			myOrderList.clear();
			adapter.setNewData(myOrderList);
			adapter.setEmptyView(R.layout.empty_layout);
				return;
			}
			// Page 1 replaces the list and later pages append to it. For example, 10 orders from
			// page 1 followed by 10 from page 2 leave 20 rows.
			if(page ==1){
				myOrderList.clear();
			}

			myOrderList.addAll(data);
			adapter.setNewData(myOrderList);
			adapter.loadMoreComplete();//防止解除不了listview禁止滑动事件

    }

    @Override
    public void delOrderShop() {
	    	// Reloading from page 1 is how the deleted order disappears, since no row is removed
	    	// locally.
	    	autoRefresh();
    }

    TextCallBack textCallBack;

	@Override
	public void payment(final String orderInfo) {
			try {
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						PayTask alipay = new PayTask(getActivity());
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

	/**
	 * 微信支付
	 */
	@Override
	public void payOrderWX(WXBean data) {
		// Copies the server-signed fields of WXBean into a PayReq; timeStamp is a String field,
		// hence the concatenation. The app is registered with its id before sendReq, and the
		// outcome does not come back through this method.
		IWXAPI api = WXAPIFactory.createWXAPI(context, data.getAppid(), true);
		api.registerApp(data.getAppid());
		PayReq request = new PayReq();
		request.appId = data.getAppid();
		request.partnerId = data.getPartnerid();
		request.prepayId = data.getPrepayid();
		request.packageValue = data.getPackageX();
		request.nonceStr = data.getNoncestr();
		request.timeStamp = data.getTimestamp()+"";
		request.sign = data.getSign();
		api.sendReq(request);
	}

	//1支付宝
	private Handler mHandler = new Handler() {
		// A Handler built without a Looper binds to the looper of the thread that constructs the
		// fragment, so handleMessage runs there rather than on the pay thread.
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				//支付宝支付信息
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((String) msg.obj);
					String resultInfo = payResult.getResult();//同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						ToastUtils.showLong("支付成功");
						// The UI work below needs the activity, which is gone if the screen was
						// left while paying.
						if (getActivity() == null) {
							break; // the screen was left while paying
						}
						Intent intent = new Intent();
						// This goes out through the activity's global sendBroadcast with a
						// different action, so AliPayCastReceiver on the local manager does not
						// receive it.
						intent.setAction("com.lnkj.weixin.back");
						intent.putExtra("msg", "支付宝返回");
						getActivity().sendBroadcast(intent);
						Intent intent0 = new Intent(getActivity(), OrderActivity.class);
						startActivity(intent0);
						autoRefresh();
					} else {
						// 判断resultStatus 为非9000则代表可能支付失败
						// 支付宝支付结果确认中
						if (TextUtils.equals(resultStatus, "8000")) {
							ToastUtils.showLong("支付结果确认中");
						} else {
							ToastUtils.showLong("支付失败,请稍后重试");
						}
					}
					break;
				}
				// Authorisation succeeds only when both the status is "9000" and the result code
				// is "200"; the auth code is shown either way.
				case SDK_AUTH_FLAG: {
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

    public void setTextCallBack(TextCallBack textCallBack) {
        this.textCallBack = textCallBack;
    }

    public TextCallBack getTextCallBack() {
        return textCallBack;
    }

    public interface TextCallBack {
        void onTextChanged(MyOrderModel addressModel);
    }


    @Override
    public View getLayout(LayoutInflater inflater) {
        // Binding stores the unbinder that onDestroyView releases, and the presenter is attached
        // here before any request is made.
        View v = inflater.inflate(R.layout.myorder_list_layout, null);
        unbinder = ButterKnife.bind(this, v);
        presenter = new OrderListPresenter(context);
        presenter.attachView(this);
		// The status defaults to 0 when the fragment was not created through newInstance.
		status = getArguments().getInt("status", 0);
		return v;
    }

    @Override
    protected void processLogic() {
	    rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderListAdapter(myOrderList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
		adapter.disableLoadMoreIfNotFullPage(rv);
		// Only broadcasts with the action "com.lnkj.wxpay" sent through this local manager reach
		// the receiver.
		localBroadcastManager =LocalBroadcastManager.getInstance(getActivity());
        aliPayCastReceiver =new AliPayCastReceiver();
		IntentFilter intentFilter =new IntentFilter();
		intentFilter.addAction("com.lnkj.wxpay");
		localBroadcastManager.registerReceiver(aliPayCastReceiver,intentFilter);
	    srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
		    @Override
		    public void onLoadmore(RefreshLayout refreshlayout) {
			    // The page is advanced before the request; onError steps it back, so a failed page
			    // is requested again on the next load-more.
			    page++;
			    presenter.getOrderShopList(page,status+"");
		    }

		    @Override
		    public void onRefresh(RefreshLayout refreshlayout) {
			    page = 1;
			    presenter.getOrderShopList(page,status+"");
		    }
	    });
		// Triggers onRefresh, which loads page 1; this is the screen's first data request.
		srl.autoRefresh();
	    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
		    @Override
		    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent =new Intent(getActivity(), OrderDetailActivity.class);
			    // The row position indexes into myOrderList, the adapter's own data list.
			    intent.putExtra("order_id",myOrderList.get(position).getId());
			    startActivity(intent);
		    }
	    });
	    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
		    @Override
		    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
			    switch (view.getId()) {
				    case R.id.tv_detail:
					    Intent intent=new Intent(getActivity(),OrderDetailActivity.class);
					    intent.putExtra("order_id",myOrderList.get(position).getId());
					    startActivity(intent);
					    break;
				    // The pay request sends the row order's goods, address and pay_type, and
				    // pay_type picks which payment callback answers.
				    case R.id.tv_paynow:
				    	//确认去支付
					    presenter.goToPay(myOrderList.get(position).getGoods_id(),
							    myOrderList.get(position).getAddress_id(),
							    myOrderList.get(position).getPay_type());
					    break;
				    case R.id.tv_cancel:
                        // Deletion is sent only after the user confirms; the final position is
                        // captured so the dialog's click can find the order.
                        new AlertDialog.Builder(context)
                                .setMessage("确定删除该订单?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        presenter.delOrderShop(myOrderList.get(position).getId());
                                    }
                                })
                                .setNegativeButton("否",null)
                                .show();

					    break;
			    }
		    }
	    });
    }



    /**
     * The status is kept in the fragment arguments, which the framework restores when the fragment
     * is recreated, and getLayout reads it from there.
     */
    public static OrderListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        OrderListFragment frag = new OrderListFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * srl is null after unbind, so a late caller such as a delete reply cannot crash here.
     */
    public void autoRefresh() {
	    if(srl!=null)
		    srl.autoRefresh();
    }

}
