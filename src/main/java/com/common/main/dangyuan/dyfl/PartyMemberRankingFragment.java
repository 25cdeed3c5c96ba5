/*
 * Makes the same init_TjLx request as JfgzFragment, but parses PartyMemberRankingType and shows
 * one PartyMemberRankingViewpager page per type under a SlidingTabLayout. Views are looked up by
 * hand in mainContent instead of being bound. The pager is never moved, so it opens on the first
 * type. onFailure shows the base error view, and the other list callbacks are empty.
 */
package com.common.main.dangyuan.dyfl;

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
import com.common.main.dangyuan.adapter.PartyMemberRankingViewpager;
import com.common.main.dangyuan.entity.PartyMemberRankingType;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：党员风采-积分排名
 */

public class PartyMemberRankingFragment extends MyFrament implements IListSearchView {


    private SlidingTabLayout layout;
    private ListPresenter operatePresenter;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_ranking_partymember);

        // Views are found in mainContent, which setMyContentView must already have filled, while
        // messageLayout is what is returned as the fragment's view.
        initView(mainContent);

        return messageLayout;
    }

    private void initView(View view) {

        layout = (SlidingTabLayout) view.findViewById(R.id.tl_1);
        layout.setIndicatorColor(themeColor);
        layout.setTextSelectColor(themeColor);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Created before searchData, which uses the presenter right away.
        operatePresenter = new ListPresenter(this, PartyMemberRankingType.class);
        searchData();
    }

    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> params = new HashMap<>();
        // Takes the user id from CommentUtils, not from the base-class userID field.
        params.put("userid", CommentUtils.getUserid(appContext));
        params.put("dzzid", CommentUtils.getId(appContext));
        operatePresenter.query("MobileDytj/default.do?method=init_TjLx", params);
    }

    @Override
    public void loadMoreFinish(boolean loadSuccess, boolean dataEmpty) {

    }


    @Override
    public void onSuccess(boolean load, List t) {
        List<PartyMemberRankingType> list = (List<PartyMemberRankingType>) t;
        // Pages and tabs follow the order of the returned list.
        PartyMemberRankingViewpager adapter = new PartyMemberRankingViewpager(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        layout.setViewPager(viewPager);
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
    public void onFailure(ResultCustom customerResult) {
        // The only callback here that gives the user any feedback.
        updateErrorView();
    }

    @Override
    public void initError() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void showRefresh() {

    }

    @Override
    public void stopRefreshAndLoadMore() {

    }


}
