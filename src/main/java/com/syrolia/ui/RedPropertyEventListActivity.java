/*
 * Shows a paged list of red property events in a swipe-refresh recycler view, built on
 * MainRecycleViewActivity. This subclass gives the base class the layout, the refresh and list
 * views, the adapter, the request URL and parameters, and the bean class for rows. Tapping a row
 * opens RedPropertyEventDetailActivity for that event.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.RedPropertyEventRecycleAdapter;
import com.syrolia.bean.RedPropertyEventBean;
import com.syrolia.utils.HttpPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedPropertyEventListActivity extends MainRecycleViewActivity<RedPropertyEventBean> {
    HttpPresenter mHttpPresenter;

    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // The cast assumes activity_redproperty_eventlist holds a SwipeRefreshLayout with id
        // refresh_layout. If the id is missing, findViewById returns null.
        return (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter gets mDatas, the same list toDetail indexes by position.
        RedPropertyEventRecycleAdapter mRedPropertyEventRecycleAdapter = new RedPropertyEventRecycleAdapter(this, mDatas);
        return mRedPropertyEventRecycleAdapter;
    }

    /**
     * Sends the row's guid and typeid as extras named "guid" and "typeid". positon must be a valid
     * index into mDatas, or get throws.
     */
    public void toDetail(Integer positon){
        Intent intent = new Intent(this,RedPropertyEventDetailActivity.class);
        intent.putExtra("guid",mDatas.get(positon).getGuid());
        intent.putExtra("typeid",mDatas.get(positon).getTypeid());
        startActivity(intent);
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        super.onSuccess(isresearch,list);

    }

    @Override
    protected void initContentData() {
        title.setText("红色物业");
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_redproperty_eventlist;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // Asks for page 1 with 10 rows per page, filtered by the logged-in userID and the user's
        // source from CommentUtils.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);
        params.put("source", CommentUtils.getUserSource(context));
        params.put("page_goto", "1");
        params.put("page_size", "10");
        return params;
    }

    @Override
    protected Class<RedPropertyEventBean> getListBeanClass() {
        return RedPropertyEventBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "/mobileFnhswygc/default.do?method=qryHswyList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // A tap opens the detail screen. A long press returns false, so the event is not consumed.
        toDetail(position);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }
}
