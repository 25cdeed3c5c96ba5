/*
 * Shows a points ranking list, with loading, paging and refreshing driven by
 * MainRecycleViewFragment. The base class gets its layout, views, adapter, request URL
 * (QUERYJFPMLIST), request parameters and row class from the overrides here. Results arrive in
 * onSuccess, which stops load-more once a short page comes back. Tapping a row opens
 * NPCStarPointsListActivity in ranking mode for that row's jfdwid. A refresh from the hosting
 * activity simply repeats the search.
 */
package com.common.main.peoplescongressstar.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.peoplescongressstar.activity.NPCStarPointsListActivity;
import com.common.main.peoplescongressstar.adapter.NPCStarPoinsRankingAdapter;
import com.common.main.peoplescongressstar.appclient.RdzxApiClient;
import com.common.main.peoplescongressstar.bean.NpcStarRankingBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.listener.OnFromActivityRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointsRankingFragment extends MainRecycleViewFragment<NpcStarRankingBean> implements OnFromActivityRefreshListener {

	private RdzxApiClient mRdzxApiClient = new RdzxApiClient();

	@Override
	protected SwipeRefreshLayout getRefreshLayout() {
		// Views are looked up inside messageLayout, so the layout it holds must contain
		// refresh_layout and recycler_view ids.
		return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
	}

	@Override
	protected SwipeMenuRecyclerView getRecyclerView() {
		return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
	}

	@Override
	protected CommonAdapter getListViewAdapter() {
		// onItemClick reads rows from the same mDatas list given to the adapter here, so a click
		// position indexes that list.
		NPCStarPoinsRankingAdapter mNPCStarPoinsRankingAdapter = new NPCStarPoinsRankingAdapter(context, mDatas);
		return mNPCStarPoinsRankingAdapter;
	}

	@Override
	protected void initContentData() {

	}

	@Override
	protected void initContentView(View mainContent) {

	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_npcstarpoints_ranking;
	}

	@Override
	protected Map<String, String> getParamsMap() {
		// No parameters are sent, so the request carries no filter.
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	@Override
	protected Class<NpcStarRankingBean> getListBeanClass() {
		return NpcStarRankingBean.class;
	}

	@Override
	protected String getHttpUrl() {
		return mRdzxApiClient.QUERYJFPMLIST;
	}

	@Override
	public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
		Intent intent = new Intent(context, NPCStarPointsListActivity.class);
		intent.putExtra("isRanking", true);
		// The tapped row's jfdwid goes out as "dwids", with isRanking true so the target screen
		// opens in ranking mode.
		intent.putExtra("dwids", mDatas.get(position).getJfdwid());
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
		return false;
	}

	@Override
	public void onSuccess(boolean isresearch, List list) {
		super.onSuccess(isresearch, list);
		// A page shorter than 15 means no more data. For example, 9 rows gives 9 < 15 and
		// loadMoreFinish(false, false) stops load-more. A full 15 leaves it enabled, and an empty
		// list also stops it.
		int pageSize = 15;
		if (list.size()<pageSize) {
			loadMoreFinish(false, false);
		}
	}

	@Override
	public void onFromActivityRefresh(Map<String, String> par) {
		// 刷新该fragment
		System.out.println("刷新fragment");
		// The par map is ignored here; reSearch reloads with the same empty parameters.
		mListSearchPresenter.reSearch();
	}
}
