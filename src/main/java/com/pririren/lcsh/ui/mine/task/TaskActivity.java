/*
 * Shows the user's task list, bean balance and sign-in state. A pull to refresh or load more sets
 * the page number and asks the presenter for the task list and the bean count; the results come
 * back through getTaskList and getBeanNum. Tapping sign calls the presenter's toSign, its result
 * opens a sign dialog activity, and returning from that dialog refreshes the screen. Tapping a
 * task opens a screen chosen from the task's name.
 */
package com.pririren.lcsh.ui.mine.task;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pririren.lcsh.ui.main.MainActivity;
import com.pririren.lcsh.ui.mine.mybean.DialogSignActivity;
import com.pririren.lcsh.ui.mine.mybean.MyBean;
import com.pririren.lcsh.ui.mine.mydata.MyDataBean;
import com.pririren.lcsh.ui.mine.shop.ShopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity implements TaskContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    private TaskAdapter adapter;
    /**
     * The adapter is built on this same list object, so later results clear and refill it instead
     * of replacing it.
     */
    private List<TaskBean> taskBeanList = new ArrayList<>();
    TaskContract.Presenter presenter;

    /**
     * Starts at 1, is reset to 1 on refresh and goes up by one on each load more.
     */
    private int page = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        tvTitle.setText("任务");
        presenter = new TaskPresenter(context);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TaskAdapter(taskBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        // Turns off load more when the first page does not fill the RecyclerView.
        adapter.disableLoadMoreIfNotFullPage(rv);

        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //加载更多
                page++;
                // The page is raised before the request. getTaskList then replaces the rows with
                // that page's result rather than adding to them.
                presenter.getTaskList(page);
                presenter.getBeanNum();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                page = 1;
                presenter.getTaskList(page);
                presenter.getBeanNum();
            }
        });
        // Starts the first load through the onRefresh callback above, with page set to 1.
        srl.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The route is chosen by substring. A name containing "订单" opens ShopActivity; one
                // containing "课程" goes back to MainActivity with a "gohome" extra and
                // FLAG_ACTIVITY_CLEAR_TOP; any other name does nothing.
                if (taskBeanList.get(position).getName().contains("订单")) {
                    Intent intent = new Intent(getApplication(), ShopActivity.class);
                    startActivity(intent);
                } else if (taskBeanList.get(position).getName().contains("课程")) {
                    Intent intent = new Intent(getApplication(), MainActivity.class);
                    intent.putExtra("gohome", "gohome");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            }
        });
    }

    @OnClick({R.id.btnLeft, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_sign:
                presenter.toSign();
                break;
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void getTaskList(List<TaskBean> list) {

        //取消刷新状态
        if (srl != null) {
            // Both are finished because either a refresh or a load more may be in progress.
            srl.finishLoadmore();
            srl.finishRefresh();
        }

        // A null list on any page ends load more and shows the empty layout. An empty list on page
        // 1 clears the rows. An empty list on a later page, such as page 2, falls through, clears
        // the rows and completes load more.
        if (list == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        } else if (list == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        } else if (list.size() < 1 && page == 1) {
            taskBeanList.clear();
            adapter.setNewData(taskBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        taskBeanList.clear();
        taskBeanList.addAll(list);
        adapter.setNewData(taskBeanList);
        adapter.loadMoreComplete();
    }

    @Override
    public void goToGetUserInfo(MyDataBean data) {

        // A null tvTitle means the views have already been released by unbind, so nothing is
        // written.
        if (data == null || tvTitle == null)
            return;

        if (data.getIs_sign() == 0) {
            tvSign.setText("立即签到");
        } else {
            tvSign.setText("已签到");
        }
    }

    @Override
    public void getBeanNum(MyBean myBean) {

        if (myBean == null || tvTitle == null)
            return;

        // A balance of 30, for example, is shown as "当前30个".
        tvBean.setText("当前" + myBean.getUser_lian_bean() + "个");

        if (myBean.getIs_sign() == 0) {
            tvSign.setText("立即签到");
        } else {
            tvSign.setText("已签到");
        }
    }

    @Override
    public void toSign(String data) {
        Intent intent = new Intent(this, DialogSignActivity.class);
        intent.putExtra("data", data);
        // Request code 11 is matched in onActivityResult to trigger a refresh when the dialog
        // closes.
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 11) {
            // The refresh runs for any result code, so the bean count and sign state are fetched
            // again even after a cancel.
            srl.autoRefresh();
        }
    }
}
