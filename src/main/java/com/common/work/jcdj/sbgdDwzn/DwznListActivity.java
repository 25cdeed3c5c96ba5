/*
 * Shows a refreshable list of SbgdDwznBean items chosen by the "title" extra, by filling in the
 * hooks of MainRecycleViewActivity: layout, refresh and recycler views, a JcdjListAdapter over
 * mDatas, the DWZN_LIST endpoint and a parameter map. initContentView stores the title, and
 * getParamsMap then maps it to an info_type code, so getParamsMap depends on initContentView
 * having run first. Tapping a row opens InfoDetailActivity for that row's guid.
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
 * 党委指南列表
 */
public class DwznListActivity extends MainRecycleViewActivity<SbgdDwznBean> {
    /**
     * Holds the "title" extra. It is both the toolbar text and the switch key that picks the
     * info_type in getParamsMap.
     */
    private String titlemc;


    /**
     * Left empty, so rows get no swipe menu.
     */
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
        // The adapter is given the base class's mDatas list, which is the same list onItemClick
        // indexes by position.
        return new JcdjListAdapter(this, mDatas);
    }

    @Override
    protected void initContentData() {

    }



    @Override
    protected void initContentView() {
        // Must run before getParamsMap, because the switch below reads titlemc.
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
        // The displayed title picks the category code. For example, a title of "情感阅读" adds
        // info_type "dj_wsdx_qgyd_qgyd".
        switch (titlemc){
            case "综合文件":
                map.put("info_type",SbgdDwznApiClient.DJ_WSDX_DWZN_ZHWJ);
                break;
            case "党的基本常识":
                map.put("info_type",SbgdDwznApiClient.DJ_WSDX_DYBZ_JBZS);
                break;
            case "情感阅读":
                map.put("info_type",SbgdDwznApiClient.DJ_WSDX_QGYD_QGYD);
                break;
            case "机关党建工作指南":
                map.put("info_type",SbgdDwznApiClient.DJ_WSDX_DWZN_JGDJ);
                break;
            case "企业党建工作指南":
                map.put("info_type",SbgdDwznApiClient.DJ_WSDX_DWZN_QYDJ);
                break;
            case "社区党建工作指南":
                map.put("info_type",SbgdDwznApiClient.DJ_WSDX_DWZN_SQDJ);
                break;
            case "村居党建工作指南":
                map.put("info_type",SbgdDwznApiClient.DJ_WSDX_DWZN_CJDJ);
                break;
            case "发展党员工作指南":
                map.put("info_type",SbgdDwznApiClient.DJ_WSDX_DWZN_FZDY);
                break;
            // A title matching no case adds no info_type, so the map holds only userid.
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
        return SbgdDwznApiClient.DWZN_LIST;
    }



    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
        Intent intent=new Intent(this, InfoDetailActivity.class);
        // position indexes mDatas, so the guid sent is the tapped row's.
        intent.putExtra("guid",mDatas.get(position).getGuid());
        // Passes this activity's own "type" extra on unchanged.
        intent.putExtra("type",getIntent().getStringExtra("type"));
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        // Returns false, so a long press is not consumed.
        return false;
    }
}
