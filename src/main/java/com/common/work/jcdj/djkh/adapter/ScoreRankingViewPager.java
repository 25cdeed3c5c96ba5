/*
 * Creates one ScoreRankingItemFragment per RankingType, passes it the type's dm and mc as
 * arguments, and uses mc as the tab title. The list is held as given.
 */
package com.common.work.jcdj.djkh.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.common.work.jcdj.djkh.ScoreRankingItemFragment;
import com.common.work.jcdj.xczx.entity.RankingType;

import java.util.List;

/**
 * 积分排名分页适配器：每个统计类型一页，页标题为类型名称。
 */
public class ScoreRankingViewPager extends FragmentPagerAdapter {

    private List<RankingType> list;

    public ScoreRankingViewPager(FragmentManager fm, List<RankingType> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // ScoreRankingItemFragment reads the type's code and name under "dm" and "mc".
        ScoreRankingItemFragment fragment = new ScoreRankingItemFragment();
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
        // so these arguments are set once per page.
        Bundle args = new Bundle();
        args.putString("dm", list.get(position).getDm());
        args.putString("mc", list.get(position).getMc());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Pages and titles both index this list, so an empty list gives no pages.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getMc();
    }
}
