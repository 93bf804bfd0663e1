/*
 * Shows a course home screen in one of two modes taken from the "type" argument (1 for the school
 * list, any other value for the live list), made of category tabs, a grid of subcategories, an
 * image banner and a paged course list. processLogic wires the views and asks the presenter for
 * the app version, the categories and the banners; the presenter answers through the
 * HomeContract.View callbacks below. The fields page, course_live_type_id and search_type are
 * shared state: tab, subcategory and popup selections set them, and every course list request
 * reads them, so a selection must update them before it sends its request. getCourseSchoolList
 * then fills the list, replacing it on page 1 and appending on later pages.
 */
package com.pririren.lcsh.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseFragment;
import com.pririren.lcsh.ui.home.coursedetail.CoureseDetailActivity;
import com.pririren.lcsh.ui.home.courselist.CourseListActivity;
import com.pririren.lcsh.util.utilcode.AppUtils;
import com.pririren.lcsh.util.utilcode.ToastUtils;
import com.pririren.lcsh.widget.banner.CustomBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeContract.View {
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.banner)
    CustomBanner banner;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_type_title)
    TextView tv_type_title;

    /**
     * Top-level categories, held in the order the presenter returned them; tab i and popup cell i
     * both refer to element i. Stays empty until getCourseSchoolListType stores a non-empty list.
     */
    List<HomeCourseBean> homeCourseSortList = new ArrayList<>();
    HomeChildAdapter homeChildAdapter;
    /**
     * Points at the child list of the chosen category rather than a copy, so the setCheck calls
     * made through it change the beans inside homeCourseSortList too.
     */
    List<HomeCourseBean.ChildBean> childSortList = new ArrayList<>();
    CourseListAdapter courseListAdapter;
    /**
     * One list instance kept for the whole paging session: cleared when page 1 arrives and
     * appended to for later pages, then handed back to the adapter.
     */
    List<CourseContentBean.CourseListBean> courseListBeanList = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Created in getLayout, so processLogic, which calls it straight away, must run after
     * getLayout.
     */
    HomeContract.Present present;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Kept so onDestroyView can release the bindings; after that the bound view fields are
        // null, which the callbacks check for.
        unbinder = ButterKnife.bind(this, view);
        present = new HomePresenter(context);
        // Attached before any request is sent so that each answer reaches the callbacks of this
        // fragment.
        present.attachView(this);
        return view;
    }
    /**
     * 1-based page of the course list: set to 1 by refresh and by tab selection, incremented by
     * load more.
     */
    private int page = 1;
    /**
     * The last popup built, kept so a new tap on iv_more can dismiss the one still showing before
     * building another.
     */
    PopupWindow pop;
    /**
     * Mode of this screen: 1 selects the school requests and title, any other value the live ones.
     */
    private int type = 1;

    @Override
    protected void processLogic() {
        //检查版本
        present.getVersion();

        // newInstance always stores "type"; if the key is missing the mode falls back to 1.
        type = getArguments().getInt("type",1);
        if (type == 1){
            tv_type_title.setText("网校");
        } else {
            tv_type_title.setText("直播");
        }

        // Subcategories are laid out five per row.
        rvChild.setLayoutManager(new GridLayoutManager(context, 5));
        homeChildAdapter = new HomeChildAdapter(childSortList);
        homeChildAdapter.bindToRecyclerView(rvChild);
        homeChildAdapter.setAutoLoadMoreSize(1);
        homeChildAdapter.disableLoadMoreIfNotFullPage(rvChild);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        rvCourse.setLayoutManager(linearLayoutManager);
        rvCourse.setNestedScrollingEnabled(false);

        // The adapter and the courseListBeanList field share one list, so refilling that list and
        // calling setNewData redraws the rows.
        courseListAdapter = new CourseListAdapter(courseListBeanList,2);
        courseListAdapter.bindToRecyclerView(rvCourse);
        courseListAdapter.setAutoLoadMoreSize(1);
        courseListAdapter.disableLoadMoreIfNotFullPage(rvCourse);


        // The mode picks which categories load, and the banner list request is passed the same
        // value, 1 or 2.
        if (type == 1){
            present.getCourseSchoolListType();
            present.getBannerList(1);
        } else {
            present.getCourseLiveListType();
            present.getBannerList(2);
        }
        //刷新和加载更多
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //加载更多
                page++;
                if (type == 1){
                    present.getCourseSchoolList(page, "",course_live_type_id,search_type);
                }else {
                    present.getCourseLiveList(page, "",course_live_type_id,search_type);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (type == 1){
                    present.getCourseSchoolList(page, "",course_live_type_id,search_type);
                }else {
                    present.getCourseLiveList(page, "",course_live_type_id,search_type);
                }
            }
        });
        // Starts the first load through onRefresh, which fetches page 1 with whatever filter has
        // been set so far.
        srl.autoRefresh();


        // Selecting and reselecting a tab do the same work: show that category's subcategories
        // with every check cleared, filter by the category id with search_type 1, store the index
        // for the popup and reload from page 1. Reselecting therefore also drops any subcategory
        // filter.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                childSortList = homeCourseSortList.get(tab.getPosition()).get_child();
                if (homeCourseSortList.get(tab.getPosition()).get_child() != null && homeCourseSortList.get(tab.getPosition()).get_child().size() > 0) {
                    for (int i = 0; i < homeCourseSortList.get(tab.getPosition()).get_child().size(); i++) {
                        homeCourseSortList.get(tab.getPosition()).get_child().get(i).setCheck(false);
                    }
                }
                // search_type 1 goes with a top-category id and 2 with a subcategory id, as set at
                // the subcategory tap below.
                search_type = 1;
                course_live_type_id = homeCourseSortList.get(tab.getPosition()).getId();
                homeChildAdapter.setNewData(childSortList);

                // Keeps the popup highlight in step with the tab picked here.
                main_pop = tab.getPosition();

                page = 1;
                if (type == 1){
                    present.getCourseSchoolList(page, "",course_live_type_id,search_type);
                }else {
                    present.getCourseLiveList(page, "",course_live_type_id,search_type);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                childSortList = homeCourseSortList.get(tab.getPosition()).get_child();
                if (homeCourseSortList.get(tab.getPosition()).get_child() != null && homeCourseSortList.get(tab.getPosition()).get_child().size() > 0) {
                    for (int i = 0; i < homeCourseSortList.get(tab.getPosition()).get_child().size(); i++) {
                        homeCourseSortList.get(tab.getPosition()).get_child().get(i).setCheck(false);
                    }
                }
                search_type = 1;
                course_live_type_id = homeCourseSortList.get(tab.getPosition()).getId();
                homeChildAdapter.setNewData(childSortList);

                main_pop = tab.getPosition();

                page = 1;
                if (type == 1){
                    present.getCourseSchoolList(page, "",course_live_type_id,search_type);
                }else {
                    present.getCourseLiveList(page, "",course_live_type_id,search_type);
                }
            }
        });

        // A tap on an unchecked subcategory makes it the only checked one and takes its id as the
        // filter. A tap on the checked one keeps the id. In both cases search_type becomes 2 and
        // autoRefresh reloads page 1 through onRefresh. Example: after a tab reselect clears every
        // check, any tap enters the first branch.
        homeChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!childSortList.get(position).isCheck()) {
                    for (int i = 0; i < childSortList.size(); i++) {
                        childSortList.get(i).setCheck(false);
                    }
                    childSortList.get(position).setCheck(true);
                    course_live_type_id = childSortList.get(position).getId();
                }
                search_type = 2;
                homeChildAdapter.setNewData(childSortList);

                srl.autoRefresh();
            }
        });

        // Category type 1 or 3 opens the course detail with this screen's mode as "type". Any
        // other category type opens the course list with "type" 1 and the mode passed as "from".
        courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到课程详情或课程列表
                if (courseListBeanList.get(position).getCourse_category_type() == 1 || courseListBeanList.get(position).getCourse_category_type() == 3) {
                    Intent intent = new Intent(getActivity(), CoureseDetailActivity.class);
                    intent.putExtra("id", courseListBeanList.get(position).getId());
                    intent.putExtra("course_live_type_id",course_live_type_id);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), CourseListActivity.class);
                    intent.putExtra("id", courseListBeanList.get(position).getId());
                    intent.putExtra("course_live_type_id",course_live_type_id);
                    intent.putExtra("type",1);
                    intent.putExtra("from",type);
                    startActivity(intent);
                }

            }
        });
        // The btn_teacher button in a row routes exactly like a tap on the whole row.
        courseListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.btn_teacher:
                        //跳转到课程详情或课程列表
                        if (courseListBeanList.get(position).getCourse_category_type() == 1 || courseListBeanList.get(position).getCourse_category_type() == 3) {
                            Intent intent = new Intent(getActivity(), CoureseDetailActivity.class);
                            intent.putExtra("id", courseListBeanList.get(position).getId());
                            intent.putExtra("course_live_type_id",course_live_type_id);
                            intent.putExtra("type",type);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(getActivity(), CourseListActivity.class);
                            intent.putExtra("id", courseListBeanList.get(position).getId());
                            intent.putExtra("course_live_type_id",course_live_type_id);
                            intent.putExtra("type",1);
                            intent.putExtra("from",type);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError() {
    }

    @Override
    public void onEmpty() {

    }

    /**
     * Stores the mode in the arguments, where processLogic reads it back.
     */
    public static HomeFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Id of the category or subcategory used as the filter. It stays null until categories arrive
     * or a tab is picked.
     */
    String course_live_type_id;
    private int search_type = 1;

    /**
     * Skips a null or empty answer, and one that arrives after the views are unbound. Otherwise it
     * adds one tab per category, tagged with its index, and preloads the first category's
     * subcategories and id with search_type 1.
     */
    @Override
    public void getCourseSchoolListType(List<HomeCourseBean> homeCourseSortList) {
        if (homeCourseSortList == null || tabLayout == null || homeCourseSortList.size() < 1){
            return;
        }
        // Stored before the tabs are added because the tab listener reads this list by tab
        // position.
        this.homeCourseSortList = homeCourseSortList;
        for (int i = 0; i < homeCourseSortList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(homeCourseSortList.get(i).getType_name()).setTag(i));
        }

        childSortList = this.homeCourseSortList.get(0).get_child();
        search_type = 1;
        course_live_type_id = this.homeCourseSortList.get(0).getId();
        homeChildAdapter.setNewData(childSortList);

    }

    /**
     * Both refresh and load-more indicators are stopped first, so they end whatever the answer
     * was. A null bean ends load more and shows the empty layout. An empty page 1 clears the rows
     * and shows the empty layout. Otherwise page 1 replaces the rows and later pages append.
     * Example: 10 rows shown, and page 2 brings 10 more, giving 20. An empty later page adds
     * nothing and completes load more.
     */
    @Override
    public void getCourseSchoolList(CourseContentBean bean) {
        // srl is null once the bindings are released in onDestroyView.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (bean == null && page == 1) {
            courseListAdapter.loadMoreEnd();
            courseListAdapter.setEmptyView(R.layout.empty_layout1);
            return;
        } else if (bean == null) {
            courseListAdapter.loadMoreEnd();
            courseListAdapter.setEmptyView(R.layout.empty_layout1);
            return;
        }
        if (bean.getCourse_list().size() < 1 && page == 1) {
            courseListBeanList.clear();
            courseListAdapter.setNewData(courseListBeanList);
            courseListAdapter.setEmptyView(R.layout.empty_layout1);
            return;
        }
        if (page == 1) {
            courseListBeanList.clear();
        }
        courseListBeanList.addAll(bean.getCourse_list());
        courseListAdapter.setNewData(courseListBeanList);
        courseListAdapter.loadMoreComplete();
    }
    /**
     * Ignores a null list and any answer that arrives after the views are unbound. A non-empty
     * list shows the banner, which cycles the image paths every 3000 ms; an empty list hides it.
     */
    @Override
    public void getBannerList(final List<BannerBean> bannerList) {
        if (bannerList == null || tabLayout == null){
            return;
        }
        if (bannerList != null && bannerList.size() > 0){
            banner.setVisibility(View.VISIBLE);
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                paths.add(bannerList.get(i).getPath());
            }
            banner.setImages(paths)
                    .setDelayTime(3000)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // The banner was given strings, so each path is cast back to String
                            // and loaded through the app's own ImageLoader.
                            com.pririren.lcsh.util.ImageLoader.loadImage(context,imageView, (String) path);
                        }
                    })
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // position indexes the same list the paths were copied from, so the
                            // click finds the banner that was shown. Its course id goes out as
                            // "id" and its banner type as "type".
                            BannerBean bannerBean = bannerList.get(position);
                            Intent intent = new Intent(getActivity(), CoureseDetailActivity.class);
                            intent.putExtra("id",bannerBean.getCourse_id());
                            intent.putExtra("type",bannerBean.getBanner_type());
                            startActivity(intent);
                        }
                    })
                    .start();
        }else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Only a server version code higher than the installed app's code opens the update dialog,
     * which downloads from the returned URL; setForceRedownload(true) is passed so the file is
     * downloaded again each time.
     */
    @Override
    public void getVersion(VersionBean bean) {
        ToastUtils.showShort(bean.getUrl());
        if (bean.getCode() > AppUtils.getAppVersionCode()) {
            AllenVersionChecker
                    .getInstance()
                    .downloadOnly(
                            UIData.create()
                                    .setTitle("更新提示")
                                    .setContent("有新版本可以更新，是否立即更新？")
                                    .setDownloadUrl(bean.getUrl())
                    )
                    .setForceRedownload(true)
                    .executeMission(context);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners. Async callbacks that arrive later
        // see tabLayout or srl as null and stop.
        unbinder.unbind();
    }

    /**
     * The search icon opens the course list with "type" 2 and this screen's mode as "from". The
     * more icon opens the category popup.
     */
    @OnClick({R.id.iv_search, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), CourseListActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("from",type);
                startActivity(intent);
                break;
            case R.id.iv_more:
                popwindow();
                break;
        }
    }
    /**
     * Index of the category highlighted in the popup. Tab selection and popup taps both set it,
     * and "sure" selects the tab at this index.
     */
    int main_pop;

    /**
     * Builds a new popup on every call: a three-column grid of the categories with main_pop
     * highlighted. Taps in the grid only move the highlight and main_pop. The course list reloads
     * only when "sure" selects the tab, which runs the tab listener.
     */
    private void popwindow() {
        if (homeCourseSortList.isEmpty()) {
            return; // the categories have not loaded
        }
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        pop = new PopupWindow(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_home, null,false);
        RecyclerView rvPop = view.findViewById(R.id.rv_pop);
        rvPop.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter shares homeCourseSortList itself, so the check flags set below are what it
        // draws.
        HomePopAdapter homePopAdapter = new HomePopAdapter(homeCourseSortList);
        homePopAdapter.bindToRecyclerView(rvPop);
        homePopAdapter.setAutoLoadMoreSize(1);
        homePopAdapter.disableLoadMoreIfNotFullPage(rvPop);

        // Clears every flag so that main_pop ends up the only highlighted cell.
        for (int i = 0; i < homeCourseSortList.size(); i++) {
            homeCourseSortList.get(i).setCheck(false);
        }
        homeCourseSortList.get(main_pop).setCheck(true);
        homePopAdapter.setNewData(homeCourseSortList);

        homePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!homeCourseSortList.get(position).isCheck()) {
                    for (int i = 0; i < homeCourseSortList.size(); i++) {
                        homeCourseSortList.get(i).setCheck(false);
                    }
                    homeCourseSortList.get(position).setCheck(true);
                }

                main_pop = position;

                // The same list is passed again to redraw the cells with their new check flags.
                adapter.setNewData(homeCourseSortList);
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If main_pop is already the current tab, TabLayout calls onTabReselected instead,
                // which does the same reload.
                tabLayout.getTabAt(main_pop).select();
                pop.dismiss();
            }
        });

        pop.setContentView(view);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // Shown as a full-width panel just below the search icon.
        pop.showAsDropDown(ivSearch, 0, 0);
    }
}
