/*
 * Serves a list of fragments and their tab titles to a pager; the page count comes from the
 * fragments list alone, and titles are matched to pages by index.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * tab + 页面 的 ViewPager 适配器, 数据由 bind 给出
 */
public class OrderViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public OrderViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void bind(List<Fragment> fragments, List<String> titles) {
        // Copies the elements into this adapter's own lists, so later changes to the caller's
        // lists don't reach the pager until bind is called again.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages without a title slot get null: with three fragments and two titles, position 2 has
        // no title.
        return position < titles.size() ? titles.get(position) : null;
    }
}
