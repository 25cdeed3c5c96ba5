/*
 * Queries "MobileDytj/default.do?method=init_TjLx" through a ListPresenter with RankingType
 * results. On success it builds one RuleViewpager page per returned type and links the pager to a
 * SlidingTabLayout. The fields come from @BindView, so they must be bound by the time initViews
 * runs after setMyContentView. The first page shown is the type whose dm matches
 * CommentUtils.getDzztype, or the first page otherwise. Failure and the remaining list callbacks
 * do nothing.
 */
package com.common.main.dangyuan.dyfl;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.ListPresenter;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.xczx.adapter.RuleViewpager;
import com.common.work.jcdj.xczx.entity.RankingType;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:党员分类
 */

public class JfgzFragment extends MyFrament implements IListSearchView {

    private ListPresenter operatePresenter;
    @BindView(R.id.tl_1)
    SlidingTabLayout layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_dy_jfgz);
        initViews();
        return messageLayout;
    }

    private void initViews() {
        // The presenter is tied to this view and parses results as RankingType, which onSuccess
        // then casts back to.
        operatePresenter = new ListPresenter(this, RankingType.class);
        layout.setIndicatorColor(themeColor);
        layout.setTextSelectColor(themeColor);
        searchData();
    }

    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> params = new HashMap<>();
        // Uses the base-class userID field, while PartyMemberRankingFragment reads the user id
        // from CommentUtils.
        params.put("userid", userID);
        params.put("dzzid", CommentUtils.getId(appContext));
        operatePresenter.query("MobileDytj/default.do?method=init_TjLx", params);
    }

    /**
     * Returns the index of the first entry whose dm equals the dzz type, or 0 when none matches or
     * the list is empty. For example, dm values a, b, c with type b give 1.
     */
    private int getCurrentPosition(final List<RankingType> list) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDm().equals(CommentUtils.getDzztype(appContext))) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public void loadMoreFinish(boolean loadSuccess, boolean dataEmpty) {

    }

    @Override
    public void onSuccess(boolean load, List t) {
        List<RankingType> list = (List<RankingType>) t;
        // A new adapter is built on every success, so a repeated searchData replaces all the
        // pages.
        RuleViewpager adapter = new RuleViewpager(getChildFragmentManager(), list, "党员分类-积分规则");
        viewPager.setAdapter(adapter);
        layout.setViewPager(viewPager);
        // Called after setViewPager so the tab strip follows the page chosen here.
        viewPager.setCurrentItem(getCurrentPosition(list));
        // Tapping a tab moves the pager; reselecting a tab does nothing.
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
