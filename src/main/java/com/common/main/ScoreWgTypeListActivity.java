/*
 * Shows the score items of one grid worker, using the "wgyid", "opername" and "sswg" extras that
 * ScoreWgFragment sets. The name and grid text fill the header, and the worker id goes out as
 * "yhids" to qryJfxList. Tapping an item passes that item's guid on to ScoreWgDetailListActivity.
 */
package com.common.main;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.adapter.ScoreWgTypeAdapter;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.bean.WgPointDetailBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 网格员积分项列表
 */
public class ScoreWgTypeListActivity extends MainRecycleViewActivity<WgPointDetailBean> implements View.OnClickListener {
    private TextView wgAddressTv;
    private TextView wgNameTv;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, ScoreWgDetailListActivity.class);
        // This reads mDatas at the tapped position, so the list must still hold that row when the
        // click arrives.
        intent.putExtra("guid", mDatas.get(position).getGuid());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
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
        return new ScoreWgTypeAdapter(this, mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("积分项列表");
        wgNameTv = (TextView) findViewById(R.id.score_detail_wg_name);
        wgAddressTv = (TextView) findViewById(R.id.score_detail_wg_address);
        // Either extra may be null if the activity is started some other way, and setText then
        // leaves the header blank.
        String operaName = getIntent().getStringExtra("opername");
        String sswg = getIntent().getStringExtra("sswg");
        wgNameTv.setText(operaName);
        wgAddressTv.setText(sswg);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> param = new HashMap<String, String>();
        // The single worker id is sent under the plural key "yhids" that the endpoint expects.
        param.put("yhids", getIntent().getStringExtra("wgyid"));
        // This runs every time the params are built, so pull-to-refresh is switched off again
        // before each request.
        getRefreshLayout().setEnabled(false);//移除掉该适配器不需要刷新控件
        return param;
    }

    @Override
    protected Class<WgPointDetailBean> getListBeanClass() {
        return WgPointDetailBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileZmhd/default.do?method=qryJfxList";
    }
}
