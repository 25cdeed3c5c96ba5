/*
 * Shows a paged list of teachers from the adoptTeacher endpoint, with the base list fragment
 * getting the request from getParamsMap, getHttpUrl and getListBeanClass and passing results to
 * onSuccess. An owning activity can narrow the list through onFromActivityRefresh, which stores a
 * scly filter in fields and reruns the search. Tapping a row opens a detail screen with that row's
 * bean.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.NightSchoolTeacherRecycleAdapter;
import com.syrolia.bean.NightSchoolTeacherBean;
import com.syrolia.listener.OnFromActivityRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NightSchoolTeacherFragment extends MainRecycleViewFragment<NightSchoolTeacherBean> implements OnFromActivityRefreshListener {

    /**
     * Filter value sent as scly; it is null until onFromActivityRefresh runs, and while null the
     * parameter is left out of the request.
     */
    public String fields;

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
        CommonAdapter adapter = new NightSchoolTeacherRecycleAdapter(getContext(), mDatas);
        return adapter;
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_theme_items;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", CommentUtils.getUserid(getContext()));
        params.put("page_goto", "1");
        params.put("page_size", "10");
        if (fields != null) {
            params.put("scly", fields);
        }
        return params;
    }

    @Override
    protected Class<NightSchoolTeacherBean> getListBeanClass() {
        return NightSchoolTeacherBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileXcxyx/default.do?method=adoptTeacher";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent  = new Intent(getContext(),NightSchoolTeacherDetailActivity.class);
        // The bean travels as an Intent extra, so NightSchoolTeacherBean must be Serializable or
        // Parcelable; position indexes mDatas directly.
        intent.putExtra("teacherData",mDatas.get(position));
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        // A fresh search (isresearch true) replaces the adapter contents; otherwise the new page
        // is appended.
        if(isresearch)
            listAdapter.updata(list);
         else
            listAdapter.addAllItem(list);
        listAdapter.notifyDataSetChanged();
        // A page with fewer than 15 rows is taken as the last one, so loading more is ended with
        // loadMoreFinish(false, false).
        if(list.size()<15) {
            loadMoreFinish(false, false);
        }
    }

    @Override
    public void onFromActivityRefresh(Map<String,String> par) {
        System.out.println("刷新fragment");
        // String.valueOf turns a missing scly entry into the text null rather than a null
        // reference, so after any refresh fields is non-null and scly is always sent.
        this.fields = String.valueOf(par.get("scly"));
        doSearch();
    }
}
