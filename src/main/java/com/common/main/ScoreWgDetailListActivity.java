/*
 * Shows the score line items for one record, identified by the "guid" extra that
 * ScoreWgTypeListActivity puts on the intent when an item is tapped. The overrides give the
 * inherited list activity what it needs: the layout and its two list views, the qryJfxdetailsList
 * endpoint, a params map carrying that guid, ScoreZSWgBean as the row type and ScoreZSWgAdapter to
 * draw the rows. The only interaction is the back button, which closes the screen.
 */
package com.common.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.adapter.ScoreZSWgAdapter;
import com.common.main.domian.ScoreZSWgBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 网格员显示列表
 */
public class ScoreWgDetailListActivity extends MainRecycleViewActivity<ScoreZSWgBean> implements View.OnClickListener {
    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // The casts assume activity_sz_wg_detail declares these ids with exactly these view types,
        // or a ClassCastException is thrown.
        return (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter wraps the inherited mDatas list rather than a copy of it.
        return new ScoreZSWgAdapter(this,mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.title)).setText("积分详情");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sz_wg_detail;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String,String>param = new HashMap<String,String>();
        // A missing extra puts a null value into the map, which HashMap accepts, so the request
        // goes out without a usable guid.
        param.put("guid",getIntent().getStringExtra("guid"));
        return param;
    }

    @Override
    protected Class<ScoreZSWgBean> getListBeanClass() {
        return ScoreZSWgBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileZmhd/default.do?method=qryJfxdetailsList";
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
