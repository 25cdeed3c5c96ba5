/*
 * Lists star-ranking rows from the QUERYJFPMLIST endpoint as NpcStarRankingBean items, shown
 * through NPCStarPoinsRankingAdapter under the title 星级排名. Tapping a row opens
 * NPCStarPointsListActivity in ranking mode with that row's jfdwid as dwids. The list screen then
 * sends this value as its dwids request parameter.
 */
package com.common.main.peoplescongressstar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.peoplescongressstar.adapter.NPCStarPoinsRankingAdapter;
import com.common.main.peoplescongressstar.appclient.RdzxApiClient;
import com.common.main.peoplescongressstar.bean.NpcStarRankingBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NPCStarPointsRankingActivity1 extends MainRecycleViewActivity<NpcStarRankingBean> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {


    }
    private RdzxApiClient mRdzxApiClient = new RdzxApiClient();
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
        // The adapter and onItemClick both read mDatas, so a click position indexes the same row
        // the adapter shows.
        NPCStarPoinsRankingAdapter mNPCStarPoinsRankingAdapter = new NPCStarPoinsRankingAdapter(this, mDatas);
        return mNPCStarPoinsRankingAdapter;
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        super.onSuccess(isresearch, list);
    }

    @Override
    protected void initContentData() {

    }



    @Override
    protected void initContentView() {
        // Keeps and uses the base title bar, which NPCStarPointsListActivity hides.
        title.setText("星级排名");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_npcstarpoints_ranking;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // This screen adds no request parameters of its own.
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

        // isRanking makes the list screen load GETJFPMDETAIL and hide its submit and draft
        // buttons. The row's jfdwid becomes that screen's dwids parameter.
        Intent intent = new Intent(context, NPCStarPointsListActivity.class);
        intent.putExtra("isRanking",true);
        intent.putExtra("dwids",mDatas.get(position).getJfdwid());

        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

}
