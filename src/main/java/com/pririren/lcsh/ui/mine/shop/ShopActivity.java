/*
 * Shows the goods catalogue in a two-column grid with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped item. The refresh layout's callbacks set the page counter and ask the
 * presenter for that page. The presenter answers through getGoodsList or onError, which stop the
 * spinners and then replace or extend the shared goodListBeanList before handing it to the
 * adapter. The page field is the only paging state: refresh resets it to 1, load-more advances it,
 * and failed or null answers on later pages move it back.
 */
package com.pririren.lcsh.ui.mine.shop;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.mine.shop.shopdetail.ShopDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity implements ShopContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;


    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;

    ShopContract.Presenter presenter;

    /**
     * Backing list shared with the adapter and the item click handler, so a clicked position
     * indexes straight into it.
     */
    private List<GoodListBean> goodListBeanList = new ArrayList<>();
    private ShopAdapter adapter;
    /**
     * The 1-based page number of the latest request.
     */
    private int page = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        tvTitle.setText("商城");
        presenter = new ShopPresenter(context);
        // Attaching here lets the presenter's responses reach this activity.
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new ShopAdapter(goodListBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

        // 设置下拉刷新，上拉加载更多的监听事件
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                presenter.getGoodsList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getGoodsList(page);
            }
        });
        //刷新商品列表
        srl.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopActivity.this, ShopDetailActivity.class);
                // The item's id is passed to the detail screen as the extra "goods_id".
                intent.putExtra("goods_id", goodListBeanList.get(position).getId());
                startActivity(intent);
            }
        });

    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void getGoodsList(List<GoodListBean> goodsList) {
        // 完成刷新
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null answer on page 1 ends load-more and shows the empty view while leaving the list
        // unchanged. A null answer on page 3 also steps page back to 2, so the next load-more asks
        // for page 3 again.
        if (goodsList == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        } else if (goodsList == null) {
            page--;
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        } else {
            // An empty but non-null first page clears the list, so stale items disappear and the
            // empty view shows.
            if (goodsList.size() < 1 && page == 1) {
                goodListBeanList.clear();
                adapter.setNewData(goodListBeanList);
                adapter.setEmptyView(R.layout.empty_layout);
            } else {

                // Page 1 replaces the list and later pages append to it; for example, page 2 with
                // 10 items after a first page of 10 shows 20. An empty later page appends nothing
                // but still marks load-more complete.
                if (page == 1) {
                    goodListBeanList.clear();
                }
                goodListBeanList.addAll(goodsList);
                adapter.setNewData(goodListBeanList);
                adapter.loadMoreComplete();
            }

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
}
