/*
 * Builds one RuleItemFragment per RankingType, giving each page its dm and the shared module
 * title, and labels tabs with the type's mc. The list is held, not copied.
 */
package com.common.work.jcdj.xczx.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.common.work.jcdj.xczx.RuleItemFragment;
import com.common.work.jcdj.xczx.entity.RankingType;

import java.util.List;

/**
 * 积分规则分页适配器：每个积分类型一页，页标题为类型名称。
 */
public class RuleViewpager extends FragmentPagerAdapter {

    private List<RankingType> list;
    /**
     * Module title passed to every page; RuleItemFragment chooses its rule endpoint by it.
     */
    private String title;

    public RuleViewpager(FragmentManager fm, List<RankingType> list, String title) {
        super(fm);
        this.list = list;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        RuleItemFragment fragment = new RuleItemFragment();
        Bundle args = new Bundle();
        // dm differs per page, while title is the same for every page.
        args.putString("dm", list.get(position).getDm());
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // getItem and getPageTitle index the same list, so an empty list means no pages.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getMc();
    }
}
