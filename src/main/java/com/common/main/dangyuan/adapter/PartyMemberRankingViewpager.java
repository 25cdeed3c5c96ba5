/*
 * Pages one PartyMemberRankingItemFragment per PartyMemberRankingType in a ViewPager. Each
 * fragment gets the type's dm and bdm as string arguments under those keys, each tab title is the
 * type's mc, and the page count is the list size.
 */
package com.common.main.dangyuan.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.common.main.dangyuan.dyfl.PartyMemberRankingItemFragment;
import com.common.main.dangyuan.entity.PartyMemberRankingType;

import java.util.List;

public class PartyMemberRankingViewpager extends FragmentPagerAdapter {

    private List<PartyMemberRankingType> list;

    public PartyMemberRankingViewpager(FragmentManager fm, List<PartyMemberRankingType> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment per call; FragmentPagerAdapter calls getItem only when no fragment for
        // that position is already attached.
        Fragment fragment = new PartyMemberRankingItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dm", list.get(position).getDm());
        bundle.putString("bdm", list.get(position).getBdm());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getMc();
    }

    /**
     * As super is not called, pages scrolled away stay attached, so getItem is not called again
     * for a position already created.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的Fragment
    }
}
