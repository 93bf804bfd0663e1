/*
 * Shows one tab of the user's courses, type 1 or 2 taken from its arguments, in a refreshable
 * paged list. getLayout inflates the layout, binds the views and attaches a MyCoursePresenter.
 * processLogic sets up the adapter and the refresh/load-more listener, then triggers a refresh
 * that requests page 1 through the presenter call that matches type. Results come back through
 * getOrderLiveList, which either replaces or extends collectionBeanList. A row tap deletes the
 * course after confirmation, opens its handout downloads or opens its detail screen, and each
 * completed deletion triggers another refresh.
 */
package com.pririren.lcsh.ui.mine.mycourse;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseFragment;
import com.pririren.lcsh.ui.home.coursedetail.CoureseDetailActivity;
import com.pririren.lcsh.ui.mine.collection.CollectionAdapter;
import com.pririren.lcsh.ui.mine.collection.CollectionBean;
import com.pririren.lcsh.ui.mine.mycourse.listx.CourseListActivityX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCourseFragment extends BaseFragment implements MyCourseContract.View {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;

    Unbinder unbinder;
    MyCourseContract.Present present;
    private CollectionAdapter adapter;
    /**
     * Loads are requested only for type 1 or 2. Deletion uses the live call for any value other
     * than 1.
     */
    int type;
    private List<CollectionBean> collectionBeanList = new ArrayList<>();
    /**
     * Holds the last page requested, starting at 1. The result handler uses it to decide between
     * replacing rows and appending them.
     */
    private int page = 1;



    @Override
    public View getLayout(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.fragment_coupon, null);
        unbinder = ButterKnife.bind(this, inflate);
        // A presenter is created and attached each time the layout is inflated.
        present = new MyCoursePresenter(context);
        present.attachView(this);
        return inflate;
    }

    /**
     * type is stored in the arguments, so processLogic can read it back after the fragment is
     * recreated.
     */
    public static MyCourseFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);

        MyCourseFragment fragment = new MyCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void processLogic() {
        // getArguments is non-null only when the fragment was built through newInstance.
        type = getArguments().getInt("type");
        //网校课程 直播课程


        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps the same list instance that getOrderLiveList later fills and passes
        // back through setNewData.
        adapter = new CollectionAdapter(collectionBeanList, 1);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number goes up before the request is made, so after page 1 has loaded,
                // load-more asks for page 2.
                page++;
                if (type == 1)
                    present.getOrderSchoolList(page);
                else if (type == 2)
                    present.getOrderLiveList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so the result handler clears the old rows.
                page = 1;
                if (type == 1)
                    present.getOrderSchoolList(page);
                else if (type == 2)
                    present.getOrderLiveList(page);
            }
        });
        // autoRefresh fires onRefresh, which makes the first load.
        srl.autoRefresh();


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.iv_delete) {
                    if (type == 1) {
                        new AlertDialog.Builder(context).setMessage("确定删除该课程?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion uses the course id of the row at the clicked position;
                                // the view's delOrderCourse callback then refreshes the list.
                                present.delOrderCourse(collectionBeanList.get(position).getCourse_id());

                            }
                        }).setNegativeButton("否", null).show();
                    } else {
                        new AlertDialog.Builder(context).setMessage("确定删除该课程?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                present.delOrderCourseLive(collectionBeanList.get(position).getCourse_id());

                            }
                        }).setNegativeButton("否", null).show();
                    }
                } else if (view.getId() == R.id.ll_download) {
                    Intent intent = new Intent(getActivity(), DownLoaderActivity.class);
                    // The handout list is cast to Serializable to match the "list" extra that
                    // DownLoaderActivity reads.
                    intent.putExtra("list", (Serializable) collectionBeanList.get(position).getHandout_url());
                    startActivity(intent);
                } else if (view.getId() == R.id.ll_item) {
                    //网校 直播
                    if (collectionBeanList.get(position).getCourse_category_type() == 2) {
                        Intent intent = new Intent(getActivity(), CourseListActivityX.class);
                        intent.putExtra("id", collectionBeanList.get(position).getCourse_id());
                        intent.putExtra("type", 1);
                        intent.putExtra("download", true);
                        intent.putExtra("from", type);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CoureseDetailActivity.class);
                        intent.putExtra("id", collectionBeanList.get(position).getCourse_id());
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }

                }

            }
        });


    }

    @Override
    public void getOrderLiveList(List<CollectionBean> list) {
        // Both finish calls run, so whichever indicator is active stops, whether it was started by
        // refresh or by load-more.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null list ends load-more and sets the empty view, both on page 1 and on later pages.
        if (list == null && page == 1) {
            //没有数据 显示空布局
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        //加载到底了
        if (list == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        //没有数据和刷新 adapter重新绑定list
        if (list.size() < 1 && page == 1) {
            collectionBeanList.clear();
            adapter.setNewData(collectionBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        // Example: a refresh that returns 10 items replaces the rows with those 10, and page 2
        // with 10 more brings the list to 20.
        if (page == 1) {
            collectionBeanList.clear();
        }


        collectionBeanList.addAll(list);
        adapter.setNewData(collectionBeanList);


        // An empty list on a later page also reaches this point; it adds nothing and still
        // completes the load-more.
        adapter.loadMoreComplete();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void delOrderCourse() {
        // After a deletion, the list reloads from page 1.
        srl.autoRefresh();
    }

    @Override
    public void delOrderCourseLive() {
        srl.autoRefresh();
    }
}
