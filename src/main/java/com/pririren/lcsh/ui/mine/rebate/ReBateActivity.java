/*
 * Shows a money total and a paged list of budget log entries, fetching pages through the presenter
 * on pull-to-refresh or load-more. loadViewLayout binds the views and attaches the presenter, and
 * processLogic sets up the adapter and the refresh listener, then starts the first refresh. Each
 * reply reaches getUserBudget, which merges that page into logBeanList, the list the adapter also
 * shows. onError steps the page counter back. Coming back from the withdrawal screen reloads from
 * page 1.
 */
package com.pririren.lcsh.ui.mine.rebate;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.mine.withdrawal.WithDrawalActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ReBateActivity extends BaseActivity implements ReBateContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    /**
     * The adapter shows this same list: each reply changes it in place and then passes it back
     * through setNewData.
     */
    private List<ReBateBean.LogBean> logBeanList = new ArrayList<>();
    private ReBateAdapter adapter;
    /**
     * Page of the latest request, starting at 1; page 1 replaces the list and higher pages add to
     * it.
     */
    private int page = 1;


    ReBateContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_rebate);
        ButterKnife.bind(this);

        tvTitle.setText("我的返利");
        presenter = new ReBatePresenter(context);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReBateAdapter(logBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

        // Both gestures make the same presenter call and differ only in page, so page has to be
        // set before each request.
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                presenter.getUserBudget(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getUserBudget(page);
            }
        });
        // autoRefresh runs onRefresh, so the first load also resets page to 1 and asks for it.
        srl.autoRefresh();


    }

    @OnClick({R.id.btnLeft, R.id.tv_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_cash:
                Intent intent = new Intent(this, WithDrawalActivity.class);
                // Request code 22 is the one onActivityResult checks to reload after withdrawing.
                startActivityForResult(intent, 22);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so leaving the withdrawal screen in any way
        // reloads page 1.
        if (requestCode == 22) {
            srl.autoRefresh();
        }
    }

    @Override

    public void getUserBudget(ReBateBean bean) {
        // A null tvTitle is taken to mean the views are gone, so a reply that arrives then is
        // dropped before any view is touched.
        if (bean == null || tvTitle == null)
            return;
        tvMoney.setText(bean.getMoney() + "元");
        // Both spinners are stopped, whichever gesture started the request.
        if (srl!=null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }

        // The checks run in order: no log on page 1 clears the list and shows the empty view; no
        // log on a later page ends load-more; an empty log on page 1 clears the list; anything
        // else adds entries, clearing first on page 1.
        if (bean.getLog()==null&&page==1)
        {
            logBeanList.clear();
            adapter.setNewData(logBeanList);
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout );
            return;
        }

        // On a later page with no log, the rows already shown stay and load-more is marked as
        // finished.
        if (bean.getLog()==null)
        {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        // An empty but non-null log on a later page skips this branch and adds nothing below.
        if (bean.getLog().size()<1&&page==1)
        {
            logBeanList.clear();
            adapter.setNewData(logBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        if (page == 1)
        {
            logBeanList.clear();

         }

        // For example, a page-3 reply with 10 entries adds those 10 after the rows already in the
        // list, and page 1 starts again from an empty list.
        logBeanList.addAll(bean.getLog());
        adapter.setNewData(logBeanList);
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
