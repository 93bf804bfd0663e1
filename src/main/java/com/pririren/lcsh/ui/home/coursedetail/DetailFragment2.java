/*
 * Shows a paged list of course items for one id and opens a player when a row is picked. getLayout
 * binds rv and srl and attaches a Detail2Presenter, which processLogic needs; processLogic reads
 * type and id from the arguments, wires the adapter and refresh listener and starts a refresh. The
 * presenter answers through getCourseList, which replaces or appends rows by page. A click saves
 * positionCheck and asks the presenter, whose getViewingCourses callback launches the player for
 * that row.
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
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment2 extends BaseFragment implements Detail2Contract.View {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    Unbinder unbinder;
    /**
     * The adapter holds this same instance, so clear and addAll here change what rv shows, and
     * click positions index straight into it.
     */
    private List<CourseBean> courseBeanList = new ArrayList<>();
    Detail2Contract.Present present;
    String id;
    private Detail2Adapter adapter;
    /**
     * Number of the page last requested, starting at 1; getCourseList reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private boolean canshow;

    public DetailFragment2() {

    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_detail2,null);
        unbinder = ButterKnife.bind(this, view);
        present = new Detail2Presenter(context);
        present.attachView(this);
        return view;
    }

    public static DetailFragment2 newInstance(int type, String id){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("id",id);
        DetailFragment2 fragment = new DetailFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }
    private int type;
    @Override
    protected void processLogic() {
        // getArguments is null unless arguments were set, as newInstance does, so this would then
        // throw; a missing canshow key reads as false.
        type = getArguments().getInt("type");
        id = getArguments().getString("id");
        canshow = getArguments().getBoolean("canshow");
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Detail2Adapter(courseBeanList,type);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request so it names the next page: after pages 1 and 2 have
                // loaded, page becomes 3.
                page++;
                // Type 1 asks for course-type rows, anything else for the teacher list; both pass
                // the constant 2 and the fragment's id.
                if (type == 1){
                    present.getCourseTypeList(page, 2, id);
                }else {
                    present.getTeacherList(page,2,id);
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (type == 1){
                    present.getCourseTypeList(page, 2, id);
                }else {
                    present.getTeacherList(page,2,id);
                }
            }
        });
        // Starts a refresh at once, which runs onRefresh above and loads page 1 without a pull
        // gesture.
        srl.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved because the presenter's getViewingCourses callback takes no arguments and
                // reads the row from this field.
                positionCheck =position;
                present.getViewingCourses(type,courseBeanList.get(position).getId());
            }
        });
    }
    int positionCheck ;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rv and srl to null, which is why getCourseList checks srl before use when
        // a reply arrives after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onError() {

    }

    @Override
    public void getCourseList(List<CourseBean> beans) {
        if (srl!=null){
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null reply ends load-more and shows the empty view in both branches on any page; rows
        // already listed are kept.
        if (beans == null && page == 1){
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }else if (beans == null ){
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }else if (beans.size() < 1  && page == 1){
            courseBeanList.clear();
            adapter.setNewData(courseBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Page 1 replaces the rows, later pages append: 10 rows, then a page 2 reply of 10, gives
        // 20.
        if (page == 1){
            courseBeanList.clear();
        }
        courseBeanList.addAll(beans);
        adapter.setNewData(courseBeanList);
    }



    @Override
    public void onEmpty() {

    }

    @Override
    public void getViewingCourses() {
        // Type 1 plays the row's school video URL; type 2 depends on status, 1 opening the live
        // class screen and 3 starting playback; other cases do nothing.
        if (type ==1){
            Intent intent
                    = new Intent(getActivity(), PolyvPlayerActivity.class);
            intent.putExtra("value",courseBeanList.get(positionCheck).getSchool_video_url());
            startActivity(intent);
        }else if (type ==2){
            if (courseBeanList.get(positionCheck).getStatus() == 1) {
                PolyvLiveSDKClient.getInstance().setAppIdSecret(MyApplication.getInstance().getLoginUser().getZb_AppID(), MyApplication.getInstance().getLoginUser().getZb_AppSecret());
                PolyvVodSDKClient.getInstance().initConfig(MyApplication.getInstance().getLoginUser().getZb_AppID(), MyApplication.getInstance().getLoginUser().getZb_AppSecret());
                Intent intent
                        = new Intent(getActivity(), PolyvCloudClassHomeActivity.class);
                intent.putExtra("channelid", courseBeanList.get(positionCheck).getChannel_number());
                intent.putExtra("userid", MyApplication.getInstance().getLoginUser().getZb_userId());
                intent.putExtra("normallive", true);
                intent.putExtra("playtype", 1002);
                startActivity(intent);
            }else if (courseBeanList.get(positionCheck).getStatus() == 3){
                //回放
                PolyvLiveSDKClient.getInstance().setAppIdSecret(MyApplication.getInstance().getLoginUser().getZb_AppID(), MyApplication.getInstance().getLoginUser().getZb_AppSecret());
                PolyvVodSDKClient.getInstance().initConfig(MyApplication.getInstance().getLoginUser().getZb_AppID(), MyApplication.getInstance().getLoginUser().getZb_AppSecret());
                PolyvCloudClassHomeActivity.startActivityForPlayBack(getActivity(),courseBeanList.get(positionCheck).getLive_video_url(), courseBeanList.get(positionCheck).getChannel_number(), MyApplication.getInstance().getLoginUser().getZb_userId(), true);
            }
        }
    }
}
