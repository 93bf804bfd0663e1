/*
 * Shows a paged list of courses for the id passed in the launching intent, and opens a video
 * player for a course once the server has recorded the viewing. Pull-to-refresh and load-more both
 * call the presenter with the shared page counter. The presenter answers through getCourseList or
 * onError, which adjust that counter and the courseBeanList the adapter displays. Tapping a row's
 * play button stores that course in courseCheck and asks the presenter to report the viewing.
 * getViewingCourses then starts the player with that course's video URL.
 */
package com.pririren.lcsh.ui.home.coursedetail.mycourse;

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
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.home.coursedetail.CourseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表activity
 */

public class MyCourseActivity extends BaseActivity implements MyCourseContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    String id;
    private List<CourseBean> courseBeanList = new ArrayList<>();
    private MyCourseAdapter adapter;
    /**
     * Page of the last request: reset to 1 on refresh, incremented before load-more, and stepped
     * back by onError when a later page fails.
     */
    private int page = 1;
    MyCourseContract.Present present;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_courselist);
        ButterKnife.bind(this);
        // The presenter is attached here, before processLogic triggers autoRefresh, because its
        // callbacks only reach a view that has been attached.
        present = new MyCoursePresenter(context);
        present.attachView(this);
        tvTitle.setText("课程表");
        ivSearch.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        // The id is read before the listener and autoRefresh are set up, so every list request
        // carries it; it is null if the intent lacks the extra.
        id = getIntent().getStringExtra("id");
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given courseBeanList itself, so clearing or adding to that list changes
        // what it shows once setNewData is called.
        adapter = new MyCourseAdapter(courseBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page += 1;
                present.getCourseTypeList(page, 2, id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                present.getCourseTypeList(page, 2, id);
            }
        });
        // autoRefresh fires onRefresh, so page 1 loads as soon as the screen opens.
        srl.autoRefresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_playnow) {
                    // The tapped course is kept because the player is started later, from the
                    // presenter's success callback, which carries no course.
                    courseCheck = courseBeanList.get(position);
                    present.getViewingCourses(1,courseCheck.getId());
                }
            }
        });
    }

    /**
     * Set by the play-button handler and read by getViewingCourses after the viewing request
     * succeeds.
     */
    CourseBean courseCheck;
    @Override
    public void getCourseList(List<CourseBean> data) {
        // Both indicators are stopped because the same callback serves refresh and load-more.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null body ends load-more and sets the empty view but leaves the rows already shown in
        // place.
        if (data == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (data == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        // An empty first page clears the old rows so that the empty view shows, as after a refresh
        // that now returns nothing.
        if (data.size() < 1 && page == 1) {
            courseBeanList.clear();
            adapter.setNewData(courseBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        // Page 1 replaces the list and later pages append to it. For example, page 2 with 5 items
        // after 10 rows gives 15 rows.
        if (page == 1) {
            courseBeanList.clear();
        }
        courseBeanList.addAll(data);
        adapter.setNewData(courseBeanList);
    }

    @Override
    public void getViewingCourses() {
        Intent intent = new Intent(MyCourseActivity.this, PolyvPlayerActivity.class);
        intent.putExtra("value",courseCheck.getSchool_video_url());
        startActivity(intent);
    }

    @Override
    public void onEmpty() {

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
    protected void onDestroy() {
        super.onDestroy();
        present.detachView();
    }


    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
