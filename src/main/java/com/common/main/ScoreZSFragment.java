/*
 * Shows a score ranking in one of two modes, chosen by the boolean "isSz" fragment argument. True
 * uses ScoreZSAdapter with qrySzbmphbList, and false uses ScoreZJAdapter with qryZjphbList, while
 * ScoreZSBean is the row type either way. The search bar is wired up but hidden, and the only
 * request parameter is the name from its text box.
 */
package com.common.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.main.adapter.ScoreZJAdapter;
import com.common.main.adapter.ScoreZSAdapter;
import com.common.main.domian.ScoreZSBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分展示列表
 */
public class ScoreZSFragment extends MainRecycleViewFragment<ScoreZSBean> implements View.OnClickListener {
    private EditText searchEt;
    private ImageView searchImg;
    /**
     * This must be set from the arguments before the adapter or URL is requested, or the false
     * mode is used.
     */
    private boolean isSz = false;
    private LinearLayout searchLayout;

    public ScoreZSFragment() {
        super();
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
        if (isSz) {
            return new ScoreZSAdapter(getContext(), mDatas);
        }
        return new ScoreZJAdapter(getContext(), mDatas);
    }

    @Override
    protected void initContentData() {
        // This throws if the fragment was created without an arguments Bundle. A Bundle that lacks
        // the "isSz" key yields false.
        isSz = getArguments().getBoolean("isSz");
    }

    @Override
    protected void initContentView(View mainContent) {
        searchLayout = (LinearLayout) mainContent.findViewById(R.id.ranking_search_layout);
        // The search row is hidden, so the user cannot type a name here. The opername parameter is
        // then the field's current text, normally empty.
        searchLayout.setVisibility(View.GONE);
        searchEt = (EditText) mainContent.findViewById(R.id.ranking_search_et);
        searchImg = (ImageView) mainContent.findViewById(R.id.ranking_search_img);
        searchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        searchImg.setOnClickListener(this);
        searchEt.setHint("请输入要查询的网格员名称");
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_theme_item;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> param = new HashMap<String, String>();
        // An empty box sends opername as "".
        param.put("opername", searchEt.getText().toString());
        return param;
    }

    @Override
    protected Class<ScoreZSBean> getListBeanClass() {
        return ScoreZSBean.class;
    }

    @Override
    protected String getHttpUrl() {
        if (isSz) {
            return "mobileZmhd/default.do?method=qrySzbmphbList";
        }
        return "mobileZmhd/default.do?method=qryZjphbList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ranking_search_img:
                // This is only reachable if the hidden search layout is shown again.
                mListSearchPresenter.reSearch();
                break;
        }
    }
}
