/*
 * Hosts three tabs in a NoScrollViewPager: two CollectionFragment lists and one ArticleFragment,
 * each given its own type number. processLogic creates the title and fragment lists, then succeed
 * fills them and connects the adapter, pager and tabs. The lists must exist before succeed runs,
 * or its add calls fail.
 */
package com.pririren.lcsh.ui.mine.collection;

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
import com.pririren.lcsh.ui.article.ArticleFragment;
import com.pririren.lcsh.ui.home.coursedetail.OrderViewPagerAdapter;
import com.pririren.lcsh.util.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {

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
    private List<Fragment> fragmentList;
    private OrderViewPagerAdapter adapter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        tvTitle.setText("我的收藏");
    }

    @Override
    protected void processLogic() {
        TabHelper.setIndicator(tabLayout, 32, 32);
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        succeed();
    }

    /**
     * Titles and fragments are appended in matching order, index by index, and both go to
     * adapter.bind together.
     */
    public void succeed() {
        titleList.add("网校课程");
        titleList.add("直播课程");
        titleList.add("资讯收藏");
        // Both collection tabs pass from = 1, so they load through getMyCollection and their
        // delete icon calls toCollect.
        fragmentList.add(CollectionFragment.newInstance(1, 1));
        fragmentList.add(CollectionFragment.newInstance(2, 1));
        fragmentList.add(ArticleFragment.newInstance(3));
        adapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // The adapter is set on the pager before setupWithViewPager and filled by bind afterwards;
        // the tabs draw their titles from the pager's adapter.
        tabLayout.setupWithViewPager(viewpager);
        adapter.bind(fragmentList, titleList);
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
