/*
 * Shows a pull-to-refresh list of Baodaobean records by supplying the MainRecycleViewActivity base
 * with its layout, refresh and list views, adapter, request URL, parameters and bean class. Both
 * the header's right text and each list item open BaodaoAddActivity, with a "flag" extra saying
 * how that screen should act.
 */
package com.common.main.doubleregister.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.doubleregister.adapter.BaodaoListAdapter;
import com.common.main.doubleregister.bean.Baodaobean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class BaodaoListActivity extends MainRecycleViewActivity<Baodaobean> implements View.OnClickListener {


	@Override
	protected void setRecyclerViewMenu() {

	}



	@Override
	protected SwipeRefreshLayout getRefreshLayout() {
		return (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
	}

	@Override
	protected SwipeMenuRecyclerView getRecyclerView() {
		return (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
	}

	@Override
	protected CommonAdapter getListViewAdapter() {
		return new BaodaoListAdapter(appContext, mDatas);
	}

	@Override
	protected void initContentData() {

	}

	@Override
	protected void initContentView() {
		title.setText("已报到");
		rightTv.setText("在线报到");
		// The right text is made visible and wired to onClick only when the user source is not
		// "0", so for source "0" no "add" flag can be sent from here.
		if (!"0".equals(CommentUtils.getUserSource(context))){
			rightTv.setVisibility(View.VISIBLE);
			rightTv.setOnClickListener(this);
		}

	}


	@Override
	protected int getLayoutResID() {
		return R.layout.activity_xcfc_list;
	}

	@Override
	protected Map<String, String> getParamsMap() {
		// The map built here always asks for page "1" with a page size of "10", keyed to the
		// current user id.
		Map<String,String> params = new HashMap<>();
		params.put("operid", CommentUtils.getUserid(this));
		params.put("page_goto", "1");
		params.put("page_size", "10");
		return params;
	}

	@Override
	protected Class<Baodaobean> getListBeanClass() {
		return Baodaobean.class;
	}

	@Override
	protected String getHttpUrl() {
		return "mobileZxbd/default.do?method=qryZxbdList";
	}

	@Override
	public void onClick(View v) {
		// Each case is reached only for views that have this activity as their click listener;
		// initContentView registers only the right text.
		switch (v.getId()){
			case R.id.btn_back:
				finish();
				break;
			case R.id.module_title_right_tv:
				Intent intent = new Intent(this, BaodaoAddActivity.class);
				intent.putExtra("flag","add");
				startActivity(intent);
				break;
		}
	}

	@Override
	public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
		Baodaobean mBean = mDatas.get(position);
		// This guards against a null entry in mDatas, not an out-of-range position.
		if (mBean == null) return ;
		Intent intent = new Intent(this, BaodaoAddActivity.class);

		// The flag follows the approval state: "3" gives "edit", "2" gives "cancel", and any other
		// value, including null, gives "detail".
		if(mBean.getApprovalstate() != null && "3".equals(mBean.getApprovalstate())){
			intent.putExtra("flag","edit");
		}else if (mBean.getApprovalstate() != null && "2".equals(mBean.getApprovalstate())){
			intent.putExtra("flag","cancel");
		}else {
			intent.putExtra("flag","detail");
		}
		// The bean travels whole in the intent, so it must stay Serializable or Parcelable for
		// this putExtra call to compile.
		intent.putExtra("dataobj", mBean);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
		// Returning false leaves long presses unconsumed.
		return false;
	}
}
