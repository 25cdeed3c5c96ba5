/*
 * Shows the detail of one published item. It reads guid and type from the launching intent, sends
 * a detail query with the current user id and that guid, and fills the screen when onShowDetail
 * receives the result. That result is cast to SbgdDwznBean, the class getOperateClass reports. It
 * then sets title, publish time, publishing department and an HTML body shown in a WebView. The
 * save and delete callbacks are left empty, so this screen only displays data.
 */
package com.common.work.jcdj.jcdj;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.sbgdDwzn.domain.SbgdDwznBean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

public class InfoDetailActivity extends WorkMainOperateActivty {
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_fbbm)
    TextView tvDetailFbbm;
    @BindView(R.id.tv_detail_info)
    WebView tvDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_info_detail);
        title.setText("信息详情");
        // initWebView runs before searchData, so the interfaces are already removed before any
        // reply can lead to loadDataWithBaseURL.
        initWebView();
        searchData();
    }

    private void initWebView() {
        // Removes these three named JavaScript interfaces from the WebView, so page script cannot
        // reach objects registered under those names.
        tvDetailInfo.removeJavascriptInterface("searchBoxJavaBridge_");
        tvDetailInfo.removeJavascriptInterface("accessibility");
        tvDetailInfo.removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    public void searchData() {
        String guid = getIntent().getStringExtra("guid");
        String type = getIntent().getStringExtra("type");
        // Without a guid no request is sent, and the views keep their layout defaults.
        if (!StringUtils.isEmpty(guid)) {
            Map<String, String> map = new HashMap<>();
            map.put("userid", CommentUtils.getUserid(this));
            map.put("guid", guid);
            String sbgd = "身边感动";
            String dwzn = "党务指南";
            String dybz = "党员必知";
            String qgyd = "情感阅读";
            String jccz = "基层传真";
            String tbgz = "特别关注";

            // All four branches send the same request to the same path with the same map. A type
            // that matches none of the six labels, or a missing type, sends nothing.
            if (sbgd.equals(type)) {
                query("mobileXxfb/jcdj/default.do?method=getJcdjXxfbDetail", map);
            } else if (dwzn.equals(type) || dybz.equals(type) || qgyd.equals(type)) {
                query("mobileXxfb/jcdj/default.do?method=getJcdjXxfbDetail", map);
            } else if (jccz.equals(type)) {
                query("mobileXxfb/jcdj/default.do?method=getJcdjXxfbDetail", map);
            } else if (tbgz.equals(type)) {
                query("mobileXxfb/jcdj/default.do?method=getJcdjXxfbDetail", map);
            }

        }
    }


    @Override
    public Class getOperateClass() {
        // The base uses this class for the reply that later reaches onShowDetail.
        return SbgdDwznBean.class;
    }

    @Override
    public void onShowDetail(Object data) {
        SbgdDwznBean bean = (SbgdDwznBean) data;
        initData(bean);
    }

    private void initData(SbgdDwznBean data) {
        tvDetailTitle.setText(data.getTitle());
        tvDetailTime.setText("发布时间：" + data.getCreate_time());
        // A null department shows an empty line instead of the label followed by "null".
        tvDetailFbbm.setText(data.getDzz() == null ? "" : "发布部门：" + data.getDzz());
        // The body is rendered as HTML in UTF-8, with a null base URL and null history URL.
        tvDetailInfo.loadDataWithBaseURL(null, data.getBody(), "text/html", "utf-8", null);
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void onDeleteSuccess() {

    }
}
