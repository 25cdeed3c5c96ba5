/*
 * Hosts the policy-search screen: a sliding tab strip over a ViewPager whose pages come from
 * ZccxPagerAdapter, built from the five category titles in tabs. onCreateView lets the base class
 * set up the frame, installs the layout and wires the tabs to the pager. It then returns the base
 * class's messageLayout as the fragment's root view.
 */
package com.syrolia.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jz.yunfan.R;
import com.syrolia.adapter.ZccxPagerAdapter;

/**
 * 政策查询
 */

public class ZccxFragment extends MyFrament {
    @BindView(R.id.zccx_tab_layout)
    SlidingTabLayout tabParty;
    @BindView(R.id.zccx_tab_viewpager)
    ViewPager viewPager;

    /**
     * Tab labels in page order; this array is the only category list passed to the adapter.
     */
    private String[] tabs = {"全部", "涉农政策", "涉企政策", "人才政策", "其他"};
    private ZccxPagerAdapter zccxPagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_zccx);
        initView(mainContent);
        updateSuccessView();
        return messageLayout;
    }

    private void initView(View view) {
        tabParty.setIndicatorColor(themeColor);
        tabParty.setTextSelectColor(themeColor);
        //数据分类列表
        zccxPagerAdapter = new ZccxPagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(zccxPagerAdapter);
        tabParty.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Selecting a tab moves the pager to the same index; reselecting the current tab does
        // nothing.
        tabParty.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }
}
