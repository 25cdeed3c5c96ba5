/*
 * Shows one searchable, refreshable list page inside the tabbed screen, driven by the
 * MainRecycleViewFragment base class. The overrides supply the layout, views, adapter, bean class,
 * request path and request parameters. The parameters combine the user id, the search box text and
 * a column code chosen from the page's "type" argument. Tapping the search icon or submitting from
 * the keyboard reruns the search, and tapping a row opens a detail screen for that item.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.ZsjzListAdapter;
import com.syrolia.bean.ZsjzBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 掌上胶州
 */
public class ZsjzTabFragment extends MainRecycleViewFragment<ZsjzBean> {

    @BindView(R.id.ranking_search_et)
    EditText rankingSearchEt;
    @BindView(R.id.ranking_search_img)
    ImageView rankingSearchImg;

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
        // The adapter is given mDatas, the same list onItemClick reads by position.
        return new ZsjzListAdapter(getContext(), mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {
        rankingSearchEt.setHint("请输入关键字");
        rankingSearchImg.setImageDrawable(reflectResource
                .getResApkDrawable("search_img"));
        rankingSearchImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideSoftInput(rankingSearchEt);
                mListSearchPresenter.reSearch();
            }
        });
        rankingSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted as well as SEARCH, so a plain Enter from a
                // keyboard that reports no specific action also starts the search; returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    hideSoftInput(rankingSearchEt);
                    mListSearchPresenter.reSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_theme_item;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);
        // bt carries the current search text, so a reSearch after typing filters by it; an empty
        // box sends an empty string.
        params.put("bt", rankingSearchEt.getText().toString());
        String lmbh = "";
        // Maps the tab title to a column code, e.g. "党政声音" gives "zsjz_dzsy"; a title outside the
        // four cases leaves lmbh as the empty string.
        switch (getArguments().getString("type")) {
            case "掌上胶州"://掌上胶州
                lmbh = "zsjz_zsjz";
                break;
            case "党政声音"://党政声音
                lmbh = "zsjz_dzsy";
                break;
            case "时政要闻":// 时政要闻
                lmbh = "zsjz_szyw";
                break;
            case "惠民信息"://惠民信息
                lmbh = "zsjz_hmxx";
                break;
        }
        params.put("lmbh", lmbh);
        return params;
    }

    @Override
    protected Class<ZsjzBean> getListBeanClass() {
        return ZsjzBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileXxfb/zsjz/default.do?method=qryZsjzList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
        Intent intent=new Intent(getContext(),ZccxInfoDetailActivity.class);
        // position indexes mDatas directly, so it must match the adapter's row order.
        intent.putExtra("guid",mDatas.get(position).getGuid());
        // The detail screen gets the same fixed title whichever tab the row came from.
        intent.putExtra("title","掌上胶州");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
