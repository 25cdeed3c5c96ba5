/*
 * Feeds a ViewPager one new RankingItemFragment per RankingType, passing that type's dm and bdm as
 * its arguments and using mc as the tab title; the page count follows the size of the list, which
 * is held by reference.
 */
package com.common.work.jcdj.xczx.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.common.work.jcdj.xczx.RankingItemFragment;
import com.common.work.jcdj.xczx.entity.RankingType;

import java.util.List;

/**
 * 排行适配器列表
 */
public class RankingViewpager extends FragmentPagerAdapter {
	
	private List<RankingType> list;

	public RankingViewpager(FragmentManager fm,List<RankingType> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int position) {
		RankingItemFragment fragment = new RankingItemFragment();
		Bundle args = new Bundle();
		args.putString("dm", list.get(position).getDm());
		args.putString("bdm", list.get(position).getBdm());
		fragment.setArguments(args);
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
	 * The empty body keeps the base class's handling from running when a page leaves the pager.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

}
