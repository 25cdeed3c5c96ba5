/*
 * Shows one searchable list page for a category taken from the fragment arguments. Paging, refresh
 * and the request itself come from MainRecycleViewFragment, which this class feeds with its views,
 * an adapter, a URL, a bean class and request parameters. The search icon and the keyboard search
 * key both hide the keyboard and ask the search presenter to search again. getParamsMap reads the
 * search box each time it is called, so whatever text is present then becomes the title filter.
 */
package com.syrolia.ui;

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
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.BmrxTabAdapter;
import com.syrolia.bean.BmrxBean;

import java.util.HashMap;
import java.util.Map;

public class BmrxTabFragment extends MainRecycleViewFragment<BmrxBean> {

    @BindView(R.id.ranking_search_et)
    EditText rankingSearchEt;
    @BindView(R.id.ranking_search_img)
    ImageView rankingSearchImg;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // Looked up on messageLayout, so the layout named by getLayoutResID must contain these
        // ids. A missing id yields null.
        return (SwipeRefreshLayout) messageLayout
                .findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter wraps the base class's mDatas, so it shows whatever the base class stores
        // there.
        return new BmrxTabAdapter(getContext(), mDatas);
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_bmrx_tab_layout;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        // getArguments() must be non-null. A bundle without dm puts a null rxlb into the map,
        // which HashMap accepts.
        String dm = getArguments().getString("dm");
        params.put("userid", CommentUtils.getUserid(appContext));
        params.put("rxlb", dm);
        // An empty box sends an empty title.
        params.put("title", rankingSearchEt.getText().toString());
        return params;
    }

    @Override
    protected Class<BmrxBean> getListBeanClass() {
        return BmrxBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileXxfb/hotline/default.do?method=qryHotlineList";
    }

    @Override
    protected void initContentView(View mainContent) {
        rankingSearchEt.setHint("请输入您要搜索的单位");
        rankingSearchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        rankingSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(rankingSearchEt);
                mListSearchPresenter.reSearch();
            }
        });
        rankingSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {//软键盘enter
                    hideSoftInput(rankingSearchEt);
                    mListSearchPresenter.reSearch();
                    return true;
                }
                return false;
            }
        });
        isRefresh = false;
    }

    @Override
    protected void initContentData() {

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

}
