/*
 * Shows scoring rankings as tabs: it asks the server for the ranking types, builds one pager page
 * per type, and opens on the tab whose code matches the user's stored organisation type. onSuccess
 * ties the SlidingTabLayout to the ViewPager and recreates the adapter on every reply.
 * MessageEvents posted on EventBus switch the pager to the tab with the event's code, falling back
 * to the first tab when none matches. Most IListSearchView callbacks are empty, so a failed query
 * shows nothing.
 */
package com.common.work.jcdj.djkh;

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
import com.common.work.jcdj.djkh.adapter.ScoreRankingViewPager;
import com.common.work.jcdj.djkh.entity.MessageEvent;
import com.common.work.jcdj.xczx.entity.RankingType;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreRankingFragment extends MyFrament implements IListSearchView {
    private SlidingTabLayout layout;
    private ViewPager viewPager;
    private ListPresenter operatePresenter;
    /**
     * Starts empty and is replaced by the server list in onSuccess; an event arriving before the
     * first reply finds no match and selects page 0.
     */
    private List<RankingType> pageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_djkh_ranking);
        initView(mainContent);
        return messageLayout;
    }

    private void initView(View view) {
        // Registered here once per instance and unregistered in onDestroy; a recreated view
        // keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pageList = new ArrayList<>();
        layout = (SlidingTabLayout) view.findViewById(R.id.ranking_tab_layout);
        layout.setIndicatorColor(themeColor);
        layout.setTextSelectColor(themeColor);
        viewPager = (ViewPager) view.findViewById(R.id.ranking_tab_viewpager);
        // ListPresenter delivers the types for this query to onSuccess as RankingType items.
        operatePresenter = new ListPresenter<>(this, RankingType.class);
        searchData();
    }


    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(appContext));
        operatePresenter.query("mobileDjkh/default.do?method=queryJfpmTjtype", params);
    }

    @Override
    public void onSuccess(boolean isresearch, List t) {
        // The raw list is assigned unchecked, so its elements must be RankingType, the class given
        // to ListPresenter, for the later getDm calls.
        pageList = t;
        ScoreRankingViewPager adapter = new ScoreRankingViewPager(getChildFragmentManager(), pageList);
        viewPager.setAdapter(adapter);
        layout.setViewPager(viewPager);
        // Example: types with codes A, B and C and a stored type of B select page 1; with no match
        // page 0 is shown.
        viewPager.setCurrentItem(getCurrentPosition(pageList));
        // Tab taps move the pager; reselecting the current tab does nothing.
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

    private int getCurrentPosition(List<RankingType> list) {

        for (int i = 0; i < list.size(); i++) {
            // The first type whose code equals the stored organisation type wins.
            if (list.get(i).getDm().equals(CommentUtils.getDzztype(appContext))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onFailure(ResultCustom resultCustom) {

    }

    @Override
    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {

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

    /**
     * 消息订阅
     * 收到事件后切换到事件指定的tab页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Runs on the main thread, as ThreadMode.MAIN ensures, since it changes the pager.
        viewPager.setCurrentItem(getCurrentPagerPosition(messageEvent.getPosition()));
    }

    private int getCurrentPagerPosition(String currentPosintion) {
        for (int i = 0; i < pageList.size(); i++) {
            if (pageList.get(i).getDm().equals(currentPosintion)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this EventBus would keep delivering events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
