/*
 * Builds one SjssxmFragment per tab title. Each page gets the same column name under "type" and
 * its own tab title under "title", and the array also supplies the tab labels.
 */
package com.common.work.ygms.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.common.work.ygms.SjssxmFragment;

/**
 * 一个栏目下的分页：每个页签一页 SjssxmFragment，参数 type 为栏目名，title 为页签名。
 */
public class GzdtViewPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles;
    /**
     * The same value goes to every page, so the pages differ only by title.
     */
    private String name;

    public GzdtViewPagerAdapter(FragmentManager fm, String[] tabTitles, String name) {
        super(fm);
        this.tabTitles = tabTitles;
        this.name = name;
    }

    @Override
    public Fragment getItem(int position) {
        SjssxmFragment fragment = new SjssxmFragment();
        Bundle args = new Bundle();
        args.putString("type", name);
        // getItem runs only when FragmentPagerAdapter has no fragment yet for the position, so
        // each page's arguments are set once.
        args.putString("title", tabTitles[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
