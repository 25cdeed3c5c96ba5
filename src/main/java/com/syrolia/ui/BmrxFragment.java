/*
 * Hosts a tab strip above a view pager whose pages come from BmrxPagerAdapter, built from the tabs
 * array. onCreateView lets the base fragment build its frame, sets the layout, wires the tabs in
 * initView and returns the base class's messageLayout as the root view. initView uses the bound
 * tab layout and pager, so it has to run after setMyContentView.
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
import com.syrolia.adapter.BmrxPagerAdapter;

public class BmrxFragment extends MyFrament {

    @BindView(R.id.bmrx_tab_layout)
    SlidingTabLayout tabParty;


    @BindView(R.id.bmrx_tab_viewpager)
    ViewPager viewPager;

    /**
     * Tab titles handed to the pager adapter. Index 0 is the page selected on start.
     */
    private String[] tabs = {"全部", "行政服务类", "公益服务类", "365服务类"};

    private BmrxPagerAdapter bmrxPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_bmrx);

        initView(mainContent);
        updateSuccessView();
        return messageLayout;
    }

    private void initView(View view) {
        //tab颜色
        tabParty.setIndicatorColor(themeColor);
        tabParty.setTextSelectColor(themeColor);

        // The child fragment manager is used because the pages are nested inside this fragment.
        bmrxPagerAdapter = new BmrxPagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(bmrxPagerAdapter);
        // The strip is linked only after the pager has its adapter, so the strip can read the
        // pages from it.
        tabParty.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabParty.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager. Reselecting the current tab does nothing.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });



    }
}
