/*
 * Shows a paged list of showcase items for the logged-in user by filling in the hooks of
 * MainRecycleViewActivityTest. Those hooks supply the layout, the refresh and list views found in
 * that layout, the request path, the query parameters and the bean class that rows are parsed
 * into. Item taps and long presses do nothing, and no swipe menu is set up. When the screen is
 * destroyed, it releases all JZVideoPlayer videos after the base teardown.
 */
package com.syrolia.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.common.common.activity.MainRecycleViewActivityTest;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.DzzFczsAdapter;
import com.syrolia.bean.DzzFczsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 风采展示
 */

public class DzzFczsListActivity extends MainRecycleViewActivityTest<DzzFczsBean> {

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter is built over the base class's mDatas list, so it shows whatever rows that
        // list holds.
        DzzFczsAdapter mDzzFczsAdapter = new DzzFczsAdapter(this, mDatas);
        return mDzzFczsAdapter;
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initContentData() {
        title.setText("风采展示");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dzz_fczs;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> whereMap = new HashMap<String, String>();
        // The request is filtered only by the logged-in user's id, read through appContext.
        whereMap.put("userid", CommentUtils.getUserid(appContext));
        return whereMap;
    }

    @Override
    protected Class<DzzFczsBean> getListBeanClass() {
        return DzzFczsBean.class;
    }

    @Override
    protected String getHttpUrl() {
        // A relative path whose method query parameter selects the showcase list query.
        return "mobileDzzfczs/default.do?method=qryFczsList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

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

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and stops all JZVideoPlayer playback so that none continues
        // once the screen is gone.
        JZVideoPlayerStandard.releaseAllVideos();
    }
}
