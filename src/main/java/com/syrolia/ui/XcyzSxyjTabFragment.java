/*
 * Loads and shows one category of the good-deeds list from the server, leaving refresh, paging and
 * requests to MainRecycleViewFragment. The base class calls the getters here to get its views,
 * adapter, request URL, query parameters and item class. It fills mDatas, which both the adapter
 * and onItemClick read. The category comes from the "type" argument set by the activity that
 * creates the fragment.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.XcyzSxyjAdapter;
import com.syrolia.bean.XcyzSxyjbBean;

import java.util.HashMap;
import java.util.Map;

public class XcyzSxyjTabFragment extends MainRecycleViewFragment<XcyzSxyjbBean> {
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new XcyzSxyjAdapter(getContext(), mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {

    }

    /**
     * 布局的文件
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_theme_items;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userID);
        // The fragment must be created with a "type" argument; switching on a null string throws
        // NullPointerException.
        String type = getArguments().getString("type");
        // Maps the category label to the server code, e.g. "最美党员" gives type "1". A label that
        // matches no case sends the request without a type parameter.
        switch (type) {
            case "最美村民":
                map.put("type", "0");
                break;
            case "最美党员":
                map.put("type", "1");
                break;
            case "文明家庭":
                map.put("type", "2");
                break;
        }
        return map;
    }

    @Override
    protected Class<XcyzSxyjbBean> getListBeanClass() {
        return XcyzSxyjbBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileSxyj/default.do?method=qrySxyjList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(getContext(), XcyzSxyjDetailActivity.class);
        // Hands the clicked row's bean to the detail screen under "detailData"; position indexes
        // mDatas, the same list the adapter displays.
        intent.putExtra("detailData", mDatas.get(position));
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
