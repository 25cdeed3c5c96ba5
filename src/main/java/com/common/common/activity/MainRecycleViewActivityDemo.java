/*
 * Base activity for a paged RecyclerView list with swipe menus, backed by a
 * ListSearchRecycleViewPresenterDemo. onCreate creates the presenter for the subclass's bean class
 * and then calls setMyContentView. That call runs subclass data and view setup, wires the refresh
 * layout, footer and adapter, and sends the first query. Swipe-to-refresh, a registered broadcast
 * and reSearch all restart the search through the presenter. Scrolling to the end calls its
 * onLoadMore. The IListSearchView callbacks here fill the adapter and toggle the refresh spinner
 * and the load-more footer.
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

import com.common.common.activity.presenter.ListSearchRecycleViewPresenterDemo;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MainRecycleViewActivityDemo<T> extends MainContentActivity implements MultiItemTypeAdapter.OnItemClickListener, IListSearchView {
    public SwipeMenuRecyclerView mRecyclerView;
    protected List<T> mDatas = new ArrayList<T>();
    public ListSearchRecycleViewPresenterDemo<T> mListSearchPresenter;
    public CommonAdapter listAdapter;
    private LocalBroadcastManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before setMyContentView, because initListView reads isNeedSearch from
        // it and the first query is sent through it.
        mListSearchPresenter = new ListSearchRecycleViewPresenterDemo<>(this, getListBeanClass());
        setMyContentView(getLayoutResID());
        mManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void setMyContentView(int layoutResID) {
        // The parameter is not used; getLayoutResID() always supplies the layout.
        super.setMyContentView(getLayoutResID());
        initContentData();
        // initContentView runs before initListView, so mRecyclerView and listAdapter are still
        // null during subclass view setup.
        initContentView();
        initListView();
        // The initial request is sent directly to query, only after the list and adapter are in
        // place.
        mListSearchPresenter.query(getHttpUrl(), getParamsMap());
    }

    private void initListView() {
        mRefreshLayout = getRefreshLayout();
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // The swipe gesture is enabled only if isNeedSearch is true at this point. Later calls to
        // setNeedSearch reach the presenter only, not this layout.
        mRefreshLayout.setEnabled(mListSearchPresenter.isNeedSearch);
        mRecyclerView = getRecyclerView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
//        设置侧滑面板
        setRecyclerViewMenu();
        // One footer instance both sits at the bottom of the list and receives load-more state
        // updates from the recycler view.
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        mRecyclerView.addFooterView(loadMoreView); // 添加为Footer。
        mRecyclerView.setLoadMoreView(loadMoreView); // 设置LoadMoreView更新监听。
        mRecyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
        listAdapter = getListViewAdapter();
        // Item clicks are delivered to this activity as a
        // MultiItemTypeAdapter.OnItemClickListener. The concrete subclass implements the click
        // method.
        listAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(listAdapter);
    }

    private SwipeRefreshLayout mRefreshLayout;

    protected abstract SwipeRefreshLayout getRefreshLayout();

    protected abstract SwipeMenuRecyclerView getRecyclerView();

    protected abstract void setRecyclerViewMenu();

    /**
     * Pulling down restarts the search, just as the broadcast receiver and reSearch do.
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
        // getHttpUrl and getParamsMap are called on each search, so the request always uses the
        // subclass's current values.
        mListSearchPresenter.doSearch(getHttpUrl(), getParamsMap());
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        // When isresearch is true, the adapter's contents are swapped for the new list; otherwise
        // the list is added to the end. For example, 10 rows plus a second page of 6 gives 16
        // rows.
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
     * Registers through the activity's registerReceiver for the given action. Every matching
     * broadcast then restarts the search until onDestroy unregisters it.
     */
    public void setRefreshListBroadCast(String AcitonString) {
        refreshListBr = new RefreshListBroadCastReceiver();
        registerReceiver(refreshListBr, new IntentFilter(AcitonString));
    }

    private RefreshListBroadCastReceiver refreshListBr;

    @Override
    public void onDestroy() {
        // refreshListBr is null unless setRefreshListBroadCast ran, so unregistering happens only
        // when it is set. Both cleanups run before super.onDestroy.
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
        // Forwards to the recycler view so the load-more footer reflects whether the result was
        // empty and whether more pages remain.
        mRecyclerView.loadMoreFinish(dataEmpty, hasMore);
    }

    @Override
    public void initError() {
        // Switches the load-more footer to its error state, passing code 0 and an empty message.
        mRecyclerView.loadMoreError(0, "");
    }
}
