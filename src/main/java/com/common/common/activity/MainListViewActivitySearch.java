/*
 * Base activity for a paged ListView whose rows come from a ListSearchPresenter. onCreate builds
 * the presenter for the subclass's bean class. setMyContentView then runs subclass setup, attaches
 * the footer, adapter and listeners, and starts the first searchData. searchData is guarded by
 * isNeedSearch and the inherited pause flag, empties mDatas when a re-search is pending, and
 * queries with the subclass's URL and params. onSuccess and onFailure clear pause through
 * onLoadFinish, so the next page can be requested.
 */
package com.common.common.activity;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.common.common.activity.presenter.ListSearchPresenter;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MainListViewActivitySearch<T> extends MainListViewActivity implements AdapterView.OnItemClickListener, IListSearchView {
	public BaseAdapter listAdapter;
	protected List<T> mDatas = new ArrayList<T>();
	protected boolean isNeedSearch = true;// 是否需要加载数据
	private ScrollListener scrollListener;
	private ListSearchPresenter<T> mListSearchPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter has to exist before setMyContentView runs, because that call ends in
		// searchData, which queries through mListSearchPresenter.
		mListSearchPresenter = new ListSearchPresenter<T>(this, getListBeanClass());
		setMyContentView(getLayoutResID());
	}

	@Override
	public void setMyContentView(int layoutResID) {
		// The layoutResID argument is ignored; the layout always comes from getLayoutResID().
		super.setMyContentView(getLayoutResID());
		initContentData();
		initContentView();
		initListView();
		// Runs last because searchData may call notifyDataSetChanged on listAdapter, which
		// initListView assigns.
		searchData();
	}

	private void initListView() {
		listView = getListView();
		// The footer is added before setAdapter, since older ListView versions throw if a footer
		// is added after the adapter. The false flag keeps the footer unselectable.
		listView.addFooterView(modulePromptFooter, null, false);
		listAdapter = getListViewAdapter();
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
		scrollListener = new ScrollListener();
		listView.setOnScrollListener(scrollListener);
	}

	protected abstract ListView getListView();

	protected abstract BaseAdapter getListViewAdapter();

	protected abstract void initContentData();

	protected abstract void initContentView();

	protected abstract Class<T> getListBeanClass();

	protected abstract String getHttpUrl();

	protected abstract Map<String, String> getParamsMap();

	protected abstract int getLayoutResID();


	@Override
	public void searchData() {
		if (!isNeedSearch)
			return;
		if (pause)
			return;
		// Set before the request and cleared only in onLoadFinish, so repeat calls are dropped
		// while a request is in flight.
		pause = true;
		initStart();
		if (isresearch) {
			isresearch = false;
			mDatas.clear();
			listAdapter.notifyDataSetChanged();
		}
		mListSearchPresenter.query(getHttpUrl(), getParamsMap());
	}

	@Override
	public void showRefresh() {
	}

	@Override
	public void stopRefreshAndLoadMore() {
	}

	@Override
	public void onSuccess(boolean isresearch, List list) {
		onLoadFinish();
		mDatas.addAll(list);
		listAdapter.notifyDataSetChanged();
		// A full page means more rows may follow. With page_size "10", 10 rows advance page_goto,
		// while 7 or 0 rows call initOver and set isend.
		if (list.size() > 0 && list.size() == Integer.parseInt(page_size)) {
			page_goto++;
		} else {
			initOver();
			isend = true;
		}
		updateSuccessView();
	}

	@Override
	public void onFailure(ResultCustom resultCustom) {
		onLoadFinish();
		initError();
		updateErrorView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLoadFinish() {
		pause = false;
	}

	@Override
	public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {

	}

}
