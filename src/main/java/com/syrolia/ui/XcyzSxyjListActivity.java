/*
 * Lists the current user's records of this type through the shared recycler-view base class. That
 * class loads them from the given URL with the given parameters and bean class. Tapping a row
 * opens the detail screen with that row's bean; long presses do nothing.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.XcyzSxyjAdapter;
import com.syrolia.bean.XcyzSxyjbBean;

import java.util.HashMap;
import java.util.Map;

public class XcyzSxyjListActivity extends MainRecycleViewActivity<XcyzSxyjbBean> {

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter shares mDatas with the base class, the same list onItemClick reads by
        // position.
        return new XcyzSxyjAdapter(this, mDatas);
    }

    @Override
    protected void initContentData() {
        title.setText("开门一件事");
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected int getLayoutResID() {
        // This layout must contain refresh_layout and recycler_view, since the two getters below
        // look them up by those ids.
        return R.layout.activity_dzz_fczs;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        HashMap<String,String> whereMap = new HashMap<>();
        // The user id is the only filter sent with the list request.
        whereMap.put("userid", CommentUtils.getUserid(appContext));
        return whereMap;
    }

    @Override
    protected Class<XcyzSxyjbBean> getListBeanClass() {
        return XcyzSxyjbBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileSxyj/default.do?method=qrySxyjList";
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent= new Intent(context, XcyzSxyjDetailActivity.class);
        // Passed under "detailData", the key the detail screen reads back.
        intent.putExtra("detailData",mDatas.get(position));
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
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
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any video player still running when the list closes.
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
