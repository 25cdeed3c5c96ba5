/*
 * Shows a paged list of war report entries by filling the hooks of MainRecycleViewFragment: layout
 * and views, adapter, request parameters, bean class and the QRYLFZBLIST URL. Each request carries
 * the user id, the qryType argument and any filter map last pushed by the host through
 * onFromActivityRefresh, which also restarts the search. A page either replaces or extends the
 * adapter's rows, and tapping a row opens WarReportDetailActivity with that row's bean.
 */
package com.common.main.warreport.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.warreport.activity.WarReportDetailActivity;
import com.common.main.warreport.adapter.WarReportRecycleAdapter;
import com.common.main.warreport.beans.WarReportData;
import com.common.main.warreport.config.WarreportMsfwApi;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.listener.OnFromActivityRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarReportListFragment extends MainRecycleViewFragment<WarReportData> implements OnFromActivityRefreshListener {

    /**
     * Filter values from the host activity; null until the first onFromActivityRefresh, then kept
     * for every later request.
     */
    private Map<String, String> screenPar;
    private String orderType = "fwrs";
    public String qryType = "lfqy";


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
        // Requires the fragment to be created with arguments, since a null getArguments() throws
        // here; the adapter gets the same qryType that the requests send.
        qryType = getArguments().getString("qryType");
        return new WarReportRecycleAdapter(getContext(), mDatas, qryType);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(final View mainContent) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_redproperty_eventlist;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> mapsrc = new HashMap<>();
        qryType = getArguments().getString("qryType");
        mapsrc.put("userid", userID);
        mapsrc.put("qry_param", qryType);
        // Filters are merged last, so a filter key named userid or qry_param overrides the value
        // set above.
        if (screenPar!= null)
            mapsrc.putAll(screenPar);
        return mapsrc;
    }

    @Override
    protected Class<WarReportData> getListBeanClass() {
        return WarReportData.class;
    }

    @Override
    protected String getHttpUrl() {
        return WarreportMsfwApi.QRYLFZBLIST;
    }


    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder vh, int position) {
        Intent intent = new Intent(context, WarReportDetailActivity.class);
        // Passes the whole bean as an extra, so WarReportData must be Serializable or Parcelable.
        intent.putExtra("data", mDatas.get(position));
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    @Override
    public void onSuccess(boolean isresearch, List datas) {

        // A new search replaces the rows; a later page is appended to them.
        if (isresearch) {
            listAdapter.updata(datas);
        } else {
            listAdapter.addAllItem(datas);

        }

        listAdapter.notifyDataSetChanged();

        // a page shorter than 15 items means there is nothing more to load
        if (datas.size() < 15) {
            loadMoreFinish(false, false);
        }

    }

    @Override
    public void onFromActivityRefresh(Map<String, String> parammap) {
        System.out.println("刷新fragment");
        // The filters are stored before reSearch so that the restarted request picks them up in
        // getParamsMap.
        screenPar = parammap;

        mListSearchPresenter.reSearch();
    }

}
