/*
 * Lists 基层传真 items by filling in the hooks of MainRecycleViewFragment. It supplies the layout, the
 * refresh and recycler views, a JcdjListAdapter over mDatas, the list path, the user id parameter
 * and SbgdDwznBean as the row type. Tapping a row opens InfoDetailActivity with that item's guid
 * and the type 基层传真, which is one of the labels the detail screen accepts.
 */
package com.common.work.jcdj.jcdj.baseDangjian.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.jcdj.InfoDetailActivity;
import com.common.work.jcdj.jcdj.adapter.JcdjListAdapter;
import com.common.work.jcdj.jcdj.apiclient.JcczApiClient;
import com.common.work.jcdj.sbgdDwzn.domain.SbgdDwznBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 基层传真
 */
public class JiCengFragment extends MainRecycleViewFragment<SbgdDwznBean> {

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // Both views are looked up in messageLayout, so they must exist in activity_zzgk_list.
        return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter wraps mDatas, so rows reflect whatever the base class loads into that list.
        return new JcdjListAdapter(getContext(), mDatas);
    }

    @Override
    protected void initContentView(View messageLayout) {

    }

    @Override
    protected void initContentData() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_zzgk_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        // userid is the only request parameter.
        params.put("userid", CommentUtils.getUserid(appContext));
        return params;
    }

    @Override
    protected Class<SbgdDwznBean> getListBeanClass() {
        return SbgdDwznBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return JcczApiClient.JCCZ_LIST;
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // Taps while no data is loaded are ignored.
        if (mDatas == null || mDatas.size() <= 0) return;
        // A position equal to the item count points one past the last item and is ignored. For
        // example, with 10 items, position 10 is ignored.
        if (position == mDatas.size()) return;
        SbgdDwznBean cv = mDatas.get(position);
        String guid = cv.getGuid();
        Intent intent = new Intent(getContext(), InfoDetailActivity.class);
        intent.putExtra("guid", guid);
        // This must match one of the type labels InfoDetailActivity checks, or no detail request
        // is sent.
        intent.putExtra("type", "基层传真");
        getActivity().startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long press unhandled.
        return false;
    }

}
