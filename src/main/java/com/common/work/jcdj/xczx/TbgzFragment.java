/*
 * Supplies the hooks that MainRecycleViewFragment calls to load and show a list of SbgdDwznBean
 * items. These are the layout with its refresh and recycler views, the adapter over the shared
 * mDatas list, the endpoint and the request parameters. Tapping a row opens InfoDetailActivity for
 * that item's guid.
 */
package com.common.work.jcdj.xczx;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.jcdj.InfoDetailActivity;
import com.common.work.jcdj.jcdj.adapter.JcdjListAdapter;
import com.common.work.jcdj.sbgdDwzn.domain.SbgdDwznBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 特别关注
 *
 */
public class TbgzFragment extends MainRecycleViewFragment<SbgdDwznBean> {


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
		return new JcdjListAdapter(getContext(), mDatas);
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
		Map<String , String> map = new HashMap<String , String>();
		// The only request parameter is the current user's id, read through the application
		// context.
		map.put("userid", CommentUtils.getUserid(appContext));
		return map;
	}

	@Override
	protected Class<SbgdDwznBean> getListBeanClass() {
		return SbgdDwznBean.class;
	}

	@Override
	protected String getHttpUrl() {
		return "mobileXxfb/jcdj/default.do?method=qryTbgzList";
	}

	@Override
	public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
		if(mDatas!=null&&mDatas.size()>0){
            // Guards the mDatas.get call below: with 10 items, position 10 has no entry.
            if(position==mDatas.size())	//加载更多的时候不能点击
                return;
            SbgdDwznBean bean = mDatas.get(position);
            String guid = bean.getGuid();
            // InfoDetailActivity gets the item's guid plus a fixed "type" extra naming this list.
            Intent intent = new Intent(getContext(), InfoDetailActivity.class);
            intent.putExtra("guid", guid);
            intent.putExtra("type", "特别关注");
            getActivity().startActivity(intent);
        }
	}

	@Override
	public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
		// Returning false leaves long presses unhandled.
		return false;
	}

	
}
