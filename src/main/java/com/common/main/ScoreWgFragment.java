/*
 * Lists grid workers and lets the user narrow the list by name, by quarter or year, and by party
 * organization. The filters live in fields and in dialog views: scoreTime, the dzzlx field and the
 * search box. getParamsMap reads all of them each time the presenter searches. The name search
 * runs straight away, while dialog choices only reach the server when OK or reset triggers
 * reSearch. Tapping a worker opens ScoreWgTypeListActivity with that worker's id, name and grid
 * text.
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

import com.common.common.activity.MainRecycleViewFragment;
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
 * 网格员列表
 */
public class ScoreWgFragment extends MainRecycleViewFragment<ScoreWgBean> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private EditText searchEt;
    private ImageView searchImg;
    private AlertDialog dialog;
    private RadioGroup timeGroup;
    private TextView dzzlx;
    /**
     * When true, getParamsMap sends only the current user id and ignores every other filter.
     */
    private boolean isSelf = false;
    /**
     * Holds "quarter", "year" or "" and is sent as the "time" parameter.
     */
    private String scoreTime = "";
    private ImageView fileterImg;

    public ScoreWgFragment() {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        ScoreWgBean data = mDatas.get(position);
        if (data != null) {
            Intent intent = new Intent(appContext, ScoreWgTypeListActivity.class);
            intent.putExtra("wgyid", data.getYhid());
            intent.putExtra("opername", data.getOpername());
            // The grid label and worker category are joined with + and no separator, and the
            // result is shown as the address line on the next screen.
            intent.putExtra("sswg",data.getSswg() + data.getWgyfl());
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new ScoreWgAdapter(getContext(), mDatas,themeColor);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {
        searchEt = (EditText) mainContent.findViewById(R.id.ranking_search_et);
        searchImg = (ImageView) mainContent.findViewById(R.id.ranking_search_img);
        searchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        searchImg.setOnClickListener(this);
        searchEt.setHint("请输入要查询的网格员名称");
        fileterImg = (ImageView) mainContent.findViewById(R.id.score_wg_list_filter_img);
        fileterImg.setOnClickListener(this);
        // The dialog must be built here because getParamsMap reads dzzlx and onClick uses
        // timeGroup. If a search ran before this point, it would hit null fields.
        initDialog();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_score_wg_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> param = new HashMap<String, String>();
        if (isSelf) {
            // CommentUtils.getUserid supplies the logged-in user's id, so this branch lists only
            // that user's records.
            param.put("userid", CommentUtils.getUserid(appContext));
        } else {
            param.put("time", scoreTime);
            // dzz_id comes from getTagValue on dzzlx, the field whose click opens AreaDialogUtil,
            // not from the field's visible text.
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

    @Override
    public void onSuccess(boolean isresearch, List list) {
        // Only passes the result on to the base class, so results are handled exactly as in the
        // parent.
        super.onSuccess(isresearch, list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.score_wg_list_filter_img:
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case R.id.ranking_search_img:
                // Re-runs the query with the current box text plus whatever dialog filters are
                // already set, even if the dialog was cancelled.
                mListSearchPresenter.reSearch();
                break;
            case R.id.dialog_score_filter_cancel:
                if (dialog != null) {
                    // Cancel only hides the dialog and keeps any radio or organization choice
                    // made. Those values are still applied on the next search.
                    dialog.dismiss();
                }
                break;
            case R.id.dialog_score_filter_reset:
                if (dialog != null) {
                    dialog.dismiss();
                }
                searchEt.setText("");
                scoreTime = "";
                // clearCheck reports checkedId -1 to onCheckedChanged, which matches no case, so
                // the "" set just above is kept.
                timeGroup.clearCheck();
                isSelf = false;
                // The organization field is not cleared here, so any dzz_id chosen earlier still
                // goes out with the reset search.
                mListSearchPresenter.reSearch();
                break;
            case R.id.dialog_score_filter_ok:
                // Runs the search before dismissing, with the values chosen in the dialog.
                mListSearchPresenter.reSearch();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.search_dzzlx:
                AreaDialogUtil.show(getActivity(),dzzlx," 所属党组织");
                break;
        }
    }

    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wgy_score_filter, null);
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
        // The dialog is created once and reused, so its radio and organization state persists
        // between showings.
        dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.dialog_score_filter_jd:
                // Only these two buttons change scoreTime, and any other id leaves it unchanged.
                scoreTime = "quarter";
                break;
            case R.id.dialog_score_filter_nd:
                scoreTime = "year";
                break;
        }
    }

}
