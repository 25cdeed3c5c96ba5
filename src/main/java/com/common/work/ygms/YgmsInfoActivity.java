/*
 * Shows one detail record whose fetch endpoint and field layout depend on the "type" intent extra.
 * onCreate sets the layout and calls searchData. searchData sends the "guid" extra plus the user
 * id to one of three detail endpoints. The result arrives in onShowDetail, which casts it to
 * ResultBean and hands it to initData to fill the title, time, department and WebView body.
 * searchData and initData each reread "type" from the intent, so they agree only while that extra
 * is unchanged.
 */
package com.common.work.ygms;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.login.utils.CommentUtils;
import com.common.work.ygms.apiclient.YgmsApiClient;
import com.common.work.ygms.domian.ResultBean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

public class YgmsInfoActivity extends WorkMainOperateActivty {
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_fbbm)
    TextView tvDetailFbbm;
    @BindView(R.id.tv_detail_info)
    WebView tvDetailInfo;
    @BindView(R.id.tv_detail_1)
    TextView tvDetail1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_ygms_info);
        title.setText("信息详情");
        searchData();
    }

    @Override
    public void searchData() {
        String guid=getIntent().getStringExtra("guid");
        String type=getIntent().getStringExtra("type");

        String jrzc="金融政策";
        String rtjz="融通胶州";
        String jyxx="就业信息";
        // An empty guid skips the request entirely, leaving the screen with only its title.
        if (!StringUtils.isEmpty(guid)){
            Map<String,String> map=new HashMap<>();
            map.put("userid", CommentUtils.getUserid(this));
            map.put("guid",guid);
            // equals is called on the literals, so a null or unrecognised type falls through to
            // the last branch; for example type "就业信息" selects JYXX_DETAIL, and type null selects
            // JZFP_FPZC_DETAIL.
            if (jrzc.equals(type)||rtjz.equals(type)){
                query(YgmsApiClient.RTJZ_DEATIL,map);
            }else if (jyxx.equals(type)){
                query(YgmsApiClient.JYXX_DETAIL,map);
            }else{
                query(YgmsApiClient.JZFP_FPZC_DETAIL,map);

            }
        }
    }

    @Override
    public Class getOperateClass() {
        // Must match the cast in onShowDetail, or that cast throws ClassCastException.
        return ResultBean.class;
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onShowDetail(Object object) {
        ResultBean info = (ResultBean) object;
        initData(info);
    }

    private void initData(ResultBean data) {
    String type=getIntent().getStringExtra("type");
        // Removes any objects registered under these bridge names before HTML from the response is
        // loaded, so script in that page cannot call them.
        tvDetailInfo.removeJavascriptInterface("searchBoxJavaBridge_");
        tvDetailInfo.removeJavascriptInterface("accessibility");
        tvDetailInfo.removeJavascriptInterface("accessibilityTraversal");
        String jyxx="就业信息";
        if (jyxx.equals(type)){

            // This branch writes every field without checks, substituting an empty string only for
            // a null department. The body goes into the WebView as HTML and also into tvDetail1 as
            // text rendered by Html.fromHtml.
            tvDetailTitle.setText(data.getTitle());
            tvDetailTime.setText("发布时间："+ data.getCreate_time());
            tvDetailFbbm.setText("发布部门："+ (data.getDzz()==null?"":data.getDzz()));
            tvDetailInfo.loadDataWithBaseURL(null, data.getBody(), "text/html", "utf-8", null);
            tvDetail1.setText(Html.fromHtml(data.getBody()));

        }else {
            // Later non-empty fields overwrite earlier ones. The title prefers title over bt; the
            // department prefers fbr, then fbbm, then dzz; the body prefers content over nr. An
            // empty field leaves whatever the view already showed.
            if(!(StringUtils.isEmpty(data.getBt()))) {//标题
                tvDetailTitle.setText(data.getBt());
            }

            if(!(StringUtils.isEmpty(data.getTitle()))) {//标题
                tvDetailTitle.setText(data.getTitle());
            }

            if(!(StringUtils.isEmpty(data.getFbsj()))) {//发布时间
                tvDetailTime.setText("发布时间："+data.getFbsj());
            }

            if(!(StringUtils.isEmpty(data.getDzz()))) {
                tvDetailFbbm.setText("发布部门："+data.getDzz());
            }

            if(!(StringUtils.isEmpty(data.getFbbm()))) {
                tvDetailFbbm.setText("发布部门："+data.getFbbm());
            }

            if(!(StringUtils.isEmpty(data.getFbr()))) {
                tvDetailFbbm.setText("发布部门："+data.getFbr());
            }

            if(!(StringUtils.isEmpty(data.getNr()))) {
                tvDetailInfo.loadDataWithBaseURL(null, data.getNr(), "text/html", "utf-8", null);
            }

            if(!(StringUtils.isEmpty(data.getContent()))) {
                tvDetailInfo.loadDataWithBaseURL(null, data.getContent(), "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onSaveSuccess(ResultCustom result) {

    }
}
