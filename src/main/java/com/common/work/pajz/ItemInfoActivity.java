/*
 * Shows the detail of one item chosen by the "guid" extra; the "title" extra picks both the
 * endpoint and the fields to show. When that extra equals 律师服务, searchData queries getLsfwDetail
 * and onShowDetail shows mc and nr. Any other value, including null, uses the jcdj detail path and
 * shows title, create_time and body. Both branches read the response as a ResultListBean.
 */
package com.common.work.pajz;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.common.work.pajz.domain.ResultListBean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

public class ItemInfoActivity extends WorkMainOperateActivty {

    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.tv_detail_info)
    WebView tvDetailInfo;

    /**
     * Read once in onCreate, before searchData runs, so the request and the rendering always take
     * the same branch.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_item_info);
        type = getIntent().getStringExtra("title");
        title.setText("信息详情");
        tvDetailInfo.removeJavascriptInterface("searchBoxJavaBridge_");
        tvDetailInfo.removeJavascriptInterface("accessibility");
        tvDetailInfo.removeJavascriptInterface("accessibilityTraversal");

        searchData();
    }

    @Override
    public Class getOperateClass() {
        return ResultListBean.class;
    }

    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(this));
        map.put("guid", getIntent().getStringExtra("guid"));
        String lsfw = "律师服务";
        // Calling equals on the literal keeps a null extra on the else branch. The else path is
        // the same string as ZzgkApiClient.ZZGK_DETAIL.
        if (lsfw.equals(type)) {
            query("mobileXxfb/sfwm/default.do?method=getLsfwDetail", map);
        } else {
            query("mobileXxfb/jcdj/default.do?method=getJcdjXxfbDetail", map);

        }

    }

    @Override
    public void onShowDetail(Object o) {
        ResultListBean bean = (ResultListBean) o;
        String lsfw = "律师服务";
        if (lsfw.equals(type)) {
            detailTitle.setText(bean.getMc());
            tvDetailInfo.loadDataWithBaseURL(null, bean.getNr(), "text/html", "utf-8", null);
        } else {
            // A null create_time leaves the time line blank instead of printing the label followed
            // by null. The 律师服务 branch never touches tvDetailTime.
            tvDetailTime.setText(bean.getCreate_time() == null ? "" : "发布时间：" + bean.getCreate_time());
            detailTitle.setText(bean.getTitle());
            tvDetailInfo.loadDataWithBaseURL(null, bean.getBody(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onSaveSuccess(ResultCustom result) {

    }

    @Override
    public void onDeleteSuccess() {

    }

}
