/*
 * Shows a paged list of teachers for one id and opens a teacher's detail screen on click. It runs
 * the same cycle as DetailFragment2: getLayout binds views and attaches a Detail3Presenter,
 * processLogic reads type and id from the arguments, wires the adapter and refresh listener and
 * starts a refresh, and the presenter's getTeacherList reply fills teacherBeanList. Here type 1
 * requests the teacher list and any other type the course-type list, each with the constant 3.
 */
package com.pririren.lcsh.ui.home.coursedetail;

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
import com.pririren.lcsh.ui.home.teacherdetail.TeacherDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment3 extends BaseFragment implements Detail3Contract.View {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    Unbinder unbinder;
    /**
     * The adapter holds this same instance, so changes here are what rv shows and click positions
     * index into it.
     */
    private List<TeacherBean> teacherBeanList = new ArrayList<>();
    Detail3Contract.Present present;
    private Detail3Adapter adapter;
    private int page = 1;
    String id;

    public DetailFragment3() {

    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_detail2and3,null);
        unbinder = ButterKnife.bind(this, view);
        present = new Detail3Presenter(context);
        present.attachView(this);
        return view;
    }


    public static DetailFragment3 newInstance(int type,String id){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("id",id);
        DetailFragment3 fragment = new DetailFragment3();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int type;
    @Override
    protected void processLogic() {
        id = getArguments().getString("id");
        type = getArguments().getInt("type");
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Detail3Adapter(teacherBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so it names the next page, and getTeacherList then
                // appends rather than replaces.
                page++;
                if (type == 1){
                    present.getTeacherList(page,3,id);
                }else {
                    present.getCourseTypeList(page, 3, id);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset so the reply replaces teacherBeanList.
                page = 1;
                if (type == 1){
                    present.getTeacherList(page,3,id);
                }else {
                    present.getCourseTypeList(page, 3, id);
                }
            }
        });
        srl.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //教师详情
                Intent intent = new Intent(getActivity(), TeacherDetailActivity.class);
                // Only the clicked row's id goes to the detail screen, as the id extra.
                intent.putExtra("id",teacherBeanList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rv and srl, hence the srl check in getTeacherList for replies that come after the
        // view is gone.
        unbinder.unbind();
    }

    @Override
    public void onError() {

    }

    @Override
    public void getTeacherList(List<TeacherBean> beans) {
        if (srl!=null){
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null reply ends load-more and shows the empty view on any page, keeping the rows
        // already listed.
        if (beans == null && page == 1){
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }else if (beans == null ){
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }else if (beans.size() < 1  && page == 1){
            teacherBeanList.clear();
            adapter.setNewData(teacherBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Page 1 replaces, later pages append: 8 rows plus a page 2 reply of 8 gives 16.
        if (page == 1){
            teacherBeanList.clear();
        }
        teacherBeanList.addAll(beans);
        adapter.setNewData(teacherBeanList);
        // Marks the adapter's load-more as finished after each filled page, a step DetailFragment2
        // does not take.
        adapter.loadMoreComplete();
    }



    @Override
    public void onEmpty() {

    }
}
