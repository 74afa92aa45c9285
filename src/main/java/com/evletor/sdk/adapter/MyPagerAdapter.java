package com.evletor.sdk.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments with their tab titles; only the current page is resumed, which starts the
 * lazy loading of BaseLoadFragment pages.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final ArrayList<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        // Pages that are not current only reach STARTED, so BaseLoadFragment defers their loading
        // until they are shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached yet for the position.
        // The instance from the list is then reused.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments. Otherwise this throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
