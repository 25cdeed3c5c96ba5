/*
 * Shows a refreshable, searchable list of MqsdBean records in one of three modes, chosen by the
 * "title" extra of the launching intent. The same three-way test on that extra sets the header
 * text, picks the request URL and decides what an item tap passes on, so the three checks must
 * stay in step. The base list activity asks this class for its views, adapter, URL, parameters and
 * bean class. A tap on an item opens MqsdDetailActivity, and the search icon reloads the list with
 * the text typed in the box.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.MenuIds;
import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.MqsdHistoryAdapter;
import com.syrolia.bean.MqsdBean;

import java.util.HashMap;
import java.util.Map;

public class MqsdHistoryActivity extends MainRecycleViewActivity<MqsdBean> implements View.OnClickListener {
    @BindView(R.id.ranking_search_et)
    EditText searchEt;
    @BindView(R.id.ranking_search_img)
    ImageView historySearchImg;
    /**
     * Intent extra key read in every mode check. The two values below must match the extra exactly
     * to select a special mode; any other value, or no extra, falls to the default mode.
     */
    private String titleStr = "title";
    private String titleValueOne = "爱胶州随手拍";
    private String titleValueTwo = "帮企业解困难";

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

    /**
     * The adapter is given the base class's mDatas list, so onItemClick can index the same list by
     * adapter position.
     */
    @Override
    protected CommonAdapter getListViewAdapter() {
        return new MqsdHistoryAdapter(this, mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(org.litepal.R.id.title);
        // When the extra matches neither value, the default branch also shows and wires the
        // right-hand text button, which the two special modes keep hidden.
        if (getIntent().getStringExtra(titleStr) != null && titleValueOne.equals(getIntent().getStringExtra(titleStr))) {
            title.setText(titleValueOne);
        } else if (getIntent().getStringExtra(titleStr) != null && titleValueTwo.equals(getIntent().getStringExtra(titleStr))) {
            title.setText(titleValueTwo);
        } else {
            title.setText("民情速递");
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText("新增");
            rightTv.setOnClickListener(this);
        }

        // The search icon is loaded by resource name through reflectResource instead of from
        // R.drawable.
        historySearchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        historySearchImg.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_mqsd_history;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // Every request asks for page 1 with 10 rows, and cx_title is read from the search box
        // each time this runs. An empty box sends an empty filter.
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(this));
        params.put("page_goto", "1");
        params.put("page_size", "10");
        params.put("cx_title", searchEt.getText().toString());
        return params;
    }

    @Override
    protected Class<MqsdBean> getListBeanClass() {
        return MqsdBean.class;
    }

    @Override
    protected String getHttpUrl() {
        // Uses the same order of tests as initContentView, so the endpoint always matches the
        // header text shown.
        if (getIntent().getStringExtra(titleStr) != null && titleValueOne.equals(getIntent().getStringExtra(titleStr))) {
            return "mobileZmhd/default.do?method=qryWajzList";
        } else if (getIntent().getStringExtra(titleStr) != null && titleValueTwo.equals(getIntent().getStringExtra(titleStr))) {
            return "mobileZmhd/default.do?method=qryBfqyList";
        } else {
            return "mobileZmhd/default.do?method=qryMyReportList";
        }
    }

    //recyclerview点击
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position refers to mDatas, the list the adapter was built on. Null entries are
        // skipped without opening anything.
        MqsdBean mBean = mDatas.get(position);
        if (mBean != null) {
            Intent intent = new Intent(this, MqsdDetailActivity.class);
            intent.putExtra("guid", mBean.getGuid());
            intent.putExtra("menuid", MenuIds.msfw_ysb);
            intent.putExtra("assess_end", mBean.getAssess_end());
            intent.putExtra("is_photo", mBean.getIs_photo());
            // Forwards the mode to the detail screen only in the two special modes. In the default
            // mode no title extra is set.
            if (getIntent().getStringExtra(titleStr) != null && titleValueOne.equals(getIntent().getStringExtra(titleStr))) {
                intent.putExtra(titleStr, titleValueOne);
            } else if (getIntent().getStringExtra(titleStr) != null && titleValueTwo.equals(getIntent().getStringExtra(titleStr))) {
                intent.putExtra(titleStr, titleValueTwo);
            }
            startActivity(intent);
        }
    }

    //长按
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The back button and the right-hand text both close the screen.
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.module_title_right_tv:
                finish();
                break;
            case R.id.ranking_search_img:
                // The keyboard is hidden before reSearch, and getParamsMap then reads the current
                // search text.
                hideSoftInput(searchEt);
                reSearch();
                break;
        }
    }
}
