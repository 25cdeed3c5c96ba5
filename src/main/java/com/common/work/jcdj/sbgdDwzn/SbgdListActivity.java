/*
 * Shows a refreshable list of SbgdDwznBean items from the SBGD_LIST endpoint, by filling in the
 * hooks of MainRecycleViewActivity. The "title" extra read in initContentView becomes the toolbar
 * text and selects one of three info_type codes in getParamsMap, so it must be set before the
 * parameters are built. Tapping a row opens InfoDetailActivity with that row's guid and this
 * activity's "type" extra.
 */
package com.common.work.jcdj.sbgdDwzn;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.jcdj.InfoDetailActivity;
import com.common.work.jcdj.jcdj.adapter.JcdjListAdapter;
import com.common.work.jcdj.sbgdDwzn.apiclient.SbgdDwznApiClient;
import com.common.work.jcdj.sbgdDwzn.domain.SbgdDwznBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 四办工单列表
 */
public class SbgdListActivity extends MainRecycleViewActivity<SbgdDwznBean> {
    /**
     * Set in initContentView and read as the switch key in getParamsMap.
     */
    private String titlemc;

    @Override
    protected void setRecyclerViewMenu() {
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return  findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter shares mDatas with onItemClick, so a position maps to the same bean in both.
        return new JcdjListAdapter(this, mDatas);
    }

    @Override
    protected void initContentData() {

    }



    @Override
    protected void initContentView() {
        titlemc = getIntent().getStringExtra("title");
        title.setText(titlemc);
    }



    @Override
    protected int getLayoutResID() {
        return R.layout.activity_zzgk_list;
    }



    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> map=new HashMap<>();
        map.put("userid",CommentUtils.getUserid(getApplicationContext()));
        // For example, the title "我要推荐" adds info_type "dj_wsdx_sbgd_wytj".
        switch (titlemc){
            case "胶州先锋":
                map.put("info_type", SbgdDwznApiClient.DJ_WSDX_SBGD_JZXF);
                break;
            case "最美胶州人":
                map.put("info_type", SbgdDwznApiClient.DJ_WSDX_SBGD_ZMJZR);
                break;
            case "我要推荐":
                map.put("info_type", SbgdDwznApiClient.DJ_WSDX_SBGD_WYTJ);
                break;
            // Any other title sends only userid.
            default:
                break;
        }
        return map;
    }

    @Override
    protected Class<SbgdDwznBean> getListBeanClass() {
        return SbgdDwznBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return SbgdDwznApiClient.SBGD_LIST;
    }



    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {

        Intent intent=new Intent(this, InfoDetailActivity.class);
        // The guid is read from the tapped row in mDatas.
        intent.putExtra("guid",mDatas.get(position).getGuid());
        intent.putExtra("type",getIntent().getStringExtra("type"));
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        // Returns false, so long presses are left unhandled.
        return false;
    }
}
