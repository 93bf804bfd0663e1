/*
 * Hosts two MyCourseFragment pages in a NoScrollViewPager that is linked to a tab strip.
 * loadViewLayout sets the layout, binds the views and sets the title. processLogic styles the tab
 * indicator and creates empty title and fragment lists. succeed then fills those lists with two
 * tabs, type 1 first and type 2 second, and attaches the pager adapter.
 */
package com.pririren.lcsh.ui.mine.mycourse;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.base.z.helper.TabHelper;
import com.pririren.lcsh.ui.home.coursedetail.OrderViewPagerAdapter;
import com.pririren.lcsh.util.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends BaseActivity {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;

    private OrderViewPagerAdapter adapter;
    private List<String> titleList;
    private List<Fragment> fragmentList;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_coupon);

        ButterKnife.bind(this);


        tvTitle.setText("我的课程");
    }

    @Override
    protected void processLogic() {

        TabHelper.setIndicator(tabLayout, 42, 42);

        //网校课程 直播课程


        titleList = new ArrayList<>();

        fragmentList = new ArrayList<>();

        // succeed needs both lists created first; it would fail on null lists if it ran before the
        // two assignments above.
        succeed();

    }

    /**
     * Each call appends another pair of titles and fragments to the existing lists.
     */
    public void succeed() {


        titleList.add("网校课程");
        titleList.add("直播课程");

        // The int passed here becomes the fragment's type, which selects the presenter list call
        // it makes.
        fragmentList.add(MyCourseFragment.newInstance(1));
        fragmentList.add(MyCourseFragment.newInstance(2));

        adapter = new OrderViewPagerAdapter(getSupportFragmentManager());


        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);

        adapter.bind(fragmentList, titleList);


    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
