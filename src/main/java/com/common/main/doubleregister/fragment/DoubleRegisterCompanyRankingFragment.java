/*
 * Lists company ranking records from a fixed endpoint through the shared list fragment base class.
 * The request carries one sort key. A radio group in the layout switches that key between "fwrs"
 * and "fwcs", and each switch starts a new search that rebuilds the parameters with the chosen
 * key. Results replace or extend the adapter data, just as in the other list fragments.
 */
package com.common.main.doubleregister.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.doubleregister.adapter.DoubleRegisterCompanyRankingAdapter;
import com.common.main.doubleregister.bean.DoubleRegisterCompanyRankingBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 双重登记物业公司热点排行
 */
public class DoubleRegisterCompanyRankingFragment extends MainRecycleViewFragment<DoubleRegisterCompanyRankingBean> {

    /**
     * This default sort key is sent until the user changes the radio selection.
     */
    private String orderType="fwrs";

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
        return new DoubleRegisterCompanyRankingAdapter(getContext(),mDatas);
    }

    @Override
    protected void initContentData() {
        // The radio group is looked up in the inflated messageLayout, so this runs only after the
        // layout from getLayoutResID exists.
        doubleregisterCompanyrankingRadio=messageLayout.findViewById(R.id.doubleregister_companyranking_radio);
        doubleregisterCompanyrankingRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the fwcs button selects "fwcs". Any other checked id falls back to "fwrs".
                if(checkedId==R.id.doubleregister_companyranking_radio_fwcs){
                    orderType="fwcs";
                }else{
                    orderType="fwrs";
                }
                // orderType is updated before this call, so the new search reads the chosen key
                // from getParamsMap.
                mListSearchPresenter.reSearch();
            }
        });
    }

    @Override
    protected void initContentView(View mainContent) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_doubleregister_companyranking;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // The request sends only the sort key, with no user id, paging values or filters.
        Map<String,String> params=new HashMap<>();
        params.put("order",orderType);
        return params;
    }

    @Override
    protected Class<DoubleRegisterCompanyRankingBean> getListBeanClass() {
        return DoubleRegisterCompanyRankingBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileSqxq/default.do?method=szdwXqrlTj";
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        // A fresh search replaces the rows; a later page appends them.
        if(isresearch){
            listAdapter.updata(list);
        }else{
            listAdapter.addAllItem(list);
        }
        listAdapter.notifyDataSetChanged();
        // A result shorter than 15 items calls loadMoreFinish(false, false).
        if(list.size()<15){
            loadMoreFinish(false,false);
        }
    }
    /**
     * This is assigned in initContentData and kept so its listener stays attached to the view.
     */
    private RadioGroup doubleregisterCompanyrankingRadio;
}
