/*
 * Shows one server-backed list for the section chosen by the "type", "index" and "title" extras.
 * initContentData reads the extras, initContentView shows the title, and the base list activity
 * asks this class for its adapter, URL and request parameters. Navigation lists get JwdhAdapter
 * and ignore taps: type 1, 7 or 8 at index 0, or type 2 titled 司法所导航. Every other list gets
 * TitleAdapter and opens ItemInfoActivity for the tapped row. The URL depends on type, index and
 * title, while info_type depends on the displayed title and type.
 */
package com.common.work.pajz;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.pajz.adapter.JwdhAdapter;
import com.common.work.pajz.adapter.TitleAdapter;
import com.common.work.pajz.domain.ResultListBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class TabListActivity extends MainRecycleViewActivity<ResultListBean> {
    /**
     * Section title from the "title" extra; it becomes the screen title and drives both URL and
     * info_type selection.
     */
    private String titlemc;
    /**
     * type picks the section and index picks the tab within it; missing extras give 1 and 0, so
     * such a screen counts as a navigation list.
     */
    private int type,index;

    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // Must keep the same four cases as onItemClick, so that JwdhAdapter rows are exactly the
        // ones with no detail page. Example: type 7 at index 0 gets JwdhAdapter; type 7 at index 1
        // gets TitleAdapter.
        if ((type==1&&index==0)
                ||(type==2&&"司法所导航".equals(titlemc))
                ||(type==7&& index==0)
                ||(type==8&& index==0)){
            return new JwdhAdapter(this,mDatas,type);
        }else {
            return new TitleAdapter(appContext,mDatas,themeColor);
        }
    }

    @Override
    protected void initContentData() {
        type=getIntent().getIntExtra("type",1);
        index=getIntent().getIntExtra("index",0);
        titlemc= getIntent().getStringExtra("title");
    }

    @Override
    protected void initContentView() {
        // getParamsMap switches on this view's text rather than on titlemc, so the two must match.
        title.setText(titlemc);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_zzgk_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        // Stays empty when the title has no case. It also stays empty when a shared title (法律法规,
        // 安全知识 or 许可服务) comes with a type not listed under it; for example, type 1 with 法律法规 sends
        // an empty info_type.
        String info_type="";
        // A shared title maps to different codes per type, so type is checked inside those cases.
        // Example: 安全知识 with type 6 yields aq_ajxx_gzaq_aqzs, and with type 8 it yields
        // sy_xxwh_gzfw_aqzs.
        switch (title.getText().toString()){
            case "法律法规":
                if (type==3){
                    info_type="fxj_xxwh_jzfxj_flfg";
                }else if (type==6){
                    info_type="aq_ajxx_gzaq_flfg";
                }else if (type==7){
                    info_type="xm_xxwh_gzfw_flfg";
                }
                break;
            case "学术精粹":
                info_type="fxj_xxwh_jzfxj_xsjc";
                break;
            case "邪教辨析":
                info_type="fxj_xxwh_jzfxj_xjbx";
                break;
            case "案例追踪":
                info_type="fxj_xxwh_jzfxj_alzz";
                break;
            case "反邪动态":
                info_type="fxj_xxwh_jzfxj_fxdt";
                break;
            case "警情播报":
                info_type="ga_xxwh_gayw_jqbb";
                break;
            case "隐患排查":
                info_type="aq_ajxx_gzaq_yhpc";
                break;
            case "有奖举报":
                info_type="aq_ajxx_gzaq_yjjb";
                break;
            case "安全知识":
                if (type==1){
                    info_type="ga_xxwh_gayw_aqzs";
                }else if (type==6){
                    info_type="aq_ajxx_gzaq_aqzs";
                }else if (type==8){
                    info_type="sy_xxwh_gzfw_aqzs";
                }
                break;
            case "举报查处":
                info_type="aq_ajxx_gzdt_jbcc";
                break;
            case "事故调查":
                info_type="aq_ajxx_gzdt_sgdc";
                break;
            case "行政许可":
                info_type="aq_ajxx_gzdt_xzxk";
                break;
            case "专项检查":
                info_type="aq_ajxx_gzdt_zxjc";
                break;
            case "工作动态":
                info_type="xm_xxwh_gzdt_gzdt";
                break;
            case "许可服务":
                if (type==8){
                    info_type="sy_xxwh_gzfw_xkfw";
                }else if (type==7){
                    info_type="xm_xxwh_gzfw_xkfw";
                }
                break;
            case "惠民政策":
                info_type="xm_xxwh_gzfw_hmzc";
                break;
            case "养殖技术":
                info_type="xm_xxwh_gzfw_yzjs";
                break;
            case "价格信息":
                info_type="xm_xxwh_gzfw_jgxx";
                break;
            case "法规文件":
                info_type="sy_xxwh_gzfw_fgwj";
                break;
            case "警示信息":
                info_type="sy_xxwh_gzfw_jsxx";
                break;
            case "案件办理":
                info_type="sy_xxwh_gzfw_ajbl";
                break;
            case "业内新闻":
                info_type="sy_xxwh_gzfw_ynxw";
                break;
            case "投诉处理":
                info_type="sy_xxwh_zxdt_tscl";
                break;
            case "食品监管":
                info_type="sy_xxwh_zxdt_spjg";
                break;
            case "药品监管":
                info_type="sy_xxwh_zxdt_ypjg";
                break;
        }
        params.put("info_type", info_type);
        params.put("userid", CommentUtils.getUserid(appContext));
        return params;
    }

    @Override
    protected Class<ResultListBean> getListBeanClass() {
        return ResultListBean.class;
    }
    @Override
    protected String getHttpUrl() {
        return getUrl();
    }

    /**
     * Tests run top to bottom and the first match wins, so type 1 titled 警务导航 gets qryJwdhList
     * whatever its index. Type 3 ignores both index and title. Returns null when nothing matches,
     * such as type 2 with an unlisted title or type 6 with index 2.
     */
    private String getUrl() {
        if (type == 1&& "警务导航".equals(titlemc)) {
            return "mobileXxfb/jzga/default.do?method=qryJwdhList";
        }else if (type == 1&& index==1) {
            return "mobileXxfb/jzga/default.do?method=qryGaxxList";
        }else if (type == 2&& "综合服务".equals(titlemc)) {
            return "mobileXxfb/sfwm/default.do?method=qryZhfwList";
        }else if (type == 2&& "法律援助".equals(titlemc)) {
            return "mobileXxfb/sfwm/default.do?method=qryFlyzList";
        }else if (type == 2&& "律师服务".equals(titlemc)) {
            return "mobileXxfb/sfwm/default.do?method=qryLsfwList";
        }else if (type == 2&& "司法所导航".equals(titlemc)) {
            return "mobileXxfb/sfwm/default.do?method=qrySfdhList";
        }else if (type == 2&& "以案说法".equals(titlemc)) {
            return "mobileXxfb/sfwm/default.do?method=qryYasfList";
        }else if (type == 3) {
            return "mobileXxfb/jzfxj/default.do?method=qryJzfxjList";
        }else if (type == 6&& index==0) {
            return "mobileXxfb/jzaj/default.do?method=qryGzaqList";
        }else if (type == 6&& index==1) {
            return "mobileXxfb/jzaj/default.do?method=qryGzdtList";
        }else if (type == 7&& index==0) {
            return "mobileXxfb/jzxm/default.do?method=qryXmdhList";
        }else if (type == 7&& (index==1||index==2)) {
            return "mobileXxfb/jzxm/default.do?method=qryXmxxList";
        }else if (type == 8&& index==0) {
            return "mobileXxfb/syaq/default.do?method=qrySydhList";
        }else if (type == 8&& index==1) {
            return "mobileXxfb/syaq/default.do?method=qryGzfwList";
        }else if (type == 8&& index==2) {
            return "mobileXxfb/syaq/default.do?method=qryZxdtList";
        }
        return null;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder vh, int adapterPosition) {
        // Same cases as getListViewAdapter; taps on every other list open the detail screen.
        if ((type == 1&& index==0)
                ||(type==2&&"司法所导航".equals(titlemc))
                ||(type==8&& index==0)
                ||(type==7&& index==0)){
            // navigation lists have no detail page
        }else {
            Intent intent=new Intent(this,ItemInfoActivity.class);
            // The row's guid identifies the record for ItemInfoActivity, and the current title is
            // passed with it. adapterPosition indexes mDatas directly, so it must be a position in
            // the loaded data.
            intent.putExtra("guid",mDatas.get(adapterPosition).getGuid());
            intent.putExtra("title",title.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder vh, int adapterPosition) {
        return false;
    }
}
