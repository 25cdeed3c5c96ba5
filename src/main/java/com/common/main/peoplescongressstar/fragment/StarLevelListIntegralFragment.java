/*
 * Lists star-level appraisal records in one of three modes set by fragment arguments: the user's
 * own records, drafts (qryType "0"), or another person's records in ranking mode. initContentData
 * reads isRanking, qryType and pdlbAttr. Those values then choose the adapter flags, the hidden
 * button bar, the URL and the request parameters. Filters pushed by the hosting activity through
 * onFromActivityRefresh are kept in screenPar and merged into every later request. A tapped row
 * opens a detail, draft-edit, returned-record or service-detail screen, chosen from the mode and
 * the row's zt.
 */
package com.common.main.peoplescongressstar.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.peoplescongressstar.activity.StarLevelDraftActivity;
import com.common.main.peoplescongressstar.activity.StarLevelSubmitActivity;
import com.common.main.peoplescongressstar.activity.StralLevelDetailActivity;
import com.common.main.peoplescongressstar.adapter.StartLevelIntegralListAdapter;
import com.common.main.peoplescongressstar.appclient.DbxjApiClient;
import com.common.main.peoplescongressstar.bean.StartLevelIntegralBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.listener.OnFromActivityRefreshListener;
import com.syrolia.ui.MqsdDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//integral activity_npcstarpoints_list  fragment
public class StarLevelListIntegralFragment extends MainRecycleViewFragment<StartLevelIntegralBean> implements OnFromActivityRefreshListener {

	private String orderType = "fwrs";
	//"0" 为草稿
	public String qryType = "";
	/**
	 * Replaced in initContentData; Bundle.getString returns null for a missing key, so the "1"
	 * default does not survive a missing pdlbAttr argument.
	 */
	public String pdlbAttr = "1";
	public Boolean isRanking = false;
	/**
	 * Filter map from the hosting activity, null until the first onFromActivityRefresh.
	 */
	private Map<String, String> screenPar;
	@Override
	protected SwipeRefreshLayout getRefreshLayout() {
		return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
	}

	@Override
	protected SwipeMenuRecyclerView getRecyclerView() {
		return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
	}

	/**
	 * The adapter is built with a draft flag (qryType equals "0") and the ranking flag, so
	 * initContentData must have run before this is called.
	 */
	@Override
	protected CommonAdapter getListViewAdapter() {
		//drafts isDraft
		return new StartLevelIntegralListAdapter(getContext(), mDatas,qryType.equalsIgnoreCase("0"),isRanking);
	}

	@Override
	protected void initContentData() {
		// getArguments() must be non-null. qryType must also be present, since later code calls
		// equalsIgnoreCase on it.
		isRanking = getArguments().getBoolean("isRanking", false);
		qryType = getArguments().getString("qryType");
		pdlbAttr = getArguments().getString("pdlbAttr");
	}

	@Override
	protected void initContentView(View mainContent) {
		// Hides this layout's module_title in every mode.
		mainContent.findViewById(R.id.module_title).setVisibility(View.GONE);
		//草稿或排行时隐藏按钮栏
		if (qryType.equalsIgnoreCase("0") || isRanking) {
			mainContent.findViewById(R.id.npcstarpoints_list_button_layout).setVisibility(View.GONE);
		}
		//public congress star points submit
		mainContent.findViewById(R.id.npcstarpoints_list_submit_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent submitActivityIntent = new Intent(context, StarLevelSubmitActivity.class);
				submitActivityIntent.putExtra("pdlbAttr", pdlbAttr);
				context.startActivity(submitActivityIntent);
			}
		});
		//public congress star points draft
		mainContent.findViewById(R.id.npcstarpoints_list_draft_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent draftActivityIntent = new Intent(context, StarLevelDraftActivity.class);
				draftActivityIntent.putExtra("pdlbAttr", pdlbAttr);
				context.startActivity(draftActivityIntent);
			}
		});
    }

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_npcstarpoints_list;
	}

	@Override
	protected Map<String, String> getParamsMap() {
		Map<String, String> params = new HashMap<String, String>();

		// qryType is read again from the arguments on every request, so each page uses the current
		// argument value.
		qryType = getArguments().getString("qryType");
		// Ranking mode queries the oper_id given in the arguments. Otherwise the query uses the
		// signed-in userID and limits results to this category attribute.
		if(isRanking){
			params.put("oper_id", getArguments().getString("oper_id"));
		}else{
			params.put("oper_id", userID);
			params.put("pdlb_attr", pdlbAttr);
		}
		// 草稿  qry_type=0
		params.put("shzt", qryType.equalsIgnoreCase("0")?"0":"");
		params.put("qry_type", qryType);
		// Filters are merged last, so a filter key that matches a default, such as qry_type,
		// replaces the default value.
		if (screenPar != null) {
			params.putAll(screenPar);
		}
		return params;
	}

	@Override
	protected Class<StartLevelIntegralBean> getListBeanClass() {
		return StartLevelIntegralBean.class;
	}

	@Override
	protected String getHttpUrl() {
		// Ranking mode reads QRYPDSHRECORD; the own-records and drafts modes read QRYPDSHLIST.
		if (isRanking){
			return DbxjApiClient.QRYPDSHRECORD;
		}else {
			return DbxjApiClient.QRYPDSHLIST;
		}
	}

	@Override
	public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

		// Each later check replaces the intent chosen before it, so the last match wins. For
		// example, a row in ranking mode with qryType "sqmy" and zt "审核退回" ends up opening
		// MqsdDetailActivity, not the submit screen.
		String shth = "审核退回";
        Boolean isDraft = qryType.equalsIgnoreCase("0");

		//跳转到详情页面或草稿编辑页面
		Intent intent = new Intent(context, isDraft?StarLevelSubmitActivity.class:StralLevelDetailActivity.class);

		if (shth.equalsIgnoreCase(mDatas.get(position).getZt())) {
			intent = new Intent(context, StarLevelSubmitActivity.class);
			intent.putExtra("isReturn", true);
		}

		if (isRanking && qryType.equalsIgnoreCase("sqmy")) {
			intent = new Intent(context, MqsdDetailActivity.class);
			intent.putExtra("menuid", "mobilemsfwysb");
			intent.putExtra("is_photo", "1");
		}

		// These extras are added to whichever intent was chosen last, so every target gets guid,
		// isDraft, isLevel, pdlbAttr and isRanking.
		intent.putExtra("guid", mDatas.get(position).getGuid());
		intent.putExtra("isDraft", isDraft);
		intent.putExtra("isLevel", true);
		intent.putExtra("pdlbAttr", mDatas.get(position).getPdlb_attr());
		intent.putExtra("isRanking", isRanking);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
		return false;
	}

	@Override
	public void onSuccess(boolean isresearch, List list) {
		// Updates the adapter directly instead of calling super. A re-search replaces the rows,
		// and any other load appends the new page.
		if (isresearch) {
			listAdapter.updata(list);
		} else {
			listAdapter.addAllItem(list);
		}
		listAdapter.notifyDataSetChanged();
		// Fewer than 15 rows, e.g. 3, marks the last page and stops load-more.
		int pageSize = 15;
		if (list.size()<pageSize) {
			loadMoreFinish(false, false);
		}
	}

	@Override
	public void onFromActivityRefresh(Map<String, String> par) {
		// 刷新该fragment
		System.out.println("刷新fragment");
		// par is stored before reSearch so getParamsMap merges it into the new request. A null par
		// drops the earlier filters.
		screenPar = par;
		mListSearchPresenter.reSearch();
	}
}
