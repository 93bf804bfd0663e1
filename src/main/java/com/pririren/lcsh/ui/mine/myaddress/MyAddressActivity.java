/*
 * Shows the user's saved addresses in a paged list with pull-to-refresh and load-more. The page
 * counter and the list backing the adapter are shared between the refresh listener and the
 * presenter's callback. The presenter is created and attached here before any request starts.
 * Editing, setting the default and deleting send requests through the presenter, and each success
 * reloads page 1 through srl.autoRefresh(). When started with the isChoseAddress extra, tapping a
 * row returns that address to the caller instead of doing nothing.
 */
package com.pririren.lcsh.ui.mine.myaddress;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.mine.myaddress.addressdetail.AddressDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity implements MyAddressContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_newAddress)
    TextView tvNewAddress;

    private MyAddressAdapter adapter;
    /**
     * The adapter holds this same list instance, and click handlers index into it by adapter
     * position, so it has to match what the RecyclerView shows.
     */
    private List<MyAddressBean> myAddressBeanList = new ArrayList<>();
    /**
     * Page sent with each request: reset to 1 on refresh and incremented on load-more.
     * getAddressList reads it to decide between replacing and appending.
     */
    private int page = 1;
    MyAddressContract.Presenter presenter;

    /**
     * Stays false when the extra is absent, so a plain launch ignores row taps.
     */
    private boolean isChoseAddress = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.my_address_list_layout);
        ButterKnife.bind(this);
        tvTitle.setText("收货地址");
        // Attaching before processLogic matters because the presenter forwards results only while
        // a view is attached.
        presenter = new MyAddressPresenter(context);
        presenter.attachView(this);
        isChoseAddress=getIntent().getBooleanExtra("isChoseAddress",false);
    }

    @Override
    protected void processLogic() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAddressAdapter(myAddressBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        // Both gestures call the same presenter method and differ only in the page number. For
        // example, after two load-mores page is 3; pulling down sets it back to 1, and the reply
        // then replaces the list.
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                presenter.getAddressList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getAddressList(page);
            }
        });
        // Fires onRefresh, so opening the screen loads page 1. The same call reloads the list
        // after edits, deletes and default changes.
        srl.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //如果是选择地址
                if (isChoseAddress) {
                    Intent intent=new Intent();
                    // The chosen bean goes back to the caller as a JSON string under "address",
                    // and the caller must parse it.
                    intent.putExtra("address",JSON.toJSONString(myAddressBeanList.get(position)));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_edit: {
                        //编辑和添加一样
                        Intent intent=new Intent(MyAddressActivity.this,AddressDetailActivity.class);
                        // Passing the id makes the detail screen work on this entry, while the
                        // new-address button passes none. Both use request code 11 so
                        // onActivityResult refreshes after either.
                        intent.putExtra("id",myAddressBeanList.get(position).getId());
                        startActivityForResult(intent,11);
                    }
                    break;
                    case R.id.ll_default:
                        // Only the positive button sends the request. The negative button has a
                        // null listener and just closes the dialog.
                        new AlertDialog.Builder(context).setMessage("确定设为默认地址?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                       // The checkbox is not changed locally. On success
                                       // setDefaultAddress() below reloads page 1, so the new
                                       // default shows from server data.
                                       presenter.setDefaultAddress(myAddressBeanList.get(position).getId());
                                    }
                                }).setNegativeButton("否",null).show();
                        break;
                    case R.id.ll_delete:
                        // On success delAddress() below reloads page 1, and that reload removes
                        // the row.
                        new AlertDialog.Builder(context).setMessage("删除此地址?")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //请求删除
                                        presenter.delAddress(myAddressBeanList.get(position).getId());
                                    }
                                }).setNegativeButton("否",null).show();
                        break;
                }
            }
        });
    }

    /**
     * ButterKnife binds this method to the back button and the new-address label.
     */
    @OnClick({R.id.btnLeft, R.id.tv_newAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_newAddress:
                //添加新的收货地址
                Intent intent=new Intent(this,AddressDetailActivity.class);
                // No id extra is sent, which is what tells the detail screen to add an address
                // rather than edit one.
                startActivityForResult(intent,11);
                break;
        }
    }

    /**
     * Receives one page from the presenter. Both spinners are stopped first, since either gesture
     * may have started the request. A null list ends load-more and shows the empty layout. An
     * empty page 1 clears the rows. Otherwise page 1 replaces the rows and later pages append: for
     * example, 10 rows plus a page 2 of 5 gives 15.
     */
    @Override
    public void getAddressList(List<MyAddressBean> list) {
        // Guards against the view binding having been cleared before the reply arrives.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (list == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (list == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Without clearing here, rows from an earlier load would stay visible behind the empty
        // view.
        if (list.size() < 1 && page == 1) {
            myAddressBeanList.clear();
            adapter.setNewData(myAddressBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (page == 1) {
            myAddressBeanList.clear();
        }
        // An empty later page falls through to here, adds nothing and still completes load-more.
        myAddressBeanList.addAll(list);
        adapter.setNewData(myAddressBeanList);
        adapter.loadMoreComplete();
    }

    @Override
    public void setDefaultAddress() {
        // 只需要刷新列表，状态已改变
        srl.autoRefresh();
    }

    @Override
    public void delAddress() {
         srl.autoRefresh();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 11 with RESULT_OK reloads. Backing out of the detail screen leaves the list as
        // it is.
        if (requestCode==11 && resultCode==RESULT_OK) {
            //刷新列表
            srl.autoRefresh();
        }
    }
}
