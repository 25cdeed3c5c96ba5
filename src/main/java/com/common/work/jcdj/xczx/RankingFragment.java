/*
 * Shows integral ranking categories as swipeable tabs. onCreateView sets the layout, and initView
 * colors the tab strip with the theme color, creates a ListPresenter for RankingType and calls
 * searchData, which queries queryIntegralType with the user and party organization ids. onSuccess
 * turns the returned types into a RankingViewpager adapter and links the tab strip to the pager.
 * Failures show the base error view; the other list callbacks do nothing here.
 */
package com.common.work.jcdj.xczx;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.ListPresenter;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.xczx.adapter.RankingViewpager;
import com.common.work.jcdj.xczx.entity.RankingType;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分排名
 */
public class RankingFragment extends MyFrament implements IListSearchView {

    private SlidingTabLayout layout;
    private ViewPager viewPager;
    private ListPresenter operatePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_ranking);
        initView(mainContent);

        return messageLayout;
    }

    private void initView(View view){

        layout = (SlidingTabLayout)view. findViewById(R.id.tl_1);
        layout.setIndicatorColor(themeColor);
        layout.setTextSelectColor(themeColor);
        viewPager = (ViewPager)view.findViewById(R.id.viewPager);

        // Created before searchData runs, because searchData sends its query through this
        // presenter.
        operatePresenter=new ListPresenter(this,RankingType.class);

        searchData();
    }

    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", CommentUtils.getUserid(appContext));
        param.put("dzzid",CommentUtils.getId(appContext));
        // The result arrives in onSuccess as a list of RankingType, which becomes the tab titles.
        operatePresenter.query("mobileRuralDevelop/default.do?method=queryIntegralType", param);
    }


    @Override
    public void showRefresh() {

    }

    @Override
    public void stopRefreshAndLoadMore() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onSuccess(boolean isresearch, List mDatas) {
        // The cast relies on the presenter having been built with RankingType.class; each success
        // builds a new adapter and replaces the previous one.
        List<RankingType> titles = (List<RankingType>)mDatas;
        RankingViewpager adapter = new RankingViewpager(getChildFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        layout.setViewPager(viewPager);

        // Tapping a tab moves the pager to that page; reselecting the current tab does nothing.
        layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onFailure(ResultCustom response) {
        // Only failures change the screen; showRefresh, stopRefreshAndLoadMore and the other empty
        // callbacks leave it as it is.
        updateErrorView();
    }

    @Override
    public void loadMoreFinish(boolean hasData, boolean hasMore) {

    }

    @Override
    public void initError() {

    }
}
