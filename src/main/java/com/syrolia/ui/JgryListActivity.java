/*
 * Lets the user pick a staff member to reassign a case to, from a server list loaded through
 * MainRecycleViewActivity. The base class requests rows from the given path with the user id
 * parameter, parses them into GridBean items and shows them through GridAdapter. Tapping a row
 * posts a MessageEvent tagged "zpry_msfw" on the default EventBus, carrying that person's guid and
 * name, and then closes the screen. The choice therefore reaches whichever subscriber handles that
 * tag, not the caller through an activity result.
 */
package com.syrolia.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.adapter.GridAdapter;
import com.common.main.domian.GridBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.bean.MessageEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 转派人员选择
 */

public class JgryListActivity extends MainRecycleViewActivity<GridBean> {

    @Override
    protected CommonAdapter getListViewAdapter() {
        // GridAdapter is built over the base class's mDatas, the same list that onItemClick
        // indexes by position.
        return new GridAdapter(context, mDatas);
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initContentData() {
        title.setText("转派人员");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_jgry;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> whereMap = new HashMap<String, String>();
        // The only query parameter is the logged-in user's id.
        whereMap.put("userid", CommentUtils.getUserid(appContext));
        return whereMap;
    }

    @Override
    protected Class<GridBean> getListBeanClass() {
        return GridBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileZmhd/default.do?method=qryFjRyList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The tag lets subscribers tell this selection apart from other MessageEvents on the same
        // bus.
        MessageEvent messageEvent = new MessageEvent("zpry_msfw");
        // position indexes mDatas directly, so the list order must match the adapter's display
        // order; both reads use the same row.
        messageEvent.setGuid(mDatas.get(position).getGuid());
        messageEvent.setOpername(mDatas.get(position).getOpername());
        EventBus.getDefault().post(messageEvent);
        // The screen closes right after posting, so one tap makes exactly one selection.
        finish();
    }

    @Override
    public void onSuccess(boolean isresearch, List<GridBean> datas) {
        // Only defers to the base handling; isresearch and datas pass through unchanged.
        super.onSuccess(isresearch, datas);

    }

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
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

}
