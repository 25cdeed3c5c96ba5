/*
 * Loads a list of ZthdList items through MainRecycleViewFragment's hooks and opens
 * ThemeDetailActivity for a tapped row. The "title" argument decides which category the server
 * returns, through the cx_dl parameter built in getParamsMap.
 */
package com.common.work.jcdj.xczx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.work.jcdj.xczx.adapter.ThemeListAdapter;
import com.common.work.jcdj.xczx.entity.ZthdList;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 主体活动fragment
 *
 */
public class ThemeItemFragment extends MainRecycleViewFragment<ZthdList> {

	@Override
	protected SwipeRefreshLayout getRefreshLayout() {
		return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
	}

	@Override
	protected SwipeMenuRecyclerView getRecyclerView() {
		return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
	}

	@Override
	protected CommonAdapter getListViewAdapter() {
		// The adapter gets the inherited themeColor as well as the shared mDatas list.
		return new ThemeListAdapter(getContext(), mDatas, themeColor);
	}

	@Override
	protected void initContentView(View mainContent) {}

	@Override
	protected void initContentData() {}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_zzgk_list;
	}

	@Override
	protected Map<String, String> getParamsMap() {
		// The arguments Bundle must be set before the list loads, since its "title" is read here.
		Bundle arguments = getArguments();
		String type;
		// A title equal to the first tab label in ThemeFragment sends "1"; any other title,
		// including a missing one, sends "2".
		if ("市级活动动态".equals(arguments.getString("title"))){
			type = "1";
		}else{
			type ="2";
		}
		Map<String , String> map = new HashMap<String , String>();
		map.put("cx_dl",type);
		return map;
	}

	@Override
	protected Class<ZthdList> getListBeanClass() {
		return ZthdList.class;
	}

	@Override
	protected String getHttpUrl() {
		return "mobileRuralDevelop/default.do?method=qryZthdList";
	}

	private void initView(View viewParent){

	}

	@Override
	public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
		if(mDatas!=null&&mDatas.size()>0){
			// A position equal to the list size has no item; with 5 items, position 5 returns
			// here.
			if(position==mDatas.size())	//加载更多的时候不能点击
				return;
			ZthdList bean = mDatas.get(position);
			String guid = bean.getGuid();
			Intent intent = new Intent(getContext(), ThemeDetailActivity.class);
			// ThemeDetailActivity reads this "guid" extra in initViews and skips its request when
			// it is empty.
			intent.putExtra("guid", guid);
			getActivity().startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
		// Returning false leaves long presses unhandled.
		return false;
	}
}
