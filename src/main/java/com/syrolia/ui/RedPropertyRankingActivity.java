/*
 * Shows a ranking list whose date range is picked with a month/year radio pair, giving the base
 * list activity its layout, views, adapter, request URL, parameters and row type. Checking either
 * radio button calls doSearch. getParamsMap then reads which button is checked to set the start
 * date, and the end date is always today. Views are bound in onCreate and the listener is attached
 * only after that, because the radio group field stays null until binding has run.
 */
package com.syrolia.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.RedPropertyRankingRecycleAdapter;
import com.syrolia.bean.RedPropertyRankingBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedPropertyRankingActivity extends MainRecycleViewActivity<RedPropertyRankingBean> {
    @BindView(R.id.redproperty_ranking_type)
    RadioGroup redpropertyRankingType;
    @BindView(R.id.redproperty_ranking_month)
    RadioButton redpropertyRankingMonth;
    @BindView(R.id.redproperty_ranking_year)
    RadioButton redpropertyRankingYear;

    DateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The 01 parts are digits, not pattern letters, so SimpleDateFormat prints them literally:
     * formatting any day of a month gives that month's first day, and yearFormat below gives the
     * first of January of the current year.
     */
    DateFormat monthFormat = new SimpleDateFormat("yyyy-MM-01");//规定本月时间
    DateFormat yearFormat = new SimpleDateFormat("yyyy-01-01");//规定本年时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each bound view is required, so binding must run once the layout is in the window, and
        // initListener relies on redpropertyRankingType being non-null afterwards.
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        redpropertyRankingType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fires on every change of the checked button; checkedId is ignored because
                // getParamsMap reads the buttons' state itself when the request is built.
                doSearch();
            }
        });
    }

    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout)this.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView)this.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter is built over the inherited mDatas list.
        RedPropertyRankingRecycleAdapter mRedPropertyRankingRecycleAdapter=new RedPropertyRankingRecycleAdapter(this,mDatas);
        return  mRedPropertyRankingRecycleAdapter;
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        super.onSuccess(isresearch, list);
    }

    @Override
    protected void initContentData() {
        title.setText("评价统计");
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_redproperty_ranking;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("userid", userID);
        // Paging is fixed at page 1 with 10 rows per request.
        paramsMap.put("page_goto", "1");
        paramsMap.put("page_size", "10");
        Date nowDate = new Date();
        // Month mode starts at the first of this month; any other state, including neither button
        // checked, takes the year branch and starts at January 1 of this year.
        if (redpropertyRankingMonth.isChecked()){
            String monthString = monthFormat.format(nowDate);
            paramsMap.put("start", monthString);
        } else {
            String yearString = yearFormat.format(nowDate);
            paramsMap.put("start", yearString);
        }
        // Start and end are both formatted from the same nowDate, so the range always ends today
        // and starts in the same month or year as its end.
        String todayString = todayFormat.format(nowDate);
        paramsMap.put("end", todayString);
        paramsMap.put("source", CommentUtils.getUserSource(context));//当前用户信息来源
        return paramsMap;
    }

    @Override
    protected Class<RedPropertyRankingBean> getListBeanClass() {
        return RedPropertyRankingBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "/mobileFnhswygc/default.do?method=qryFnhswygcSummary";
    }
}
