/*
 * Shows a paged list of a course's sections, fetched through CourseListPresenterX with the course
 * id from the launching intent. loadViewLayout binds the views, creates and attaches the presenter
 * and reads the extras; processLogic then builds the adapter over the shared courseListBeanList
 * and starts an automatic refresh. A refresh resets page to 1 and a load-more raises it before
 * courseSection is called. The presenter's success result arrives in getCourseSchoolList, which
 * replaces or extends the list, and onError steps page back so the next load-more asks for the
 * same page again. The "download" extra switches rows between a handout download button and price
 * display.
 */
package com.pririren.lcsh.ui.mine.mycourse.listx;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.mine.mycourse.DownLoaderActivity;
import com.pririren.lcsh.util.utilcode.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseListActivityX extends BaseActivity implements CourseListContractX.View {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tv_all)
    TextView tv_all;

    CourseListAdapterX courseListAdapter;
    /**
     * Backing list shared with the adapter: page 1 replaces its contents, later pages append to
     * it, and setNewData is handed this same instance each time.
     */
    List<CourseContentBeanX.CourseListBean> courseListBeanList = new ArrayList<>();
    /**
     * Comes from the intent and is passed to the adapter, which shows the download button when
     * true and the price block when false.
     */
    boolean download;
    CourseListContractX.Present present;

    /**
     * Course id from the intent, sent as course_id with every page request.
     */
    String id;
    /**
     * Set from the response id whenever a bundle price label is shown.
     */
    String id_all;

    String course_live_type_id;
    /**
     * Page number starting at 1: refresh resets it, load-more raises it, and an empty or failed
     * later page lowers it again.
     */
    private int page = 1;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_courselist);
        ButterKnife.bind(this);
        KeyboardUtils.hideSoftInput(etSearch);
        present = new CourseListPresenterX(context);
        // Attached before any request is sent so the presenter's callbacks have a view to deliver
        // to.
        present.attachView(this);
        download = getIntent().getBooleanExtra("download", false);
        id = getIntent().getStringExtra("id");
        course_live_type_id = getIntent().getStringExtra("course_live_type_id");

        // The search bar and cancel button start hidden and the title starts shown, so the screen
        // opens as a plain titled list.
        llSearch.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.VISIBLE);
        tvTitle.setText("课程列表");
    }

    @Override
    protected void processLogic() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        courseListAdapter = new CourseListAdapterX(courseListBeanList, download, true);
        courseListAdapter.bindToRecyclerView(rv);
        courseListAdapter.setAutoLoadMoreSize(1);
        courseListAdapter.disableLoadMoreIfNotFullPage(rv);
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request. If that page comes back empty or fails,
                // it is stepped back: page 3 empty returns to 2, so the next load-more asks for 3
                // again.
                page++;
                present.courseSection(page, id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes getCourseSchoolList clear the list instead of
                // appending to it.
                page = 1;
                present.courseSection(page, id);
            }
        });
        // autoRefresh fires onRefresh, so the first page loads through the same path as a
        // pull-to-refresh.
        srl.autoRefresh();
        courseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_download:
                        Intent intent = new Intent(CourseListActivityX.this, DownLoaderActivity.class);
                        // The tapped row's handout value is passed as the "list" extra; the cast
                        // requires it to be Serializable at runtime.
                        intent.putExtra("list", (Serializable) courseListAdapter.getData().get(position).getHandout_url());
                        startActivity(intent);
                        break;
                }

            }
        });

    }

    @OnClick({R.id.iv_search, R.id.btnLeft, R.id.tv_all, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_all:
                break;
            case R.id.iv_search:
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void getCourseSchoolList(CourseContentBeanX courseContentBean) {
        // Both the refresh and load-more indicators are stopped, because this one callback serves
        // both gestures.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null payload, or a tvTitle cleared by unbinding, ends handling here before any list
        // change.
        if (courseContentBean == null || tvTitle == null) return;
        if (courseContentBean == null && page == 1) {
            courseListAdapter.loadMoreEnd();
            courseListAdapter.setEmptyView(R.layout.empty_layout);
            return;
        } else if (page > 1 && (courseContentBean == null || courseContentBean.getCourse_list() == null || courseContentBean.getCourse_list().size() == 0)) {
            page--;
            return;
        }
        // A first page with no items clears the list and shows the empty layout.
        if ((courseContentBean.getCourse_list() == null || courseContentBean.getCourse_list().size() < 1) && page == 1) {
            courseListBeanList.clear();
            courseListAdapter.setNewData(courseListBeanList);
            courseListAdapter.setEmptyView(R.layout.empty_layout);
        } else {
            // A non-empty tag_price becomes the bundle label "<price>元购买全部课程", for example
            // "99元购买全部课程".
            if (!TextUtils.isEmpty(courseContentBean.getTag_price())) {
                tv_all.setText(courseContentBean.getTag_price() + "元购买全部课程");
                id_all = courseContentBean.getId();
            }
            // Only page 1 replaces the existing rows; any other page is appended after them.
            if (page == 1) {
                courseListBeanList.clear();
            }
            courseListBeanList.addAll(courseContentBean.getCourse_list());
            courseListAdapter.setNewData(courseListBeanList);

        }
    }

    /**
     * Follows the same steps as getCourseSchoolList but never lowers page, so an empty later page
     * simply appends nothing.
     */
    @Override
    public void getCourseLiveList(CourseContentBeanX courseContentBean) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (courseContentBean == null || tvTitle == null) return;
        if (courseContentBean == null && page == 1) {
            courseListAdapter.loadMoreEnd();
            courseListAdapter.setEmptyView(R.layout.empty_layout);
        } else if (courseContentBean == null) {
            courseListAdapter.loadMoreEnd();
            courseListAdapter.setEmptyView(R.layout.empty_layout);
        } else {
            if (courseContentBean.getCourse_list().size() < 1 && page == 1) {
                courseListBeanList.clear();
                courseListAdapter.setNewData(courseListBeanList);
                courseListAdapter.setEmptyView(R.layout.empty_layout);
            } else {
                if (!TextUtils.isEmpty(courseContentBean.getTag_price())) {
                    tv_all.setText(courseContentBean.getTag_price() + "元购买全部课程");
                    id_all = courseContentBean.getId();
                }
                if (page == 1) {
                    courseListBeanList.clear();
                }
                courseListBeanList.addAll(courseContentBean.getCourse_list());
                courseListAdapter.setNewData(courseListBeanList);

            }
        }


    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // Stops both indicators for the same reason as the success path.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A failed later page is undone (page 3 becomes 2); a failed first page keeps page at 1.
        if (page > 1) {
            page--;
        }
    }
}
