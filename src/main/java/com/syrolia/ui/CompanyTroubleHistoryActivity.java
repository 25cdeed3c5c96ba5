/*
 * Shows a searchable, pull-to-refresh list of MqsdBean records on top of MainRecycleViewActivity,
 * which calls the overridden hooks for the layout, refresh and list views, adapter, request URL,
 * parameters and bean class. A "title" string extra chooses between two modes. The same comparison
 * picks the screen title and right button in initContentView, the endpoint in getHttpUrl, and
 * whether the mode is passed on in onItemClick. Tapping the search icon hides the keyboard and
 * calls reSearch, and getParamsMap sends the current search text as cx_title.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.MenuIds;
import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.MqsdHistoryAdapter;
import com.syrolia.bean.MqsdBean;

import java.util.HashMap;
import java.util.Map;

public class CompanyTroubleHistoryActivity extends MainRecycleViewActivity<MqsdBean> implements View.OnClickListener {

    @Override
    protected void setRecyclerViewMenu() {
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new MqsdHistoryAdapter(this, mDatas);
    }

    /**
     * Both fields are filled by the companion view-binding class, so they are null until it runs
     * and null again after its unbind.
     */
    @BindView(R.id.ranking_search_et)
    EditText searchEt;
    @BindView(R.id.ranking_search_img)
    ImageView historySearchImg;

    @Override
    protected void initContentData() {
    }

    @Override
    protected void initContentView() {
        findViewById(R.id.btn_back).setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title);
        //爱胶州随手拍
        String onlyKey = "title";
        // Only when the extra equals this exact text is the plain title shown. Any other value,
        // including a missing extra, gives the default title plus a visible right button that uses
        // this activity as its click listener.
        if (getIntent().getStringExtra(onlyKey) != null && "爱胶州随手拍".equals(getIntent().getStringExtra(onlyKey))) {
            title.setText("爱胶州随手拍");
        } else {
            title.setText("民情速递");
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("新增");
            rightTv.setOnClickListener(this);
        }
        historySearchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        historySearchImg.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_mqsd_history;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", CommentUtils.getUserid(this));
        // The page is fixed at 1 with 10 rows per request. cx_title is read from the search box
        // when the map is built, so an empty box sends an empty filter.
        params.put("page_goto", "1");
        params.put("page_size", "10");
        params.put("cx_title", searchEt.getText().toString());
        return params;
    }

    @Override
    protected Class<MqsdBean> getListBeanClass() {
        return MqsdBean.class;
    }

    @Override
    protected String getHttpUrl() {
        //爱胶州随手拍
        String onlyKey = "title";
        // This must match the check in initContentView, so that the title shown and the list
        // loaded come from the same mode.
        if (getIntent().getStringExtra(onlyKey) != null && "爱胶州随手拍".equals(getIntent().getStringExtra(onlyKey))) {
            return "mobileZmhd/default.do?method=qryWajzList";
        } else {
            return "mobileZmhd/default.do?method=qryMyReportList";
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes mDatas directly, so this relies on the adapter showing mDatas in the
        // same order; a null entry opens nothing.
        MqsdBean mBean = mDatas.get(position);
        if (mBean != null) {
            Intent intent = new Intent(this, MqsdDetailActivity.class);
            intent.putExtra("guid", mBean.getGuid());
            intent.putExtra("menuid", MenuIds.msfw_ysb);

            intent.putExtra("assess_end", mBean.getAssess_end());
            intent.putExtra("is_photo", mBean.getIs_photo());
            //爱胶州随手拍
            String onlyKey = "title";
            // Forwarding the title extra keeps the detail screen in the same mode; in the default
            // mode no title extra is added.
            if (getIntent().getStringExtra(onlyKey) != null && "爱胶州随手拍".equals(getIntent().getStringExtra(onlyKey))) {
                intent.putExtra(onlyKey, "爱胶州随手拍");
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            // The right title button shares the back case, so tapping it also finishes the
            // activity.
            case R.id.module_title_right_tv:
                finish();
                break;
            case R.id.ranking_search_img://搜索
                hideSoftInput(searchEt);
                reSearch();
                break;
        }
    }
}
