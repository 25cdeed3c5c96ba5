/*
 * Serves a fixed list of ready-made fragments to a pager: page i is the list's i-th fragment, and
 * the page count is the list size.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MqsdPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> lv;

    public MqsdPagerAdapter(FragmentManager fm, List<Fragment> lv, Context context) {
        super(fm);
        this.lv = lv;
    }

    @Override
    public Fragment getItem(int position) {
        return lv.get(position);
    }

    @Override
    public int getCount() {
        return lv.size();
    }


}
