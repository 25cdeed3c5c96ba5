/*
 * Builds a four-page tabbed screen where each page is a RoundTouchFragment whose "type" argument
 * equals its tab title. onCreateView sets the layout, then initView colours the TabLayout, has
 * initTab fill the parallel title and page lists, hands both to TabFragmentAdapter and links the
 * tabs to the ViewPager.
 */
package com.common.work.jcdj.jcdj.baseDangjian.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：党校
 */
public class PartySchoolFragment extends MyFrament {
    /**
     * Tab titles; index i matches the page at index i in list, and each string also becomes that
     * page's "type" argument.
     */
    private List<String> ltStr = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();
    private TabFragmentAdapter adapter;
    @BindView(R.id.tab_party)
    TabLayout tabParty;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_party_school);
        // initView reads the tab and pager views, so it must run after setMyContentView has set
        // the layout.
        initView(mainContent);
        updateSuccessView();
        return messageLayout;
    }


    private void initView(View v) {
        tabParty.setSelectedTabIndicatorColor(themeColor);
        // Unselected tab text uses black_text and the selected tab uses themeColor, matching the
        // indicator.
        tabParty.setTabTextColors(getResources().getColor(R.color.black_text), themeColor);
        initTab();
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        adapter = new TabFragmentAdapter(getChildFragmentManager(), list,
                ltStr);
        // mViewPager设置适配器
        viewPager.setAdapter(adapter);
        // tabLayout和viewpager进行关联，即tabLayout跟随viewpager滑动变化
        tabParty.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTab() {
        // Both lists are cleared first, so a repeated call rebuilds four pages instead of
        // appending four more.
        ltStr.clear();
        ltStr.add("党务指南");
        ltStr.add("党员必知");
        ltStr.add("情感阅读");
        ltStr.add("视频连线");

        list.clear();
        for (int i = 0; i < ltStr.size(); i++) {
            tabParty.addTab(tabParty.newTab().setText(ltStr.get(i)));
            Fragment fragment = new RoundTouchFragment();
            Bundle bundle = new Bundle();
            // RoundTouchFragment reads this key in initContentView; for example, the first page
            // gets the first title and so lists the six dwznStr entries.
            bundle.putString("type", ltStr.get(i));
            fragment.setArguments(bundle);
            list.add(fragment);
        }
    }
}
