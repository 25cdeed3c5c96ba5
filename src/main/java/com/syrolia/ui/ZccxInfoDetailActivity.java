/*
 * Shows the detail of one published item: a title, an author or unit line, a time line and an HTML
 * body rendered in a WebView. The "guid" extra picks the record and the "title" extra picks the
 * source. "政策查询", as sent by ZccxTabFragment, queries the policy endpoint; anything else queries
 * the zsjz endpoint. WorkMainOperateActivty parses the response into the class from
 * getOperateClass and hands it to onShowDetail, which fills the views.
 */
package com.syrolia.ui;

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
 * 政策详情
 */
public class ZccxInfoDetailActivity extends WorkMainOperateActivty {

    private TextView tvZdxmdetailBt;
    private TextView tvZdxmdetailZz;
    private TextView tvZdxmdetailCjsj;
    private WebView tvDetailInfo;
    private String guid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_theme_detail);
        title.setText("信息详情");
        initViews();
        searchData();
    }

    private void initViews(){
        tvZdxmdetailBt = findViewById(R.id.detal_title);
        tvZdxmdetailZz = findViewById(R.id.lrr);
        tvZdxmdetailCjsj = findViewById(R.id.lrsj);
        tvDetailInfo = findViewById(R.id.tv_detail_info);
        //防止wevView的一个安全漏洞
        tvDetailInfo.removeJavascriptInterface("searchBoxJavaBridge_");
        tvDetailInfo.removeJavascriptInterface("accessibility");
        tvDetailInfo.removeJavascriptInterface("accessibilityTraversal");
        // guid is read here, so initViews must run before searchData.
        guid = getIntent().getStringExtra("guid");
    }

    @Override
    public void searchData() {
        // With an empty or missing guid no request is sent, and the views stay blank.
        if (!StringUtils.isEmpty(guid)) {
            Map<String, String> map = new HashMap<>();
            map.put("userid", CommentUtils.getUserid(this));
            map.put("guid", guid);
            if ("政策查询".equals(getIntent().getStringExtra("title"))) {
                query("mobileXxfb/policyQuery/default.do?method=getPolicyDetail", map);
            } else {
                query("mobileXxfb/zsjz/default.do?method=getZsjzDetail", map);
            }
        }

    }

    @Override
    public Class getOperateClass() {
        return ZthdDetail.class;
    }

    @Override
    public void onShowDetail(Object object) {
        ZthdDetail detail = (ZthdDetail) object;
        initData(detail);
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void onDeleteSuccess() {

    }

    /**
     * Uses the same "title" test as searchData to choose which ZthdDetail getters to read, because
     * the two endpoints fill different fields; both branches must be changed together.
     */
    private void initData(ZthdDetail data) {
        if ("政策查询".equals(getIntent().getStringExtra("title"))) {
            tvZdxmdetailBt.setText(data.getTitle());
            tvZdxmdetailZz.setText("发布者:" + data.getFbrmc());
            tvZdxmdetailCjsj.setText("发布时间:" + data.getFbsj());
            // With a null base URL the page loads as about:blank, so relative links in the HTML do
            // not resolve.
            tvDetailInfo.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
        } else {
            tvZdxmdetailBt.setText(data.getBt());
            tvZdxmdetailZz.setText("发布单位:" + data.getFbbmmc());
            tvZdxmdetailCjsj.setText("发布时间:" + data.getCjsj());
            tvDetailInfo.loadDataWithBaseURL(null, data.getNr(), "text/html", "utf-8", null);
        }
    }
}
