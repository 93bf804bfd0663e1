/*
 * Shows viewing history as two tabs in a pager, each a CollectionFragment built with different
 * arguments. processLogic styles the tab indicator, creates the title and fragment lists, and then
 * calls succeed, which fills them and links the pager to the tabs.
 */
package com.pririren.lcsh.ui.mine.history;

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
import com.pririren.lcsh.ui.mine.collection.CollectionFragment;
import com.pririren.lcsh.util.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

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
    private List<String> titleList;
    private List<Fragment>fragmentList;
    private OrderViewPagerAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        tvTitle.setText("观看历史");

    }

    @Override
    protected void processLogic() {
        TabHelper.setIndicator(tabLayout, 42, 42);
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
     // Must run after both lists are created, since succeed adds into them.
     succeed();

    }

    public void succeed() {

        titleList.add("网校课程");
        titleList.add("直播课程");
        // Fragments are added in the same order as the titles, so index 0 and index 1 of each list
        // describe the same tab.
        fragmentList.add(CollectionFragment.newInstance(1,2));
        fragmentList.add(CollectionFragment.newInstance(2,2));
        adapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // The tab layout is already linked to the pager, so the lists are handed to the adapter
        // last.
        adapter.bind(fragmentList, titleList);
    }



    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
