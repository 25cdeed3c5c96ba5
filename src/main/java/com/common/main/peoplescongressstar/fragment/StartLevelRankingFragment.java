/*
 * Shows the star-level ranking list, which MainRecycleViewFragment loads from QRYXJPM with no
 * request parameters. Rows are StarLevelRankingBean objects shown by StarLevelRankingAdapter in
 * the shared ranking layout. Tapping a row opens NPCStarPointsRankingDetailActivity with that
 * row's operid as "oper_id" and isRanking true. onSuccess stops load-more on a short page, and an
 * activity-driven refresh repeats the search.
 */
package com.common.main.peoplescongressstar.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.peoplescongressstar.activity.NPCStarPointsRankingDetailActivity;
import com.common.main.peoplescongressstar.adapter.StarLevelRankingAdapter;
import com.common.main.peoplescongressstar.appclient.DbxjApiClient;
import com.common.main.peoplescongressstar.appclient.RdzxApiClient;
import com.common.main.peoplescongressstar.bean.StarLevelRankingBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.listener.OnFromActivityRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartLevelRankingFragment extends MainRecycleViewFragment<StarLevelRankingBean> implements OnFromActivityRefreshListener {

	private RdzxApiClient mRdzxApiClient = new RdzxApiClient();

	@Override
	protected SwipeRefreshLayout getRefreshLayout() {
		// Both views must exist under these ids in the layout held by messageLayout.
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
		StarLevelRankingAdapter mStarLevelRankingAdapter = new StarLevelRankingAdapter(context, mDatas);
		return mStarLevelRankingAdapter;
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
		// The request sends no parameters, so the ranking is not filtered.
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	@Override
	protected Class<StarLevelRankingBean> getListBeanClass() {
		return StarLevelRankingBean.class;
	}

	@Override
	protected String getHttpUrl() {
		return DbxjApiClient.QRYXJPM;
	}

	@Override
	public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
		Intent intent = new Intent(context, NPCStarPointsRankingDetailActivity.class);
		// The row's operid goes out as "oper_id", with isRanking true so the detail screen opens
		// in ranking mode.
		intent.putExtra("oper_id", mDatas.get(position).getOperid());
		intent.putExtra("isRanking", true);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
		return false;
	}

	@Override
	public void onSuccess(boolean isresearch, List list) {
		super.onSuccess(isresearch, list);
		// A page below 15 rows, e.g. 0 or 14, ends load-more; exactly 15 keeps it on.
		int pageSize = 15;
		if (list.size()<pageSize) {
			loadMoreFinish(false, false);
		}
	}

	@Override
	public void onFromActivityRefresh(Map<String, String> par) {
		// 刷新该fragment
		System.out.println("刷新fragment");
		// par is ignored; reSearch reloads with the same empty parameters.
		mListSearchPresenter.reSearch();
	}
}
