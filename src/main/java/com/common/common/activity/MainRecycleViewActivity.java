/*
 * Base activity for a paged, swipeable RecyclerView list driven by a
 * ListSearchRecycleViewPresenter. onCreate builds the presenter for the subclass's bean class,
 * then setMyContentView runs subclass data setup. It wires the refresh layout, recycler view,
 * load-more footer and adapter, runs subclass view setup, and issues the first query.
 * Pull-to-refresh, a matching broadcast and the public reSearch all go to the presenter's
 * reSearch. Reaching the end of the list goes to its onLoadMore. The IListSearchView callbacks
 * below put results into the adapter and drive the refresh and load-more indicators.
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

import com.common.common.activity.presenter.ListSearchRecycleViewPresenter;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MainRecycleViewActivity<T> extends MainContentActivity implements MultiItemTypeAdapter.OnItemClickListener, IListSearchView<T> {
    public SwipeMenuRecyclerView mRecyclerView;
    protected List<T> mDatas = new ArrayList<T>();
    public ListSearchRecycleViewPresenter<T> mListSearchPresenter;
    public CommonAdapter listAdapter;
    private LocalBroadcastManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setMyContentView, because that call reads isNeedSearch from the presenter
        // and sends the first query through it.
        mListSearchPresenter = new ListSearchRecycleViewPresenter<>(this, getListBeanClass());
        setMyContentView(getLayoutResID());
        mManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void setMyContentView(int layoutResID) {
        // The layoutResID argument is ignored; the layout always comes from getLayoutResID().
        super.setMyContentView(getLayoutResID());
        initContentData();
        // initListView runs before initContentView, so subclass view setup already sees
        // mRecyclerView and listAdapter assigned.
        initListView();
        initContentView();
        // The first request goes straight to query with the current URL and params, after all
        // views exist.
        mListSearchPresenter.query(getHttpUrl(), getParamsMap());
    }

    public void initListView() {
        mRefreshLayout = getRefreshLayout();
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // The isNeedSearch flag is read once, here. Calling setNeedSearch later updates only the
        // presenter and does not re-enable or disable the swipe gesture.
        mRefreshLayout.setEnabled(mListSearchPresenter.isNeedSearch);
        mRecyclerView = getRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
//        设置侧滑面板
        setRecyclerViewMenu();
        // One view serves as both footer and load-more indicator, so the loadMoreFinish and
        // loadMoreError calls below show up in it.
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        mRecyclerView.addFooterView(loadMoreView); // 添加为Footer。
        mRecyclerView.setLoadMoreView(loadMoreView); // 设置LoadMoreView更新监听。
        mRecyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
        listAdapter = getListViewAdapter();
        // Clicks go to this activity's MultiItemTypeAdapter.OnItemClickListener methods, which a
        // concrete subclass must provide.
        listAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(listAdapter);
    }

    private SwipeRefreshLayout mRefreshLayout;

    protected abstract SwipeRefreshLayout getRefreshLayout();

    protected abstract SwipeMenuRecyclerView getRecyclerView();

    protected abstract void setRecyclerViewMenu();

    /**
     * A swipe-down gesture follows the same reSearch path as the broadcast receiver and the public
     * reSearch method.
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
        // The URL and params are read fresh on every call, so changes a subclass makes to
        // getParamsMap apply to this request.
        mListSearchPresenter.doSearch(getHttpUrl(), getParamsMap());
    }

    @Override
    public void onSuccess(boolean isresearch, List<T> list) {
        // A re-search replaces the adapter's items, while any other result is appended. For
        // example, two pages of 10 leave 20 rows.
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
     * Registration goes through the activity's registerReceiver. From then until onDestroy, any
     * broadcast carrying this action triggers reSearch.
     */
    public void setRefreshListBroadCast(String AcitonString) {
        refreshListBr = new RefreshListBroadCastReceiver();
        registerReceiver(refreshListBr, new IntentFilter(AcitonString));
    }

    private RefreshListBroadCastReceiver refreshListBr;

    @Override
    public void onDestroy() {
        // refreshListBr stays null unless setRefreshListBroadCast was called, so it is
        // unregistered only when set. The presenter is released before super.onDestroy.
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
        // Passes the flags to the SwipeMenuRecyclerView, which updates the load-more footer's
        // empty and has-more state.
        mRecyclerView.loadMoreFinish(dataEmpty, hasMore);
    }

    @Override
    public void initError() {
        // Puts the load-more footer into its error state, with code 0 and an empty message.
        mRecyclerView.loadMoreError(0, "");
    }
}
