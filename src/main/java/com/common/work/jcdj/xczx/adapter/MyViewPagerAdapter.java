/*
 * Provides two fixed pages. Each is a ThemeItemFragment that receives its tab title under the
 * "title" argument, and the same array supplies the tab labels.
 */
package com.common.work.jcdj.xczx.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.common.work.jcdj.xczx.ThemeItemFragment;

/**
 * 工作动态的两个页面：市级活动动态、基层活动动态。ThemeItemFragment picks its list by the "title"
 * argument, so the titles must stay the same as ThemeFragment's tab labels.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page order and count both come from this array, so adding a title adds a page.
     */
    private final String[] titles = {"市级活动动态", "基层活动动态"};

    public MyViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // getItem runs only when FragmentPagerAdapter has no fragment yet for the position.
        ThemeItemFragment fragment = new ThemeItemFragment();
        Bundle args = new Bundle();
        args.putString("title", titles[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
