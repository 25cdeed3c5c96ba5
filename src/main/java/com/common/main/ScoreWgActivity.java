/*
 * Searchable and filterable list of grid members' service scores, built on
 * MainRecycleViewActivity, which calls back here for views, the adapter, request URL, parameters
 * and bean type. The search field and a filter dialog supply the state that getParamsMap sends.
 * The dialog's period radio group, organisation picker and OK and reset buttons edit that state
 * and then call reSearch. Tapping a row opens ScoreWgTypeListActivity for that member.
 */
package com.common.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.adapter.ScoreWgAdapter;
import com.common.main.domian.ScoreWgBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.view.AreaDialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网格员工作活动积分列表
 */

public class ScoreWgActivity extends MainRecycleViewActivity<ScoreWgBean> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ImageView searchImg;
    private EditText searchEt;
    private ImageView fileterImg;
    private AlertDialog dialog;
    private TextView dzzlx;
    private RadioGroup timeGroup;

    //我的积分
    private boolean isSelf = false;
    /**
     * Sent as time: "quarter" or "year" from the dialog, and empty when no period is chosen or
     * after reset.
     */
    private String scoreTime = "";

    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new ScoreWgAdapter(this, mDatas, themeColor);
    }

    @Override
    protected void initContentData() {
    }

    /**
     * initDialog runs here, so the dialog exists before the filter icon can be tapped.
     */
    @Override
    protected void initContentView() {
        title.setText("为民服务积分榜");
        searchEt = (EditText) findViewById(R.id.ranking_search_et);
        searchImg = (ImageView) findViewById(R.id.ranking_search_img);
        searchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        searchImg.setOnClickListener(this);
        searchEt.setHint("请输入要查询的网格员名称");
        fileterImg = (ImageView) findViewById(R.id.score_wg_list_filter_img);
        fileterImg.setOnClickListener(this);
        initDialog();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_score_wg_list;
    }

    /**
     * Called by the base class when it builds a request. When isSelf is true, only the user id is
     * sent and every search and filter field is ignored. Otherwise, after choosing year and typing
     * a name, the request carries time=year, opername set to that name and dzz_id read from
     * dzzlx's tag.
     */
    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> param = new HashMap<>();
        if (isSelf) {
            param.put("userid", CommentUtils.getUserid(this));
        } else {
            param.put("time", scoreTime);
            param.put("dzz_id", getTagValue(dzzlx));
            param.put("opername", searchEt.getText().toString());
        }
        return param;
    }

    @Override
    protected Class<ScoreWgBean> getListBeanClass() {
        return ScoreWgBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileZmhd/default.do?method=qryWgyList";
    }

    /**
     * Passes the member's id and name. sswg is getSswg and getWgyfl joined with no separator. A
     * null bean opens nothing.
     */
    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int pos) {
        ScoreWgBean bean = mDatas.get(pos);
        if (bean != null) {
            Intent intent = new Intent(this, ScoreWgTypeListActivity.class);
            intent.putExtra("wgyid", bean.getYhid());
            intent.putExtra("opername", bean.getOpername());
            intent.putExtra("sswg", bean.getSswg() + bean.getWgyfl());
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int pos) {
        return false;
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        super.onSuccess(isresearch, list);
    }

    /**
     * Inflated with a null parent because the AlertDialog provides its own container. All clicks
     * go to this activity's onClick and the period group to its onCheckedChanged, so both handlers
     * cover ids from two layouts.
     */
    private void initDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wgy_score_filter, null);
        timeGroup = (RadioGroup) view.findViewById(R.id.dialog_score_filter_group);
        timeGroup.setOnCheckedChangeListener(this);
        dzzlx = (TextView) view.findViewById(R.id.search_dzzlx);
        dzzlx.setOnClickListener(this);

        TextView dialogCancle = (TextView) view.findViewById(R.id.dialog_score_filter_cancel);
        dialogCancle.setTextColor(themeColor);
        dialogCancle.setOnClickListener(this);
        TextView dialogOk = (TextView) view.findViewById(R.id.dialog_score_filter_ok);
        dialogOk.setTextColor(themeColor);
        dialogOk.setOnClickListener(this);
        TextView dialogReset = (TextView) view.findViewById(R.id.dialog_score_filter_reset);
        dialogReset.setTextColor(themeColor);
        dialogReset.setOnClickListener(this);
        TextView dialogTitle = (TextView) view.findViewById(R.id.detail_dialog_title);
        dialogTitle.setBackgroundColor(themeColor);

        dialog = new AlertDialog.Builder(this).setView(view).create();
    }

    /**
     * Only records the period; the search runs when OK is pressed. On reset, clearCheck calls this
     * with id -1, which matches no case, so scoreTime stays empty.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        switch (id) {
            case R.id.dialog_score_filter_jd:
                scoreTime = "quarter";
                break;
            case R.id.dialog_score_filter_nd:
                scoreTime = "year";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_dzzlx:
                AreaDialogUtil.show(this, dzzlx, " 所属党组织");
                break;
            // Searching from the icon also applies the current dialog filters, since getParamsMap
            // reads them all.
            case R.id.ranking_search_img://搜索
                reSearch();
                break;
            case R.id.score_wg_list_filter_img://筛选
                if (dialog != null) {
                    dialog.show();
                }
                break;
            // Cancel keeps any period or organisation already chosen; those choices apply on the
            // next search.
            case R.id.dialog_score_filter_cancel://取消
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.dialog_score_filter_ok://确定
                //搜索
                reSearch();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            // Clears the search text, period, organisation text and tag and the self flag, then
            // searches again so the list comes back unfiltered.
            case R.id.dialog_score_filter_reset://重置
                if (dialog != null) {
                    dialog.dismiss();
                }
                searchEt.setText("");
                scoreTime = "";
                dzzlx.setText("");
                dzzlx.setTag("");
                timeGroup.clearCheck();
                isSelf = false;
                reSearch();
                break;
        }
    }
}
