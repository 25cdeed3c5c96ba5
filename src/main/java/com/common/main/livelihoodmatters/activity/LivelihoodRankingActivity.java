/*
 * Shows a per-user ranking list by answering the hooks of MainRecycleViewActivity: the layout, the
 * refresh and list views, an adapter over the inherited mDatas, and the request URL, parameters
 * and row class. This class only supplies these pieces and never starts a request itself. Its
 * request carries only type and userid, with no paging values, and item clicks are left empty.
 */
package com.common.main.livelihoodmatters.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.livelihoodmatters.adapter.LivelihoodRankingAdapter;
import com.common.main.livelihoodmatters.bean.LivelihoodRankingBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class LivelihoodRankingActivity extends MainRecycleViewActivity<LivelihoodRankingBean> implements  View.OnClickListener {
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
       // The adapter shares the inherited mDatas list, so rows appear only as that list is filled.
       // It is given appContext rather than the activity.
       return new LivelihoodRankingAdapter(appContext,mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        // Sets the visible screen title, which reads "unit ranking".
        title.setText("单位排名");
    }

    @Override
    protected int getLayoutResID() {
        // Uses the same layout as MessageActivity. refresh_layout and recycler_view must exist in
        // it, or findViewById returns null and the casts in the two getters yield null views.
        return R.layout.activity_xcfc_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // The request is tied to the signed-in user through CommentUtils.getUserid. The type value
        // is a fixed literal, and no page values are sent.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "zjd");
        map.put("userid", CommentUtils.getUserid(context));
        return map;
    }

    @Override
    protected Class<LivelihoodRankingBean> getListBeanClass() {
        return LivelihoodRankingBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileZmhd/default.do?method=qryMobileZjjfList";
    }

    @Override
    public void onClick(View view) {
        // Only the back button does anything. Every other view id falls through the switch with no
        // effect.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
