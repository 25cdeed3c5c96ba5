/*
 * Shows a refreshable, swipe-capable list of MqsdBean records fetched from the qryMsfwList
 * endpoint, with the base list fragment calling these hooks for layout, adapter, URL, parameters
 * and bean class. Each request combines the tabType argument and the user id with any filter map
 * pushed in through onFromActivityRefresh, which also starts a new search. Tapping a row opens
 * MqsdDetailActivity with the row's identifiers and a menu id derived from its status.
 */
package com.common.main.dangyuan.menu.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.MenuIds;
import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.dangyuan.adapter.HomeMssxRecycleAdapter;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.bean.MqsdBean;
import com.syrolia.listener.OnFromActivityRefreshListener;
import com.syrolia.ui.MqsdDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class DjHomeMssxFragment extends MainRecycleViewFragment<MqsdBean> implements OnFromActivityRefreshListener {
    /**
     * Default only. getParamsMap overwrites it from the arguments on each request, so a missing
     * "tabType" argument replaces it with null.
     */
    public String tabType = "ALLDEMAND";
    /**
     * Filters from the hosting activity; null until onFromActivityRefresh first runs.
     */
    private Map<String, String> screenPar;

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
        // The adapter receives mDatas itself, so rows loaded into that list are the ones it
        // displays.
        return new HomeMssxRecycleAdapter(getContext(), mDatas);
    }

    @Override
    protected void initContentView(View mainContent) {

    }

    @Override
    protected void initContentData() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_theme_items;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<String, String>();
        // Requires fragment arguments; if getArguments() returns null, this line throws.
        tabType = getArguments().getString("tabType");
        params.put("xz_sjfl", tabType);
        params.put("userid", CommentUtils.getUserid(context));
        // The filters are copied last, so they override shared keys: a filter map {xz_sjfl=X}
        // sends X instead of the tab type.
        if (screenPar != null) {
            params.putAll(screenPar);
        }
        return params;
    }

    @Override
    protected Class<MqsdBean> getListBeanClass() {
        return MqsdBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileZmhd/default.do?method=qryMsfwList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // The null check covers only a null entry; an out-of-range position still throws in get.
        MqsdBean mBean = mDatas.get(position);
        if (null != mBean) {
            Intent intent = new Intent(getActivity(), MqsdDetailActivity.class);
            String guid = mDatas.get(position).getGuid();
            intent.putExtra("guid", guid);
            intent.putExtra("menuid", getMenuid(mBean.getSjzt()));
            intent.putExtra("assess_end", mBean.getAssess_end());
            intent.putExtra("is_photo", mBean.getIs_photo());
            // A null psid is sent as an empty string; the other extras are passed as-is and may be
            // null.
            intent.putExtra("psid", mDatas.get(position).getPsid() == null ? "" : mDatas.get(position).getPsid());
            intent.putExtra("sjly", mBean.getSjly());
            // blid is added only when it is non-empty, so the detail screen may not receive it.
            if (!StringUtils.isEmpty(mDatas.get(position).getBlid())) {
                intent.putExtra("blid", mDatas.get(position).getBlid());
            }
            startActivity(intent);
        }
    }

    /**
     * Matches the status case-insensitively with the literal first, so a null zt returns "". For
     * example, "SJ_DB" gives msfw_dbl, and sj_wgy_ypj shares msfw_ybj with sj_ybj.
     */
    public String getMenuid(String zt) {
        if ("sj_ybj".equalsIgnoreCase(zt)) {
            return MenuIds.msfw_ybj;
        } else if ("sj_db".equalsIgnoreCase(zt)) {
            return MenuIds.msfw_dbl;
        } else if ("sj_dps".equalsIgnoreCase(zt)) {
            return MenuIds.msfw_dps;
        } else if ("sj_clz".equalsIgnoreCase(zt)) {
            return MenuIds.msfw_clz;
        } else if ("sj_drl".equalsIgnoreCase(zt)) {
            return MenuIds.msfw_drl;
        } else if ("sj_yps".equalsIgnoreCase(zt)) {
            return MenuIds.msfw_yps;
        } else if ("sj_wgy_ypj".equalsIgnoreCase(zt)) {
            return MenuIds.msfw_ybj;
        }
        return "";
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    @Override
    public void onFromActivityRefresh(Map<String, String> par) {
        System.out.println("刷新fragment");
        // Replaces any earlier filters rather than merging with them, then asks the presenter to
        // search again.
        screenPar = par;
        mListSearchPresenter.reSearch();
    }
}
