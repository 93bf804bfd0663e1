/*
 * Shows a paged course list that also works as a keyword search screen, loading pages through a
 * CourseListContract presenter and showing them with a CourseListAdapter. Intent extras read in
 * loadViewLayout (type, from, download, id) decide which presenter call each refresh, load-more or
 * search makes. The view callbacks getCourseSchoolList and getCourseLiveList take a
 * CourseContentBean and either replace or extend the shared courseListBeanList. The page field is
 * shared by the refresh listener, the search action and those callbacks. Tapping a row opens a
 * detail screen, a nested instance of this activity or, in list mode, the purchase-all screen.
 */
package com.pririren.lcsh.ui.home.courselist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DownloadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.home.CourseContentBean;
import com.pririren.lcsh.ui.home.CourseListAdapter;
import com.pririren.lcsh.ui.home.confirm.ConfirmActivity;
import com.pririren.lcsh.ui.home.coursedetail.CoureseDetailActivity;
import com.pririren.lcsh.util.DialogManager;
import com.pririren.lcsh.util.utilcode.KeyboardUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity implements CourseListContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    /**
     * Built in processLogic over courseListBeanList, so changing that list and calling setNewData
     * is how rows get refreshed.
     */
    CourseListAdapter courseListAdapter;
    /**
     * Backing list shared with the adapter: a page-1 result clears it and later pages are
     * appended. Item clicks index into it by adapter position.
     */
    List<CourseContentBean.CourseListBean> courseListBeanList = new ArrayList<>();
    /**
     * Read from the intent with a default of 0 and set to 2 by the search icon. Any value other
     * than 1 makes refresh and load-more take the search branch.
     */
    int type;//1课程列表，2课程搜索
    CourseListContract.Present present;
    /**
     * 1-based number of the page being requested. Refresh and the search action reset it to 1, and
     * load-more raises it before sending. The callbacks and onError lower it again when nothing
     * new arrives.
     */
    private int page = 1;
    /**
     * Defaults to 1. It picks the school or the live presenter calls, and it is forwarded to the
     * detail, confirm and nested list screens.
     */
    int from;//1网络课程
    /**
     * In list mode, true switches requests to courseSection/courseLive instead of the interval
     * calls. It is also handed to the adapter.
     */
    boolean download;
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * Id sent with every list-mode request and taken from the intent; nested screens get the
     * tapped row's id here.
     */
    String id;
    /**
     * Taken from the response id whenever a response carries a tag price, then sent as course_id
     * to ConfirmActivity. It stays null until such a response arrives.
     */
    String id_all;

    /**
     * Passed on unchanged to the detail screen and to nested list screens.
     */
    String course_live_type_id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_courselist);
        // Binding must run first, because the keyboard call and the visibility changes below use
        // the bound fields.
        ButterKnife.bind(this);
        KeyboardUtils.hideSoftInput(etSearch);
        // The presenter is attached here, before processLogic's autoRefresh sends the first
        // request.
        present = new CourseListPresenter(context);
        present.attachView(this);
        type = getIntent().getIntExtra("type", 0);
        from = getIntent().getIntExtra("from", 1);
        download = getIntent().getBooleanExtra("download", false);
        id = getIntent().getStringExtra("id");
        course_live_type_id = getIntent().getStringExtra("course_live_type_id");
        // Type 1 shows the title and the search icon, and type 2 shows the search bar and cancel.
        // Any other value leaves the layout's own visibility.
        if (type == 1) {
            llSearch.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.VISIBLE);
            tvTitle.setText("课程列表");
        } else if (type == 2) {
            llSearch.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void processLogic() {
        //课程列表
        rv.setLayoutManager(new LinearLayoutManager(context));
        courseListAdapter = new CourseListAdapter(courseListBeanList, download, true);
        courseListAdapter.bindToRecyclerView(rv);
        courseListAdapter.setAutoLoadMoreSize(1);
        courseListAdapter.disableLoadMoreIfNotFullPage(rv);

        // Refresh and load-more share one dispatch. Type 1 picks one of four id-based calls from
        // from and download, and any other type runs a keyword search. Example: type 1, from 2,
        // download false calls getIntervalCourseLive(page, id).
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request, so a failure lets onError bring it back. Example:
                // page 3 becomes 4, the request fails, and it returns to 3.
                page++;
                if (type == 1) {
                    //网校课程
                    if (from == 1) {
                        if (download) {
                            present.courseSection(page, id);
                        } else {
                            present.getIntervalCourse(page, id);
                        }
                    } else {
                        if (download) {
                            present.courseLive(page, id);
                        } else {
                            present.getIntervalCourseLive(page, id);
                        }
                    }

                } else {
                    //搜索查询
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        if (srl != null) {
                            srl.finishLoadmore();
                            srl.finishRefresh();
                        }
                        if (courseListAdapter != null) {
                            courseListAdapter.loadMoreEnd();
                            courseListAdapter.setEmptyView(R.layout.empty_layout);
                        }
                        return;
                    }
                    if (from == 1) {
                        present.getCourseSchoolList(page, etSearch.getText().toString().trim(), "");
                    } else {
                        present.getCourseLiveList(page, etSearch.getText().toString().trim(), "");

                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the callback clear the list before adding rows, so a
                // refresh replaces the contents instead of appending.
                page = 1;
                if (type == 1) {
                    //网校课程
                    if (from == 1) {
                        if (download) {
                            present.courseSection(page, id);
                        } else {
                            present.getIntervalCourse(page, id);
                        }
                    } else {
                        if (download) {
                            present.courseLive(page, id);
                        } else {
                            present.getIntervalCourseLive(page, id);
                        }

                    }
                } else {
                    //搜索查询
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        if (srl != null) {
                            srl.finishLoadmore();
                            srl.finishRefresh();
                        }
                        if (courseListAdapter != null) {
                            courseListAdapter.loadMoreEnd();
                            courseListAdapter.setEmptyView(R.layout.empty_layout);
                        }
                        return;
                    }
                    if (from == 1) {
                        present.getCourseSchoolList(page, etSearch.getText().toString().trim(), "");
                    } else {
                        present.getCourseLiveList(page, etSearch.getText().toString().trim(), "");
                    }
                }

            }
        });
        // Runs onRefresh straight away, so page 1 loads as soon as the screen opens.
        srl.autoRefresh();

        // Only the keyboard's search action is handled here, and returning true consumes it. Other
        // actions return false and the editor handles them. Unlike refresh, this path sends the
        // keyword even when it is blank.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    if (from == 1) {
                        // Page is reset so the results replace the current rows instead of being
                        // appended.
                        page = 1;
                        present.getCourseSchoolList(page, etSearch.getText().toString().trim(), "");
                    } else {
                        page = 1;
                        present.getCourseLiveList(page, etSearch.getText().toString().trim(), "");
                    }
                    return true;
                }
                return false;
            }
        });

        // The download child view fetches the row's handout URL. A progress dialog shows from
        // start to finish, and the file is opened on success.
        courseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_download:
                        DownloadUtil.down(getApplication(), courseListAdapter.getData().get(position).getHandout_url(), new FileCallback() {
                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                super.onStart(request);
                                DialogManager.showDialog(context, "下载中");
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // OkGo calls onFinish after either success or error, so the dialog
                                // is dismissed in both cases.
                                DialogManager.dissmiss();
                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                DownloadUtil.openFile(getApplication(), response.body().getAbsolutePath());
                            }
                        });
                        break;
                }

            }
        });
        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In list mode the last row is the purchase-all entry. Example: with 5 items,
                // tapping position 4 opens ConfirmActivity with id_all and from.
                if (type == 1 && adapter.getData().size() == position + 1) {
                    //全部购买
                    Intent intent = new Intent(context, ConfirmActivity.class);
                    intent.putExtra("type_from", from);
                    intent.putExtra("course_id", id_all);
                    startActivity(intent);
                } else {
                    // Category types 1 and 3 open the course detail. Any other type opens another
                    // list screen in list mode for that row's id, keeping from and
                    // course_live_type_id.
                    if (courseListBeanList.get(position).getCourse_category_type() == 1 || courseListBeanList.get(position).getCourse_category_type() == 3) {
                        //打开详情
                        Intent intent = new Intent(getApplication(), CoureseDetailActivity.class);
                        intent.putExtra("id", courseListBeanList.get(position).getId());
                        intent.putExtra("course_live_type_id", course_live_type_id);
                        intent.putExtra("type", from);
                        startActivity(intent);
                    } else {
                        CourseListActivity.this.startActivity(new Intent(getApplication(), CourseListActivity.class)
                                .putExtra("id", courseListBeanList.get(position).getId())
                                .putExtra("course_live_type_id", course_live_type_id)
                                .putExtra("type", 1)
                                .putExtra("from", from));
                    }
                }


            }
        });
    }


    @OnClick({R.id.btnLeft, R.id.iv_search, R.id.tv_cancel, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.iv_search:
                // Switches to search mode in place. Later refreshes and load-mores run the search
                // branch, and the current rows stay until a search result replaces them.
                type = 2;
                llSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            // tv_all is routed here by the binding but has no action in this switch.
            case R.id.tv_all:
                break;

        }
    }

    /**
     * Both spinners are stopped first, whatever the outcome. A null bean, or a cleared binding
     * (tvTitle null after unbind), returns without touching the list.
     */
    @Override
    public void getCourseSchoolList(CourseContentBean bean) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (bean == null) {
            return;
        }
        if (tvTitle == null) {
            return;
        }
        if (bean == null && page == 1) {
            courseListAdapter.loadMoreEnd();
            courseListAdapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // An empty first page clears the list and hands it back to the adapter so old rows
        // disappear, then shows the empty layout.
        if ((bean.getCourse_list() == null || bean.getCourse_list().size() < 1) && page == 1) {
            courseListBeanList.clear();
            courseListAdapter.setNewData(courseListBeanList);
            courseListAdapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // An absent or empty list on a later page leaves the data unchanged. It also steps page back
        // so a later load-more repeats that page number.
        if (bean == null || bean.getCourse_list() == null || bean.getCourse_list().size() == 0) {
            //无更多数据
            page--;
            return;
        }
        // A non-empty tag price sets the purchase-all label to the price followed by a fixed
        // suffix, and stores the response id for the confirm screen.
        if (!TextUtils.isEmpty(bean.getTag_price())) {
            tv_all.setText(bean.getTag_price() + "元购买全部课程");
            id_all = bean.getId();
        }
        // Example: after a refresh, page 1 with 10 rows replaces the list; page 2 with 10 more
        // brings it to 20.
        if (page == 1) {
            courseListBeanList.clear();
        }
        courseListBeanList.addAll(bean.getCourse_list());
        courseListAdapter.setNewData(courseListBeanList);


    }

    /**
     * Follows the same flow as getCourseSchoolList for live-course results: stop the spinners,
     * handle null and empty pages, set the purchase-all label, then replace or append.
     */
    @Override
    public void getCourseLiveList(CourseContentBean bean) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (bean == null) {
            return;
        }
        if (tvTitle == null) {
            return;
        }
        if (bean == null && page == 1) {
            courseListAdapter.loadMoreEnd();
            courseListAdapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (bean == null) {
            courseListAdapter.loadMoreEnd();
            courseListAdapter.setEmptyView(R.layout.empty_layout);

            return;
        }
        if ((bean.getCourse_list() == null || bean.getCourse_list().size() < 1) && page == 1) {
            courseListBeanList.clear();
            courseListAdapter.setNewData(courseListBeanList);
            courseListAdapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // An absent or empty list on a later page leaves the data unchanged and steps page back.
        if (bean.getCourse_list() == null || bean.getCourse_list().size() == 0) {
            page--;
            return;
        }
        if (!TextUtils.isEmpty(bean.getTag_price())) {
            tv_all.setText(bean.getTag_price() + "元购买全部课程");
            id_all = bean.getId();
        }
        // Page 1 clears before adding so a refresh or new search replaces the rows, and later
        // pages append.
        if (page == 1) {
            courseListBeanList.clear();
        }
        courseListBeanList.addAll(bean.getCourse_list());
        courseListAdapter.setNewData(courseListBeanList);
    }

    @Override
    public void onError() {
        // The spinners are reset and the list contents stay as they were.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A failed load-more steps page back, so the next one asks for the same page again.
        if (page > 1) {
            // Example: page 3 fails and becomes 2. Page 1 stays at 1 because the guard skips it.
            page--;
        }
    }

    @Override
    public void onEmpty() {

    }
}
