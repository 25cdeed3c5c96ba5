/*
 * Shows one zzgk item either as HTML fetched from the server or as fixed text from string
 * resources. If the "type" extra is not empty, searchData sends the userid and the "guid" extra to
 * ZZGK_DETAIL. onShowDetail then casts the result to the ResultDetailBean named by getOperateClass
 * and renders its body. If "type" is empty, no request is made.
 */
package com.common.work.jcdj.zzgk;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.zzgk.apiclient.ZzgkApiClient;
import com.common.work.jcdj.zzgk.domain.ResultDetailBean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

public class ZzgkDeatilActivity extends WorkMainOperateActivty {

    @BindView(R.id.tv_detail_info)
    WebView tvDetailInfo;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.body)
    TextView body;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_zzgk_deatil);
        initViews();
    }

    private void initViews() {
        title.setText("信息详情");
        // ZzgkListActivity fills this extra with its own "title" extra, so the title of that list
        // screen decides whether this screen loads remotely.
        type = getIntent().getStringExtra("type");
        if (StringUtils.isEmpty(type)) {
            // The static branch sends no request, so updateSuccessView is called here directly
            // instead of after a response.
            updateSuccessView();
            detailTitle.setText(getResources().getString(R.string.qszzgk_title));
            tvDetailInfo.setVisibility(View.GONE);
            body.setText(getResources().getString(R.string.qszzgk_content));
        } else {
            detailTitle.setVisibility(View.GONE);
            body.setVisibility(View.GONE);
            searchData();
        }
    }

    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(this));
        map.put("guid", getIntent().getStringExtra("guid"));
        query(ZzgkApiClient.ZZGK_DETAIL,map);
    }

    @Override
    public Class getOperateClass() {
        return ResultDetailBean.class;
    }

    @Override
    public void onShowDetail(Object o) {
        ResultDetailBean bean = (ResultDetailBean) o;
        // Before any content loads, file access is turned off and three named JavaScript
        // interfaces are removed from the WebView. The body string is then loaded as UTF-8
        // text/html with no base URL.
        tvDetailInfo.getSettings().setAllowFileAccess(false);
        tvDetailInfo.removeJavascriptInterface("searchBoxJavaBridge_");
        tvDetailInfo.removeJavascriptInterface("accessibility");
        tvDetailInfo.removeJavascriptInterface("accessibilityTraversal");
        tvDetailInfo.loadDataWithBaseURL(null, bean.getBody(), "text/html", "utf-8", null);
    }

    /**
     * This screen only reads data, so the save and delete callbacks do nothing.
     */
    @Override
    public void onSaveSuccess(ResultCustom result) {

    }

    @Override
    public void onDeleteSuccess() {

    }
}
