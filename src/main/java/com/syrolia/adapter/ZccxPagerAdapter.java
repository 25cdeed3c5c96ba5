/*
 * Supplies the pages of a tabbed pager, one ZccxTabFragment per title in the array. Each new
 * fragment receives a short category code under the key "dm", chosen from its tab title, and the
 * same array supplies the tab captions and the page count.
 */
package com.syrolia.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrolia.ui.ZccxTabFragment;

public class ZccxPagerAdapter extends FragmentPagerAdapter {
    private String[] tabTitles;

    public ZccxPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        tabTitles=titles;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // held by the FragmentManager, so this builds each page once and not on every swipe.
        ZccxTabFragment fragment = new ZccxTabFragment();
        Bundle args = new Bundle();
        // The code starts empty, so a title that matches none of the four cases passes an empty dm
        // to the fragment.
        String dm="";
        //sqzc:涉企政策，snzc:涉农政策，rczc:人才政策，qtzc:其他政策
        switch (tabTitles[position])
        {
            case "涉企政策"://涉企政策
                dm="sqzc";
                break;
            case "涉农政策"://涉农政策
                dm="snzc";
                break;
            case "人才政策"://人才政策
                dm="rczc";
                break;
            case "其他"://其他政策
                dm="qtzc";
                break;
        }
        // The code goes into the arguments Bundle and not into a field, so the fragment can still
        // read it after the system recreates it.
        args.putString("dm",dm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is the title count, so the titles alone decide how many tabs exist.
        return tabTitles.length;
    }




    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
