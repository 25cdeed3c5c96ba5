/*
 * Abstract list screen on top of MyFrament: subclasses supply the layout, refresh layout,
 * SwipeMenuRecyclerView, adapter, request URL, parameters and bean class, and this class wires
 * them to a ListSearchRecycleViewPresenter. onCreateView creates the presenter, inflates the
 * content, sets up the list and sends the first query, in that order. The presenter answers
 * through the IListSearchView callbacks, which fill the adapter and drive the refresh spinner and
 * the load-more footer. Pull-to-refresh and an optional broadcast both call reSearch, and
 * scrolling to the end calls onLoadMore.
 */
package com.common.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.common.activity.presenter.ListSearchRecycleViewPresenter;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 带下拉刷新和加载更多的RecycleView列表Fragment
 */
public abstract class MainRecycleViewFragment<T> extends MyFrament implements
         MultiItemTypeAdapter.OnItemClickListener,IListSearchView {
    private SwipeMenuRecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;

    protected List<T> mDatas = new ArrayList<T>();
    public CommonAdapter listAdapter;
    public ListSearchRecycleViewPresenter<T> mListSearchPresenter;
    public DefineLoadMoreView loadMoreView;
    public boolean isRefresh = true;
    private LocalBroadcastManager mManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must come before setMyContentView, whose last step calls query on this presenter.
        mListSearchPresenter = new ListSearchRecycleViewPresenter<T>(this,getListBeanClass());
        setMyContentView(getLayoutResID());
        mManager = LocalBroadcastManager.getInstance(getActivity());
        return messageLayout;
    }

    @Override
    public void setMyContentView(int layoutResID) {
        // The base first inflates the subclass layout into mainContent and binds ButterKnife, so
        // the two init hooks can use bound views; the list and adapter are ready before query
        // sends the request.
        super.setMyContentView(getLayoutResID());
        initContentData();
        initContentView(mainContent);
        initListView();
        mListSearchPresenter.query(getHttpUrl(),getParamsMap());
    }

    /**
     * [初始化列表]
     */
    private void initListView() {
        mRefreshLayout=getRefreshLayout();
        mRefreshLayout.setOnRefreshListener(mRefreshListener);

        mRecyclerView=getRecyclerView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity())); // 布局管理器。

        // The one view is both the footer and the registered load-more view, so it is shown at the
        // list end and also receives load-state updates.
        loadMoreView= new DefineLoadMoreView(getActivity());
        mRecyclerView.addFooterView(loadMoreView); // 添加为Footer。
        mRecyclerView.setLoadMoreView(loadMoreView); // 设置LoadMoreView更新监听。
        mRecyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。


        listAdapter=getListViewAdapter();
        listAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(listAdapter);
    }

    public void doSearch() {
        // Overrides the base network-checked doSearch and goes straight to the presenter; the base
        // retry buttons also land here through dynamic dispatch.
        mListSearchPresenter.doSearch(getHttpUrl(),getParamsMap());
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        // true replaces the adapter contents with list, false appends it after the current rows;
        // either way the whole list is redrawn.
        if(isresearch){
            listAdapter.updata(list);
        }else{
            listAdapter.addAllItem(list);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ResultCustom resultCustom) {

    }

    @Override
    public void showRefresh() {
        // Only when isRefresh is false, a system-wide broadcast with action com.view.change and
        // viewType 1 is sent; the spinner is shown in both cases.
        if(!isRefresh){
            Intent intent = new Intent("com.view.change");
            intent.putExtra("viewType",1);
            getActivity().sendBroadcast(intent);
        }
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefreshAndLoadMore() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadFinish() {

    }

    private RefreshListBroadCastReceiver refreshListBr ;

    /**
     * Needs context, which the base sets in onCreateView. Each call registers a new receiver and
     * keeps only the latest one for onDestroy to unregister.
     */
    public void setRefreshListBroadCast(String str){
        refreshListBr = new RefreshListBroadCastReceiver();
        context.registerReceiver( refreshListBr,new IntentFilter(str));
    }

    @Override
    public void onDestroy() {
        if(refreshListBr!=null){
            context.unregisterReceiver(refreshListBr);
        }
        if(mListSearchPresenter!=null){
            mListSearchPresenter.onDestroy();
        }
        super.onDestroy();
    }

    // 监听刷新数据的广播
    class RefreshListBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any intent with the registered action restarts the search, the same as
            // pull-to-refresh.
            mListSearchPresenter.reSearch();
        }
    }

    @Override
    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        mRecyclerView.loadMoreFinish(dataEmpty, hasMore);
    }

    @Override
    public void initError() {
        mRecyclerView.loadMoreError(0, "");
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener and
     * mLoadMoreListener exist before initListView installs them.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            mListSearchPresenter.reSearch();
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {

            mListSearchPresenter.onLoadMore();
        }
    };

    protected abstract CommonAdapter getListViewAdapter();

    protected abstract SwipeRefreshLayout getRefreshLayout();

    protected abstract SwipeMenuRecyclerView getRecyclerView();

    protected abstract Map<String, String> getParamsMap();

    protected abstract String getHttpUrl();

    protected abstract Class<T> getListBeanClass();

    protected abstract void initContentView(View contentView);

    protected abstract void initContentData();

    protected abstract int getLayoutResID();

}
