/*
 * Backs a ViewPager with a given list of fragments and a list of titles matched by index.
 */
package com.common.work.jcdj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的Fragment适配器：fragment i 的页标题是 titles i，供 TabLayout.setupWithViewPager 使用。
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are held, not copied, and paired by position.
     */
    private List<Fragment> fragments;
    /**
     * Must hold at least as many entries as fragments, or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    private List<String> titles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments alone, so extra titles are never shown.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
