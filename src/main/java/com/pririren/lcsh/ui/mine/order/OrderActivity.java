/*
 * Shows the user's orders in three pages, each an OrderListFragment: all, waiting for payment and
 * waiting for completion. A tab strip is kept in step with the pager in both directions. The
 * intent's "type" extra chooses the page opened first, and each page selection asks that page's
 * fragment to refresh.
 */
package com.pririren.lcsh.ui.mine.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.widget.CustomFragmentPagerAdapter;

public class OrderActivity extends BaseActivity {


    public static final int TYPE_ALL = 0;
    public static final int TYPE_WAIT_PAY = 1;
    public static final int TYPE_WAIT_COMPLETE = 2;

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private int type;

    {
        // This default is overwritten in loadViewLayout from the intent, which also falls back to
        // TYPE_ALL.
        type = TYPE_ALL;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        tvTitle.setText("我的订单");
        type = getIntent().getIntExtra("type", TYPE_ALL);
    }

    @Override
    protected void processLogic() {
        // Array index equals the TYPE constant each fragment was built with, so position 1 is
        // TYPE_WAIT_PAY; the page listener and the switch below rely on that.
        final Fragment[] fragments = new Fragment[]{
                OrderListFragment.newInstance(TYPE_ALL),
                OrderListFragment.newInstance(TYPE_WAIT_PAY),
                OrderListFragment.newInstance(TYPE_WAIT_COMPLETE)};

        mViewPager.setAdapter(new CustomFragmentPagerAdapter(fragments, getSupportFragmentManager()));
        // Keeps one page loaded on each side of the current one.
        mViewPager.setOffscreenPageLimit(1);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tab taps jump without a scroll animation.
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((OrderListFragment) fragments[position]).autoRefresh();
                // getTabAt returns null when no tab exists at that position, and the catch logs
                // the resulting exception instead of crashing.
                try {
                    tabLayout.getTabAt(position).select();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Both listeners are registered first, so a jump to page 1 or 2 also selects its tab and
        // refreshes that list; a type other than 0, 1 or 2 leaves the pager on page 0.
        switch (type) {
            case TYPE_ALL:
                mViewPager.setCurrentItem(0);
                break;
            case TYPE_WAIT_PAY:
                mViewPager.setCurrentItem(1);
                break;
            case TYPE_WAIT_COMPLETE:
                mViewPager.setCurrentItem(2);
                break;
        }

    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
