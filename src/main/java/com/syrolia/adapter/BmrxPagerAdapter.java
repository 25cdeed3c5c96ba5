/*
 * Feeds a fragment pager with one tab per title: the page count and page titles come straight from
 * the title array, and each page is a new BmrxTabFragment whose "dm" argument is chosen from its
 * tab's title.
 */
package com.syrolia.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrolia.ui.BmrxTabFragment;

public class BmrxPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles;

    public BmrxPagerAdapter(FragmentManager fm, String[] tabTitles) {
        super(fm);
        this.tabTitles = tabTitles;
    }



    @Override
    public Fragment getItem(int position) {

        Fragment fragment = new BmrxTabFragment();

        String dm="";
        Bundle bundle=new Bundle();
        // Maps the three known titles to their codes. Any other title leaves dm at its initial
        // value, and a null title throws NullPointerException, as any String switch does.
        switch (tabTitles[position])
        {
            case "公益服务类":
                dm="hotline_gyfwl";
                break;
            case "行政服务类":
                dm="hotline_xzfwl";
                break;
            case "365服务类":
                dm="hotline_365fwrx";
                break;
        }
        bundle.putString("dm",dm);
        fragment.setArguments(bundle);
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
