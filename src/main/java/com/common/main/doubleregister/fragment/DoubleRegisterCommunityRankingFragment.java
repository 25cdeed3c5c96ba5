/*
 * Shows a paged ranking list loaded from a fixed endpoint, using the shared list fragment base
 * class, which calls these overrides for the layout, views, adapter, request parameters, URL and
 * bean type. The host activity pushes filter values through onFromActivityRefresh. They are stored
 * and merged into every later request, and a fresh search starts. onSuccess replaces the adapter
 * data on a fresh search and appends it when the next page loads.
 */
package com.common.main.doubleregister.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.doubleregister.adapter.DoubleRegisterRankingAdapter;
import com.common.main.doubleregister.bean.DoubleRegisterRankingBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.listener.OnFromActivityRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 双重登记社区热点排行
 */
public class DoubleRegisterCommunityRankingFragment extends MainRecycleViewFragment<DoubleRegisterRankingBean> implements OnFromActivityRefreshListener{

    public String tabType="ALLDEMAND";
    /**
     * Stays null until the activity first sends filters. After that it is kept and reused by every
     * request, including later paging.
     */
    private Map<String,String> screenPar;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return messageLayout.findViewById(R.id.recycler_view);

    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new DoubleRegisterRankingAdapter(getContext(),mDatas);
    }

    @Override
    protected void initContentData() {
    }

    @Override
    protected void initContentView(View mainContent) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_theme_items;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // Paging values are fixed here: page_goto is always "1" and page_size "10". The filters
        // are added after them, so a filter with the same key overwrites the default.
        Map<String,String> params=new HashMap<>();
        params.put("userid",userID);
        params.put("page_goto","1");
        params.put("page_size","10");
        if(screenPar!=null){
            params.putAll(screenPar);
        }
        return params;
    }

    @Override
    protected Class<DoubleRegisterRankingBean> getListBeanClass() {
        return DoubleRegisterRankingBean.class;
    }

    @Override
    protected String getHttpUrl() {
        //获取社区热点排行榜
        return "mobileZxbd/default.do?method=bdHztj";
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        // True means a new search, so the old rows are replaced. False means a further page, so
        // the rows are appended.
        if(isresearch){
            listAdapter.updata(list);
        }else{
            listAdapter.addAllItem(list);
        }
        listAdapter.notifyDataSetChanged();
        // Any result with fewer than 15 items, such as a page of 10, calls loadMoreFinish(false,
        // false).
        if(list.size()<15){
            loadMoreFinish(false,false);
        }
    }

    @Override
    public void onFromActivityRefresh(Map<String, String> par) {
        System.out.println("刷新fragment");
        // The filters must be stored before reSearch, because the new search builds its parameters
        // from screenPar through getParamsMap.
        screenPar=par;
        mListSearchPresenter.reSearch();
    }
}
