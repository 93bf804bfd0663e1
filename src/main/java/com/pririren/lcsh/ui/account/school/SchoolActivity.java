/*
 * Shows a paged, pull-to-refresh list of schools and returns the tapped school's id and name as an
 * OK result. loadViewLayout creates the adapter and presenter that processLogic later uses, so it
 * has to run first. processLogic wires refresh and load-more to the presenter and starts an
 * automatic refresh. The presenter answers through getSchoolList or onEmpty. Both read the shared
 * page counter to decide whether to replace or append to schoolBeanList.
 */
package com.pririren.lcsh.ui.account.school;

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
import com.pririren.lcsh.ui.account.SelectSchoolActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SchoolActivity extends BaseActivity implements SchoolContract.View {

    SchoolContract.Presenter presenter;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * The adapter is given this same list, and it is cleared and refilled in place, so click
     * positions always index the rows on screen.
     */
    private List<SchoolBean> schoolBeanList = new ArrayList<>();
    SchoolAdapter adapter;
    /**
     * Number of the page last requested: 1 means the next result replaces the list, and higher
     * values mean it is appended.
     */
    private int page = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_shool);
        ButterKnife.bind(this);

        tvTitle.setText("选择学校");

        // Attached before any request is made, so the presenter's callbacks have a view to report
        // to.
        presenter = new SchoolPresenter(context);
        presenter.attachView(this);

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SchoolAdapter(schoolBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

    }

    @Override
    protected void processLogic() {

        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so that getSchoolList, seeing a page above 1, appends
                // instead of replacing.
                page++;
                presenter.getSchoolList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getSchoolList(page);
            }
        });

        // Fires onRefresh, so page 1 loads without any user gesture.
        srl.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getApplication(), SelectSchoolActivity.class);

                // position indexes schoolBeanList directly, which holds because the adapter draws
                // from that same list.
                intent.putExtra("school", schoolBeanList.get(position).getId());
                intent.putExtra("school_name", schoolBeanList.get(position).getSchool_name());

                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getSchoolList(List<SchoolBean> SchoolBeans) {

        // Drops a response that arrives while the views or adapter are not set.
        if (srl == null || adapter == null) {
            return;
        }

        // Both finish calls run whichever gesture started the request, so the spinner stops either
        // way.
        srl.finishLoadmore();
        srl.finishRefresh();
        // A null result is treated as an empty page.
        if (SchoolBeans == null) {
            SchoolBeans = new ArrayList<>();
        }
        // An empty first page clears stale rows, ends load-more and shows the empty layout. An
        // empty later page falls through instead: with page 3 and 0 items, addAll adds nothing and
        // loadMoreComplete is called.
        if (SchoolBeans.size() < 1 && (page == 1)) {
            schoolBeanList.clear();
            adapter.setNewData(schoolBeanList);
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (page == 1) {
            schoolBeanList.clear();
        }
        schoolBeanList.addAll(SchoolBeans);
        adapter.setNewData(schoolBeanList);

        adapter.loadMoreComplete();
    }

    @Override
    public void onEmpty() {

        if (srl == null || adapter == null) {
            return;
        }

        srl.finishLoadmore();
        srl.finishRefresh();
        // On page 1 the list is cleared and the empty layout shown. On a later page only load-more
        // is ended, so rows already loaded stay visible.
        if ((schoolBeanList != null && adapter != null) && (page == 1)) {
            schoolBeanList.clear();
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        } else if ((schoolBeanList != null && adapter != null) && (page > 1)) {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void onError() {

    }
}
