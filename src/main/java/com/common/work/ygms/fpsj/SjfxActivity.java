/*
 * Queries FpsjApiClient.SJFX with the user id and the analysis type taken from the intent, and
 * shows the result as a bar chart through WorkMainListActivity. initContentData reads the type and
 * initContentView finds the chart, so both must run before getParamsMap and getBarChart are used.
 */
package com.common.work.ygms.fpsj;

import com.common.login.utils.CommentUtils;
import com.common.work.ygms.fpsj.apiclient.FpsjApiClient;
import com.common.work.ygms.fpsj.domain.PersonAllBean;
import com.github.mikephil.charting.charts.BarChart;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 扶贫数据-数据分析：按 SjfxFragment 传来的分析类型（"type" 1-6：致贫原因、年龄结构、人均收入、
 * 劳动能力、学生情况、脱贫状况）查询统计结果，以柱状图显示（每项 mc 为名称，number 为数值）。
 */
public class SjfxActivity extends WorkMainListActivity<PersonAllBean> {

    private String type;
    private BarChart barChart;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_sjfx;
    }

    @Override
    protected void initContentData() {
        // Null when the intent lacks "type"; the HashMap in getParamsMap then still stores that
        // null under "type".
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initContentView() {
        // The title is also the label of the bar data set.
        title.setText(getIntent().getStringExtra("title"));
        barChart = (BarChart) findViewById(R.id.sjfx_bar_chart);
    }

    @Override
    protected BarChart getBarChart() {
        // Null until initContentView has run.
        return barChart;
    }

    @Override
    protected Class<PersonAllBean> getListBeanClass() {
        return PersonAllBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return FpsjApiClient.SJFX;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(this));
        map.put("type", type);
        return map;
    }
}
