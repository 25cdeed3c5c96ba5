/*
 * Lists policies for one category with a title search box, extending MainRecycleViewFragment,
 * which owns refresh, paging and the network call. The base class calls getParamsMap for every
 * request, so each request sends the category from the "dm" argument and the current text of the
 * search box. Tapping the search icon or submitting from the keyboard hides the keyboard and asks
 * mListSearchPresenter to search again. Tapping a row opens ZccxInfoDetailActivity with that row's
 * guid and the "政策查询" title, which selects the policy endpoint there.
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
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.ZccxTabAdapter;
import com.syrolia.bean.ZccxBean;

import java.util.HashMap;
import java.util.Map;

public class ZccxTabFragment extends MainRecycleViewFragment<ZccxBean> {

    @BindView(R.id.ranking_search_et)
    EditText rankingSearchEt;
    @BindView(R.id.ranking_search_img)
    ImageView rankingSearchImg;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        SwipeMenuRecyclerView recyclerView = messageLayout.findViewById(R.id.recycler_view);
        return recyclerView;
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new ZccxTabAdapter(getContext(), mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {
        rankingSearchEt.setHint("请输入您要搜索的标题");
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
                // Accepts the Search action and also IME_ACTION_UNSPECIFIED, which covers Enter
                // keys that report no specific action; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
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
    protected int getLayoutResID() {
        return R.layout.fragment_zccx_tab_layout;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> map = new HashMap<>();
        // The fragment must be created with a "dm" argument; it is sent as "zcfl" to filter by
        // policy category.
        String dm = getArguments().getString("dm");
        map.put("userid", CommentUtils.getUserid(appContext));
        map.put("zcfl", dm);
        // The box's text is read when each request is built, so an empty box sends an empty title,
        // and paging or refreshing keeps the last typed filter.
        map.put("title", rankingSearchEt.getText().toString());
        return map;
    }

    @Override
    protected Class<ZccxBean> getListBeanClass() {
        return ZccxBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileXxfb/policyQuery/default.do?method=qryPolicyList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(getContext(), ZccxInfoDetailActivity.class);
        // position indexes mDatas, the same list the adapter shows.
        intent.putExtra("guid", mDatas.get(position).getGuid());
        intent.putExtra("title", "政策查询");
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
