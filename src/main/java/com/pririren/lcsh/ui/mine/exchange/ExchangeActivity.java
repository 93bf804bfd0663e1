/*
 * Shows the user's exchange records in a paged list. Pull-to-refresh loads page 1, pull-up loads
 * the next page, and each result comes back through getExchangeLog or onError. The page field is
 * shared between the refresh listener and those callbacks, so a callback reads its list against
 * the current value of page. The presenter is created and attached in loadViewLayout, before
 * processLogic starts the first refresh.
 */
package com.pririren.lcsh.ui.mine.exchange;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity implements ExchangeContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;

    private List<ExChangeBean> exChangeBeanList = new ArrayList<>();
    private ExchangeAdapter adapter;
    ExchangeContract.Presenter presenter;
    /**
     * One-based number of the last page requested. It is rolled back when a later page comes back
     * empty or fails.
     */
    private int page = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        tvTitle.setText("兑换记录");
        presenter = new ExchangePresenter(context);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExchangeAdapter(exChangeBeanList);
        adapter.bindToRecyclerView(rv);
        //上拉加载
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                presenter.getExchangeLog(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getExchangeLog(page);
            }
        });
        // Triggers onRefresh, which loads page 1 as soon as the screen opens.
        srl.autoRefresh();
    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getExchangeLog(List<ExChangeBean> list) {
        // A null tvTitle means the views are no longer bound, so a late response is ignored.
        if (tvTitle == null) {
            return;
        }
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null list ends loading and shows the empty layout on any page. Rows already in the
        // list are kept.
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

        // An empty first page clears the old rows, so a refresh with no results shows only the
        // empty layout.
        if (list.size() < 1 && page == 1) {
            exChangeBeanList.clear();
            adapter.setNewData(exChangeBeanList);

            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        //无更多数据
        if (list.size() < 1) {
            // Example: page 3 returns nothing, so page drops back to 2 and another pull-up asks
            // for page 3 again.
            page--;
            adapter.loadMoreEnd();
            return;
        }

        if (page == 1) {
            exChangeBeanList.clear();
        }
        exChangeBeanList.addAll(list);
        adapter.setNewData(exChangeBeanList);
        adapter.loadMoreComplete();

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
