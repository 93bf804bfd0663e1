/*
 * Serves a fixed array of fragments to a pager by position; the page count is the array length,
 * and the array reference is kept as passed.
 */
package com.pririren.lcsh.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public CustomFragmentPagerAdapter(Fragment[] fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
