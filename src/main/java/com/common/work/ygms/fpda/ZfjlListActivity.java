/*
 * Lists a household's past visit records by giving a base list activity the parts it asks for: the
 * refresh-layout and list view ids, the layout, an adapter over mDatas, the request URL and
 * parameters, and the bean class for rows. Tapping a row opens ZfjlDetailActivity in view mode
 * with that row and closes this list.
 */
package com.common.work.ygms.fpda;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.ygms.fpda.adapter.ZfjlListAdapter;
import com.common.work.ygms.fpda.domain.ZfjlListBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 走访界面
 */
public class ZfjlListActivity extends MainRecycleViewActivity<ZfjlListBean> {

    /**
     * Divider view, colored with the theme color in initContentData.
     */
    @BindView(R.id.line)
    View line;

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
        return new ZfjlListAdapter(context,mDatas);
    }

    @Override
    protected void initContentData() {
        title.setText("走访历史");
        line.setBackgroundColor(themeColor);
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_zfjl_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // The request carries the user id and the "fphid" extra this screen was started with; a
        // missing extra puts null into the map.
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(appContext));
        String fphid=getIntent().getStringExtra("fphid");
        params.put("fphid",fphid);
        return params;
    }

    @Override
    protected Class<ZfjlListBean> getListBeanClass() {
        return ZfjlListBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileXxfb/jzfp/default.do?method=qryFPHzfList";
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int Position) {
        Intent intent = new Intent(context, ZfjlDetailActivity.class);
        intent.getBooleanExtra("add", false);
        String fphid=getIntent().getStringExtra("fphid");
        intent.putExtra("data", mDatas.get(Position));
        intent.putExtra("fphid",fphid);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
        // Returns false, so long presses are not consumed.
        return false;
    }
}
