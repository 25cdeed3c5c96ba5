/*
 * Base activity for a vertically paged, one-item-per-screen RecyclerView backed by a
 * ListSearchRecycleViewPresenter. onCreate builds the presenter for the subclass's bean class.
 * setMyContentView then runs subclass data and view setup, installs a ViewPagerLayoutManager,
 * footer and adapter, and sends the first query. Releasing a page calls
 * JZVideoPlayerStandard.goOnPlayOnPause. Pull-to-refresh, a registered broadcast and reSearch
 * restart the search through the presenter, and reaching the end calls onLoadMore. The
 * IListSearchView callbacks update the adapter, the refresh spinner and the load-more footer.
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

import cn.jzvd.JZVideoPlayerStandard;

import com.common.common.activity.presenter.ListSearchRecycleViewPresenter;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MainRecycleViewActivityTest<T> extends MainContentActivity implements MultiItemTypeAdapter.OnItemClickListener, IListSearchView {
    public SwipeMenuRecyclerView mRecyclerView;
    protected List<T> mDatas = new ArrayList<T>();
    public ListSearchRecycleViewPresenter<T> mListSearchPresenter;
    public CommonAdapter listAdapter;
    private LocalBroadcastManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setMyContentView, because initListView reads isNeedSearch from it and
        // the first query is sent through it.
        mListSearchPresenter = new ListSearchRecycleViewPresenter<>(this, getListBeanClass());
        setMyContentView(getLayoutResID());
        mManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void setMyContentView(int layoutResID) {
        // The argument is ignored; the layout always comes from getLayoutResID().
        super.setMyContentView(getLayoutResID());
        initContentData();
        // Subclass view setup runs before initListView, so mRecyclerView and listAdapter are not
        // yet assigned at that point.
        initContentView();
        initListView();
        // The first page is requested directly, once the list, layout manager and adapter are all
        // set.
        mListSearchPresenter.query(getHttpUrl(), getParamsMap());
    }

    private void initListView() {
        mRefreshLayout = getRefreshLayout();
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // The refresh gesture follows isNeedSearch only as it stands now. setNeedSearch later
        // changes the presenter, not this layout.
        mRefreshLayout.setEnabled(mListSearchPresenter.isNeedSearch);
        mRecyclerView = getRecyclerView();
        // A vertical ViewPagerLayoutManager shows items as full pages rather than as a
        // free-scrolling list.
        ViewPagerLayoutManager mLayoutManager = new ViewPagerLayoutManager(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
//        设置侧滑面板
        setRecyclerViewMenu();
        // This footer doubles as the load-more indicator, so loadMoreFinish and loadMoreError
        // change what it shows.
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        mRecyclerView.addFooterView(loadMoreView); // 添加为Footer。
        mRecyclerView.setLoadMoreView(loadMoreView); // 设置LoadMoreView更新监听。
        mRecyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。

        //设置viewPagerlayoutManager监听
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Runs whenever a page is released, whatever isNext and position are, so the
                // player is told to pause as pages change.
                JZVideoPlayerStandard.goOnPlayOnPause();
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
            }
        });

        listAdapter = getListViewAdapter();
        // Clicks are dispatched to this activity's MultiItemTypeAdapter.OnItemClickListener
        // methods, which the concrete subclass provides.
        listAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(listAdapter);
    }

    private SwipeRefreshLayout mRefreshLayout;

    protected abstract SwipeRefreshLayout getRefreshLayout();

    protected abstract SwipeMenuRecyclerView getRecyclerView();

    protected abstract void setRecyclerViewMenu();

    /**
     * Pulling down takes the same reSearch path as the broadcast receiver and the public reSearch.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mListSearchPresenter.reSearch();
        }
    };

    /**
     * 加载更多。
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            mListSearchPresenter.onLoadMore();
        }
    };

    protected abstract void initContentData();

    protected abstract void initContentView();

    protected abstract Class<T> getListBeanClass();

    protected abstract String getHttpUrl();

    protected abstract Map<String, String> getParamsMap();

    protected abstract int getLayoutResID();

    protected abstract CommonAdapter getListViewAdapter();

    protected void setNeedSearch(boolean isNeedSeach) {
        mListSearchPresenter.setNeedSearch(isNeedSeach);
    }


    public void reSearch() {
        mListSearchPresenter.reSearch();
    }


    @Override
    public void doSearch() {
        // The URL and params are fetched from the subclass on every search, so updated params take
        // effect immediately.
        mListSearchPresenter.doSearch(getHttpUrl(), getParamsMap());
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        // A re-search replaces the adapter's items; other results are appended. For example, a
        // first page of 10 then a second of 4 gives 14 pages to swipe through.
        if (isresearch) {
            listAdapter.updata(list);
        } else {
            listAdapter.addAllItem(list);
        }
        listAdapter.notifyDataSetChanged();
    }


    @Override
    public void onFailure(ResultCustom resultCustom) {
    }

    @Override
    public void showRefresh() {
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefreshAndLoadMore() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadFinish() {
    }

    /**
     * Registers through the activity's registerReceiver, so every broadcast with this action
     * triggers reSearch until onDestroy.
     */
    public void setRefreshListBroadCast(String AcitonString) {
        refreshListBr = new RefreshListBroadCastReceiver();
        registerReceiver(refreshListBr, new IntentFilter(AcitonString));
    }

    private RefreshListBroadCastReceiver refreshListBr;

    @Override
    public void onDestroy() {
        // refreshListBr is set only by setRefreshListBroadCast, hence the null check. The
        // presenter is released before super.onDestroy.
        if (refreshListBr != null) {
            unregisterReceiver(refreshListBr);
        }
        if (mListSearchPresenter != null) {
            mListSearchPresenter.onDestroy();
        }
        super.onDestroy();
    }

    class RefreshListBroadCastReceiver extends BroadcastReceiver {// 广播接收器

        @Override
        public void onReceive(Context context, Intent intent) {
            mListSearchPresenter.reSearch();
        }

    }

    @Override
    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        // Passes the flags through so the load-more footer shows whether the result was empty and
        // whether more pages exist.
        mRecyclerView.loadMoreFinish(dataEmpty, hasMore);
    }

    @Override
    public void initError() {
        // Puts the load-more footer into its error state, passing code 0 and an empty message.
        mRecyclerView.loadMoreError(0, "");
    }
}
