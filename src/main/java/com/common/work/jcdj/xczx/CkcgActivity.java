/*
 * Lists JfDetail records in one of two modes, chosen by the "title" extra. "查看草稿" lists drafts and
 * inserts a hint above the list. Any other title lists integral records, and the jfxlx extra picks
 * the endpoint. Request filters are taken from the launching intent's extras. On a tap, the
 * integral list checks the row's permission flags and opens either DcsbActivity or JfsbActivity,
 * while other modes reopen the draft in JfsbActivity for a result.
 */
package com.common.work.jcdj.xczx;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.utils.Utils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.djkh.DcsbActivity;
import com.common.work.jcdj.xczx.adapter.PlatListAdapter;
import com.common.work.jcdj.xczx.apiclient.XczxApiClient;
import com.common.work.jcdj.xczx.entity.JfDetail;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看草稿
 */

public class CkcgActivity extends MainRecycleViewActivity<JfDetail> {

    /**
     * Read in initContentView. getHttpUrl and the hint banner depend on it. onItemClick compares
     * the displayed title text instead, which holds the same string.
     */
    private String myTitle;

    private List<JfDetail> lists = null;

    @Override
    protected void setRecyclerViewMenu() {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_rule;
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
        return new PlatListAdapter(CkcgActivity.this, mDatas, 2,
                CkcgActivity.this, themeColor, false);
    }

    @Override
    protected void initContentData() {

    }

    /**
     * 添加草稿保存期限提示
     */
    private void addMessageText() {
        TextView messageText = new TextView(context);

        messageText.setText("提示：草稿只保存7天，超期自动删除！");
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(R.dimen.dp_14));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageText.setLayoutParams(layoutParams);
        messageText.setGravity(Gravity.CENTER_HORIZONTAL);

        // An orange colour: red 255, green 153, blue 0.
        messageText.setTextColor(Color.rgb(255, 153, 0));
        // Index 0 puts the hint before the existing children of mainContentLl.
        mainContentLl.addView(messageText, 0);

    }

    @Override
    protected void initContentView() {
        myTitle = getIntent().getStringExtra("title");
        title.setText(myTitle);
        // The hint is added only in draft mode.
        if ("查看草稿".equals(myTitle)) {
            addMessageText();
        }

        // Both modes turn on search and name XczxApiClient.LIST_BR as the refresh broadcast.
        setNeedSearch(true);
        setRefreshListBroadCast(XczxApiClient.LIST_BR);
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // Every filter is copied from the launching intent. getStringExtra returns null for an
        // absent extra, and HashMap keeps that null as the value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", CommentUtils.getUserid(appContext));
        map.put("cx_jfrid", getIntent().getStringExtra("jfrid"));
        map.put("cx_kssj", getIntent().getStringExtra("cx_kssj"));
        map.put("cx_jssj", getIntent().getStringExtra("cx_jssj"));
        map.put("jfxlx", getIntent().getStringExtra("jfxlx"));
        map.put("guid", getIntent().getStringExtra("guid"));
        map.put("dzzid", CommentUtils.getId(appContext));
        map.put("type", "jfpm");
        return map;
    }

    @Override
    protected Class<JfDetail> getListBeanClass() {
        return JfDetail.class;
    }

    @Override
    protected String getHttpUrl() {

        // Worked cases: the title "查看草稿" gives qryDraftList whatever jfxlx is. Otherwise, jfxlx
        // "28702501" (compared ignoring case) gives queryDysjIntegralList. Any other or missing
        // jfxlx gives queryIntegralList.
        if ("查看草稿".equals(myTitle)) {
            return "mobileRuralDevelop/default.do?method=qryDraftList";
        } else {
            if ("28702501".equalsIgnoreCase(getIntent().getStringExtra("jfxlx"))) {
                return "mobileRuralDevelop/default.do?method=queryDysjIntegralList";
            } else {
                return "mobileRuralDevelop/default.do?method=queryIntegralList";
            }
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh,
                            int position) {
        // Both intents are built up front, but at most one is started.
        Intent intent = new Intent(CkcgActivity.this, JfsbActivity.class);
        Intent shIntent = new Intent(CkcgActivity.this, DcsbActivity.class);
        if ("积分列表".equals(title.getText().toString())) {
            JfDetail jfDetail = mDatas.get(position);
            if (jfDetail != null) {
                // Either flag equal to "true" allows opening the detail screen.
                if ("true".equals(jfDetail.getJfshoper_zt()) || "true".equals(jfDetail.getJfshorgid_zt())) {

                    // This uses the same jfxlx test as getHttpUrl. Those rows open DcsbActivity
                    // with ywlx "zxtbjf" and viewType 4.
                    if ("28702501".equalsIgnoreCase(getIntent().getStringExtra("jfxlx"))) {

                        shIntent.putExtra("guid", mDatas.get(position).getGuid());
                        shIntent.putExtra("ywlx", "zxtbjf");
                        shIntent.putExtra("viewType", 4);
                        startActivity(shIntent);
                    } else {
                        intent.putExtra("guid", jfDetail.getGuid());
                        intent.putExtra("title", "积分列表");
                        intent.putExtra("lrr", jfDetail.getLrr());
                        intent.putExtra("jfxlx", getIntent().getStringExtra("jfxlx"));
                        startActivity(intent);
                    }
                } else {
                    // Without either flag, rows of the "28702501" jfxlx ignore the tap silently,
                    // while all other rows show a toast.
                    if (!"28702501".equalsIgnoreCase(getIntent().getStringExtra("jfxlx"))) {
                        Utils.showToast(appContext, "权限不足，无法查看详情");
                    }
                }
            }
        } else {
            // Any title other than "积分列表" opens the row in JfsbActivity titled "查看草稿", using
            // request code 0.
            intent.putExtra("guid", mDatas.get(position).getGuid());
            intent.putExtra("title", "查看草稿");
            startActivityForResult(intent, 0);
        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh,
                                   int position) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of request 0 gets no handling beyond the superclass.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
