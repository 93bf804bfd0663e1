/*
 * Shows one page of a teacher's courses in a refreshable, paged list and opens course detail when
 * a row is tapped. newInstance stores the tab type and the teacher id as arguments, and
 * processLogic reads them, wires up the adapter and SmartRefreshLayout, then calls autoRefresh to
 * start the first load. Refresh resets page to 1 and load-more advances it before asking
 * TeacherPresenter for that page. Results come back through getTeacherHistoryCourse, which merges
 * them into teacherBeanList, the list the adapter shows; failures come back through onError.
 */
package com.pririren.lcsh.ui.home.teacherdetail;

import android.content.Intent;
import android.os.Bundle;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherFragment extends BaseFragment implements TeacherContract.View {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    Unbinder unbinder;
    TeacherContract.Present present;
    TeacherAdapter teacherAdapter;

    /**
     * Shared with the adapter through setNewData, so a click's position indexes the same rows that
     * are shown.
     */
    List<TeacherBean> teacherBeanList = new ArrayList<>();
    /**
     * The page last requested; onError steps it back after a failed load-more.
     */
    private int page = 1;

    int type;
    String id;

    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflated without a parent; ButterKnife binds rv and srl here, before processLogic uses
        // them.
        View view = inflater.inflate(R.layout.fragment_teacher, null);
        unbinder = ButterKnife.bind(this, view);
        present = new TeacherPresenter(context);
        present.attachView(this);
        return view;
    }


    public static TeacherFragment newInstance(int type, String teacher_id) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", teacher_id);
        TeacherFragment fragment = new TeacherFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void processLogic() {
        type = getArguments().getInt("type");
        id = getArguments().getString("id");

        rv.setLayoutManager(new LinearLayoutManager(context));
        teacherAdapter = new TeacherAdapter(teacherBeanList);

        teacherAdapter.bindToRecyclerView(rv);
        teacherAdapter.setAutoLoadMoreSize(1);
        teacherAdapter.disableLoadMoreIfNotFullPage(rv);
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Advanced before the call, so each reply is judged against the page it asked for.
                page += 1;
                present.getTeacherHistoryCourse(page, id, type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                present.getTeacherHistoryCourse(page, id, type);
            }
        });

        // Fires onRefresh, which loads page 1.
        srl.autoRefresh();

        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CoureseDetailActivity.class);

                // position indexes teacherBeanList, and the tab type (1 or 2) is passed on with
                // the course id.
                intent.putExtra("id", teacherBeanList.get(position).getId());

                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, srl and rv are null, which is why the callbacks check srl before using it.
        unbinder.unbind();
    }


    @Override
    public void getTeacherHistoryCourse(List<TeacherBean> teacherBeanList) {
        // Both spinners are stopped, whichever action started the request.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();

        }
        // A null list ends load-more and shows the empty view without touching the current rows;
        // on page 2, for example, the rows from page 1 stay.
        if (teacherBeanList == null && page == 1) {
            teacherAdapter.loadMoreEnd();
            teacherAdapter.setEmptyView(R.layout.empty_layout);
            return;
        } else if (teacherBeanList == null) {
            teacherAdapter.loadMoreEnd();
            teacherAdapter.setEmptyView(R.layout.empty_layout);
            return;
        } else if (teacherBeanList.size() < 1 && page == 1) {
            this.teacherBeanList.clear();
            teacherAdapter.setNewData(this.teacherBeanList);
            teacherAdapter.setEmptyView(R.layout.empty_layout);
            return;

        } else if (page == 1) {
            // A first page replaces the old rows and later pages append, e.g. 10 items on page 2
            // after 10 on page 1 give 20 rows; an empty later page appends nothing but still calls
            // loadMoreComplete.
            this.teacherBeanList.clear();

        }

        this.teacherBeanList.addAll(teacherBeanList);
        teacherAdapter.setNewData(this.teacherBeanList);
        teacherAdapter.loadMoreComplete();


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
        // Guards against an error that arrives before processLogic has created the adapter.
        if (teacherAdapter != null) {
            teacherAdapter.loadMoreEnd();
            teacherAdapter.setEmptyView(R.layout.empty_layout);
            return;
        }

    }
}
