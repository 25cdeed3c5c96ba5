/*
 * Shows a refreshable list of ResultDetailBean items for one category and opens ZzgkDeatilActivity
 * when a row is tapped. These overrides give the list base class its layout, its refresh and
 * recycler views, a ZzgkListAdapter over mDatas, the ZZGK_LIST path, the bean class and the
 * request parameters. The screen title and the category both come from the launching intent, under
 * the keys "title" and "type".
 */
package com.common.work.jcdj.zzgk;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.zzgk.adapter.ZzgkListAdapter;
import com.common.work.jcdj.zzgk.apiclient.ZzgkApiClient;
import com.common.work.jcdj.zzgk.domain.ResultDetailBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class ZzgkListActivity extends MainRecycleViewActivity<ResultDetailBean> {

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
        return new ZzgkListAdapter(this,mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        title.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_zzgk_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(appContext));
        // The launching "type" extra is sent as info_cata. If that extra is absent, getStringExtra
        // returns null and null goes into the map.
        map.put("info_cata", getIntent().getStringExtra("type"));
        return map;
    }

    @Override
    protected Class<ResultDetailBean> getListBeanClass() {
        return ResultDetailBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return ZzgkApiClient.ZZGK_LIST;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent = new Intent(this, ZzgkDeatilActivity.class);
        // position indexes mDatas directly, so the adapter's rows and mDatas must stay in step.
        intent.putExtra("guid",mDatas.get(position).getGuid());
        // The detail screen reads this value as its "type". A non-empty title makes it fetch the
        // item by guid; an empty one makes it show its static text.
        intent.putExtra("type", getIntent().getStringExtra("title"));
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
