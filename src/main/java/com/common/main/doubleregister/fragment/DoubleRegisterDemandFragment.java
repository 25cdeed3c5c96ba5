/*
 * Lists appeals, and the fragment arguments choose the mode. The "tabType" argument picks one of
 * three endpoints and the matching filter key: publisher id for MYRELEASE, claimer id for
 * MYREGISTER, and otherwise query type plus the current user. Both getParamsMap and getHttpUrl
 * re-read the arguments, so the URL and the parameters always come from the same branch. Filters
 * from the host activity are merged into the request and start a fresh search. Tapping a row opens
 * the detail screen with the row's ids and an assess flag.
 */
package com.common.main.doubleregister.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.doubleregister.activity.DoubleregisterDemandDetailActivity;
import com.common.main.doubleregister.adapter.DoubleRegisterDemandRecycleAdapter;
import com.common.main.doubleregister.bean.DoubleRegisterDemandBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.listener.OnFromActivityRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请需求 fragment
 */
public class DoubleRegisterDemandFragment extends MainRecycleViewFragment<DoubleRegisterDemandBean> implements OnFromActivityRefreshListener {

    /**
     * The arguments overwrite this before each use, so the initial value is never the one applied.
     */
    public String tabType="ALLDEMAND";

    public String qryType="";

    private Map<String,String> screenPar;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
       return new DoubleRegisterDemandRecycleAdapter(getContext(),mDatas);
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
        Map<String,String> params=new HashMap<>();
        // This needs arguments to be set. If "tabType" is absent it reads null, both
        // equalsIgnoreCase checks fail, and the default branch runs. The query type key here is
        // lowercase "qrytype".
        tabType=getArguments().getString("tabType");
        qryType=getArguments().getString("qrytype");
            //我的发布
            if("MYRELEASE".equalsIgnoreCase(tabType)){
            // The match ignores case, so "myrelease" also selects this branch and filters by
            // publisher id.
            params.put("fbrid", CommentUtils.getUserid(getContext()));
        }else//我的登记
            if("MYREGISTER".equalsIgnoreCase(tabType)){
            params.put("claimid",CommentUtils.getUserid(getContext()));
        }
        //双重登记
        else{
            // If the "qrytype" argument is absent, a null value is put under this key.
            params.put("qrytype",qryType);
            params.put("operid",CommentUtils.getUserid(getContext()));//当前的用户Id （区分对诉求是否可进行服务评价）
        }
        // The filters are merged last, so they override any branch key with the same name.
        if(screenPar!=null){
            params.putAll(screenPar);
        }
        return params;
    }

    @Override
    protected Class<DoubleRegisterDemandBean> getListBeanClass() {
        return DoubleRegisterDemandBean.class;
    }

    @Override
    protected String getHttpUrl() {
        // tabType is read again here on its own, so the URL matches the branch that getParamsMap
        // picked for the same arguments.
        tabType=getArguments().getString("tabType");
            //我的发布
             if("MYRELEASE".equalsIgnoreCase(tabType)){
            return "mobileSqxq/default.do?method=qrySqxqWdfb";
        }else//我的登记
            if("MYREGISTER".equalsIgnoreCase(tabType)){
            return "mobileSqxq/default.do?method=qrySqxqWdbd";
        } else{
            return "mobileSqxq/default.do?method=qrySqxqList";
        }
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent=new Intent(getContext(), DoubleregisterDemandDetailActivity.class);
        // position indexes mDatas directly, the same list the adapter was built with.
        intent.putExtra("guid", mDatas.get(position).getGuid());
        intent.putExtra("claimguid", mDatas.get(position).getClaimguid());
        intent.putExtra("canAssess",mDatas.get(position).getOperid().equals(CommentUtils.getUserid(context)));//当前用户Id (是否可进行服务评价)

        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        // A fresh search replaces the rows; otherwise the page is appended.
        if(isresearch){
            listAdapter.updata(list);
        }else{
            listAdapter.addAllItem(list);
        }
        listAdapter.notifyDataSetChanged();
        // Fewer than 15 items calls loadMoreFinish(false, false).
        if(list.size()<15){
            loadMoreFinish(false,false);
        }
    }

    @Override
    public void onFromActivityRefresh(Map<String, String> par) {
        System.out.println("刷新fragment");
        // The filters are stored before the search restarts so that getParamsMap includes them.
        screenPar=par;
        mListSearchPresenter.reSearch();
    }
}
