/*
 * Shows the user's bean balance and sign-in state above a two-column grid of goods that is paged
 * from the server, with pull-to-refresh and load-more. All server calls go through the presenter,
 * which answers through the View callbacks here. The page counter is advanced by the refresh
 * listener and rolled back by getGoodsList and onError when a page brings nothing. Tapping the
 * sign-in text sends the sign-in request; its reply opens DialogSignActivity, and returning from
 * that dialog re-queries the balance.
 */
package com.pririren.lcsh.ui.mine.mybean;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.mine.exchange.ExchangeActivity;
import com.pririren.lcsh.ui.mine.mydata.MyDataBean;
import com.pririren.lcsh.ui.mine.shop.GoodListBean;
import com.pririren.lcsh.ui.mine.shop.shopdetail.ShopDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyBeanActivity extends BaseActivity implements MyBeanContract.View {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;

    MyBeanContract.Presenter presenter;

    private MyBeanAdapter adapter;

    /**
     * Backing list owned by this activity and handed to the adapter. It is cleared and refilled in
     * place, so item clicks index the same list the grid shows.
     */
    private List<GoodListBean> goodListBeanList = new ArrayList<>();
    /**
     * One-based number of the page last requested. It is incremented before a load-more request
     * and decremented when that page fails or comes back empty.
     */
    private int page = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mybean);
        ButterKnife.bind(this);

        tvTitle.setText("我的联豆");
        btnEdit.setVisibility(View.VISIBLE);
        btnEdit.setText("兑换记录");

        presenter = new MyBeanPresenter(context);
        presenter.attachView(this);

        presenter.getBeanNum();
    }

    @Override
    protected void processLogic() {
        //RecyclerView
        rv.setLayoutManager(new GridLayoutManager(context,2));
        adapter = new MyBeanAdapter(goodListBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

        //下拉刷新，上拉加载
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                presenter.getGoodsList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1; srl.autoRefresh below triggers this once
                // when the screen opens.
                page = 1;
                presenter.getGoodsList(page);
            }
        });

        //自动刷新
        srl.autoRefresh();

        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyBeanActivity.this,ShopDetailActivity.class);
                // position indexes goodListBeanList directly, which holds because the adapter was
                // given that same list.
                intent.putExtra("goods_id",goodListBeanList.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @OnClick({R.id.btnEdit, R.id.tv_sign, R.id.btnLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btnEdit:
                startActivity(new Intent(this,ExchangeActivity.class));
                break;
            case R.id.tv_sign:
                presenter.toSign();
                break;
        }
    }

    @Override
    public void onError() {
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
    public void onEmpty() {
    }


    @Override
    public void getGoodsList(List<GoodListBean> data) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }

        //没有数据的情况
        if (data == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }else if (data == null) {
            page--;
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        // An empty first page clears any rows left from before, so a refresh that finds nothing
        // replaces the old grid with the empty layout.
        if (data.size() < 1 && page == 1) {
            goodListBeanList.clear();
            adapter.setNewData(goodListBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        //无更多数据
        if (data.size() < 1) {
            page--;
            adapter.loadMoreEnd();
            return;
        }

        // A refresh replaces the rows; a later page is appended to them.
        if (page == 1) {
            goodListBeanList.clear();
        }

        goodListBeanList.addAll(data);
        adapter.setNewData(goodListBeanList);
        adapter.loadMoreComplete();
    }

    @Override
    public void goToGetUserInfo(MyDataBean bean) {
        // A null tvTitle means unbind has cleared the view fields, so the reply is dropped instead
        // of touching views.
        if (bean == null || tvTitle == null) {
            return;
        }
        if (bean.getIs_sign() == 0) {
            tvSign.setText("立即签到");
        } else {
            tvSign.setText("已签到");
        }
    }

    @Override
    public void getBeanNum(MyBean bean) {
        if (bean == null || tvTitle == null) {
            return;
        }
        tvBean.setText("当前"+bean.getUser_lian_bean()+"个");
        if (bean.getIs_sign() == 0) {
            tvSign.setText("立即签到");
        } else {
            tvSign.setText("已签到");
        }
    }

    @Override
    public void toSign(String data) {
        Intent intent = new Intent(this, DialogSignActivity.class);
        intent.putExtra("data",data);
        // Request code 11 is what onActivityResult checks before it refreshes the balance.
        startActivityForResult(intent,11);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so closing the dialog by either button re-queries the balance
        // and the sign-in text.
        if (requestCode == 11) {
            presenter.getBeanNum();
        }
    }
}
