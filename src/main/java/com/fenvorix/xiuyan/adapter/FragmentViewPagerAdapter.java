/*
 * Serves a fixed list of fragments to a ViewPager: page i is the fragment at index i, and the page
 * count is the list size.
 */
package com.fenvorix.xiuyan.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a fixed fragment list, kept alive by the FragmentManager.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied, so a change to this list shows only after
     * notifyDataSetChanged.
     */
    private final List<Fragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
