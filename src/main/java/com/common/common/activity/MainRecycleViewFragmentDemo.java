/*
 * Abstract list fragment that mirrors MainRecycleViewFragment step for step but drives a
 * ListSearchRecycleViewPresenterDemo. The subclass hooks at the end provide views, adapter,
 * request and bean type; onCreateView builds the presenter, the content and the list, then issues
 * the first query. Results and loading state come back through the IListSearchView methods, and
 * refresh, broadcast and scroll-to-end events are forwarded to the presenter.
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

import com.common.common.activity.presenter.ListSearchRecycleViewPresenterDemo;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MainRecycleViewFragmentDemo<T> extends MyFrament implements
         MultiItemTypeAdapter.OnItemClickListener,IListSearchView {
    private SwipeMenuRecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;

    protected List<T> mDatas = new ArrayList<T>();
    public CommonAdapter listAdapter;
    public ListSearchRecycleViewPresenterDemo<T> mListSearchPresenter;
    public DefineLoadMoreView loadMoreView;
    /**
     * Read only by showRefresh; it is public so a subclass can set it, and nothing in this class
     * changes it.
     */
    public boolean isRefresh = true;
    private LocalBroadcastManager mManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Created before setMyContentView because that method ends by calling query on it;
        // getListBeanClass is called here, so the subclass must answer it before its views exist.
        mListSearchPresenter = new ListSearchRecycleViewPresenterDemo<T>(this,getListBeanClass());
        setMyContentView(getLayoutResID());
        mManager = LocalBroadcastManager.getInstance(getActivity());
        return messageLayout;
    }

    @Override
    public void setMyContentView(int layoutResID) {
        super.setMyContentView(getLayoutResID());
        initContentData();
        initContentView(mainContent);
        initListView();
        // Order matters: the content layout must be inflated and bound, and the adapter attached,
        // before the first request can return rows.
        mListSearchPresenter.query(getHttpUrl(),getParamsMap());
    }

    /**
     * [初始化列表]
     */
    private void initListView() {
        mRefreshLayout=getRefreshLayout();
        // getRefreshLayout and getRecyclerView must return non-null views, typically found in the
        // layout that setMyContentView has just added.
        mRefreshLayout.setOnRefreshListener(mRefreshListener);

        mRecyclerView=getRecyclerView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity())); // 布局管理器。

        loadMoreView= new DefineLoadMoreView(getActivity());
        mRecyclerView.addFooterView(loadMoreView); // 添加为Footer。
        mRecyclerView.setLoadMoreView(loadMoreView); // 设置LoadMoreView更新监听。
        mRecyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。


        listAdapter=getListViewAdapter();
        // The fragment itself is the click listener, so the subclass implements the listener
        // methods.
        listAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(listAdapter);
    }

    public void doSearch() {
        mListSearchPresenter.doSearch(getHttpUrl(),getParamsMap());
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        if(isresearch){
            listAdapter.updata(list);
        }else{
            listAdapter.addAllItem(list);
        }
        // Example: with 10 rows shown, a load-more result of 10 rows leaves 20, while a re-search
        // result of 10 rows leaves 10.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(ResultCustom resultCustom) {

    }

    @Override
    public void showRefresh() {
        if(!isRefresh){
            Intent intent = new Intent("com.view.change");
            intent.putExtra("viewType",1);
            getActivity().sendBroadcast(intent);
        }
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefreshAndLoadMore() {
        // Only hides the pull-to-refresh spinner; the footer state is set separately through
        // loadMoreFinish or initError.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadFinish() {

    }

    private RefreshListBroadCastReceiver refreshListBr ;

    public void setRefreshListBroadCast(String str){
        refreshListBr = new RefreshListBroadCastReceiver();
        // Registered on the activity context with an IntentFilter for exactly the action str;
        // context is null until the base onCreateView has run.
        context.registerReceiver( refreshListBr,new IntentFilter(str));
    }

    @Override
    public void onDestroy() {
        // refreshListBr is null unless setRefreshListBroadCast ran, so this check skips
        // unregistering a receiver that was never registered.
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
            mListSearchPresenter.reSearch();
        }
    }

    @Override
    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        // Passes the presenter's empty and has-more flags to the recycler view, which updates the
        // load-more footer.
        mRecyclerView.loadMoreFinish(dataEmpty, hasMore);
    }

    @Override
    public void initError() {
        mRecyclerView.loadMoreError(0, "");
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            mListSearchPresenter.reSearch();
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {

            // Called when the list reaches its footer; requesting the next page is left to the
            // presenter.
            mListSearchPresenter.onLoadMore();
        }
    };

    /**
     * Called once in initListView; the returned adapter is installed on the recycler view and
     * receives every onSuccess update.
     */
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
