/*
 * Shows one activity detail record. onCreate binds the views and reads the "guid" extra, then
 * searchData posts that guid with the user id to the detail endpoint. The base class parses the
 * reply as ZthdDetail, the type from getOperateClass, and passes it to onShowDetail. That method
 * fills the title, publisher and time labels and loads the HTML body into a WebView.
 */
package com.common.work.jcdj.xczx;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.xczx.entity.ZthdDetail;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 主体活动--详情
 *
 */
public class ThemeDetailActivity extends WorkMainOperateActivty {

    private TextView tvZdxmdetailBt,tvZdxmdetailZz,tvZdxmdetailCjsj;
    private WebView tvDetailInfo;
    private String guid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_theme_detail);
        title.setText("工作动态");
        // initViews must run first, because it sets guid, which searchData reads.
        initViews();
        searchData();
    }

    private void initViews(){
        tvZdxmdetailBt = (TextView) findViewById(R.id.detal_title);
        tvZdxmdetailZz = (TextView) findViewById(R.id.lrr);
        tvZdxmdetailCjsj = (TextView) findViewById(R.id.lrsj);
        tvDetailInfo = (WebView) findViewById(R.id.tv_detail_info);
        // These three named JavaScript interfaces are removed from the WebView before any content
        // is loaded into it.
        tvDetailInfo.removeJavascriptInterface("searchBoxJavaBridge_");
        tvDetailInfo.removeJavascriptInterface("accessibility");
        tvDetailInfo.removeJavascriptInterface("accessibilityTraversal");

        Intent i = getIntent();
        guid = i.getStringExtra("guid");
    }

    @Override
    public void searchData(){
        // With no guid extra, no request is sent and the screen keeps its empty layout.
        if (!StringUtils.isEmpty(guid)){
            Map<String,String> map = new HashMap<>();
            map.put("userid", CommentUtils.getUserid(this));
            map.put("guid",guid);
            query("mobileRuralDevelop/default.do?method=getZthdDetail", map);
        }
    }
    @Override
    public Class getOperateClass() {
        return ZthdDetail.class;
    }

    @Override
    public void onShowDetail(Object obj) {
        ZthdDetail bean = (ZthdDetail) obj;
        initData(bean);
    }

    private void initData(ZthdDetail bean) {
        tvZdxmdetailBt.setText(bean.getTitle());
        tvZdxmdetailZz.setText("发布者:"+bean.getFbr());
        tvZdxmdetailCjsj.setText("发布时间:"+bean.getFbsj());
        // The body is loaded as an inline HTML string in UTF-8, with null base and history URLs.
        tvDetailInfo.loadDataWithBaseURL(null,bean.getContent(),"text/html","utf-8",null);
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void onDeleteSuccess() {

    }
}
