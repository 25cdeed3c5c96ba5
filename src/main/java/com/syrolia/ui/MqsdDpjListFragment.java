/*
 * Provides the base MainRecycleViewFragment with the layout, refresh layout, RecyclerView,
 * adapter, bean class, request URL and query parameters for a list of items to be evaluated. The
 * URL comes from the fragment arguments, and each query asks for page 1 with 10 rows, filtered by
 * the search box text. Pressing the keyboard search action or tapping the search icon hides the
 * soft keyboard and calls mListSearchPresenter.reSearch(), which queries again with the current
 * parameters. Tapping a row opens MqsdDpjDetailActivity with that row's guid, assess_end and
 * is_photo. While the user drags the list with positive dy, it broadcasts a "com.view.change"
 * intent with viewType 0.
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
import com.syrolia.adapter.MqsdDpjAdapter;
import com.syrolia.bean.MqsdDpjBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 功  能：明确岗位待评价列表fragment
 */

public class MqsdDpjListFragment extends MainRecycleViewFragment<MqsdDpjBean> implements View.OnClickListener {

    /**
     * True only while the list is in SCROLL_STATE_DRAGGING, so onScrolled reacts only to movement
     * the finger drives directly.
     */
    private boolean scrollFlag;
    @BindView(R.id.ranking_search_et)
    EditText searchEt;
    @BindView(R.id.ranking_search_img)
    ImageView historySearchImg;

    /**
     * 功        能：返回RefreshLayout
     */
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return messageLayout.findViewById(R.id.refresh_layout);
    }

    /**
     * 功        能：返回RecyclerView
     *
     * @return RecyclerView
     */
    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        SwipeMenuRecyclerView recycleView = messageLayout.findViewById(R.id.recycler_view);
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The settling state clears the flag as well, so the momentum after a fling never
                // sends the broadcast.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动时
                        scrollFlag = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动时作用
                        scrollFlag = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://手指做了抛的动作后的惯性时作用
                        scrollFlag = false;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A new intent is built for every scroll callback, but it is only sent when the
                // finger is dragging and dy > 0. The dy < 0 branch is empty, so upward drags send
                // nothing.
                Intent intent = new Intent("com.view.change");//控制是否显示侧边条
                if (scrollFlag && dy < 0) {//上滑
                } else if (scrollFlag && dy > 0) {//下拉
                    intent.putExtra("viewType", 0);
                    getActivity().sendBroadcast(intent);
                }
            }
        });

        return recycleView;
    }

    /**
     * 功        能：返回RecyclerViewAdapter
     *
     * @return RecyclerViewAdapter
     */
    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter is given mDatas, the same list that onItemClick indexes by position.
        MqsdDpjAdapter mListAdapter = new MqsdDpjAdapter(getContext(), mDatas);
        return mListAdapter;
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected Map<String, String> getParamsMap() {
        // page_goto is always "1" and page_size is always "10", so each reSearch asks for the
        // first ten matching rows.
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(getContext()));
        params.put("page_goto", "1");
        params.put("page_size", "10");
        // cx_title is added only after ButterKnife has bound searchEt. Empty search text is sent
        // as an empty string.
        if (searchEt != null) {
            params.put("cx_title", searchEt.getText().toString());
        }
        return params;
    }

    @Override
    protected void initContentView(View mainContent) {
        isRefresh = false;//明确岗位待评价界面没有下拉刷新页面
        // The search icon is loaded by the name "search_img" through reflectResource rather than
        // through an R.drawable id.
        historySearchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        historySearchImg.setOnClickListener(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key from a hardware keyboard. Returning true consumes
                // the action so the editor does not handle it again.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    hideSoftInput(searchEt);
                    mListSearchPresenter.reSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mqsd_dpj_list;
    }

    @Override
    protected Class<MqsdDpjBean> getListBeanClass() {
        return MqsdDpjBean.class;
    }

    /**
     * 功        能：获取不同模块传过来的参数URL
     *
     * @return url
     */
    @Override
    protected String getHttpUrl() {
        // The fragment must be created with an arguments Bundle. If the "url" key is absent, this
        // returns null.
        String url = getArguments().getString("url");
        return url;
    }

    /**
     * 功        能：列表item的点击事件
     *
     * @param view     RecycleView
     * @param holder   RecyclerView.ViewHolder
     * @param position 点击位置
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Position indexes mDatas directly, and a null entry at that position is ignored.
        MqsdDpjBean mBean = (MqsdDpjBean) mDatas.get(position);
        if (mBean != null) {
            Intent mIntent = new Intent(getActivity(), MqsdDpjDetailActivity.class);
            String guid = mBean.getGuid();
            mIntent.putExtra("guid", guid);//把guid传过去
            mIntent.putExtra("assess_end", mBean.getAssess_end());
            mIntent.putExtra("is_photo", mBean.getIs_photo());
            startActivity(mIntent);
        }
    }

    /**
     * 功        能：列表item的长按事件，目前没有长按事件
     *
     * @param view     RecycleView
     * @param holder   RecyclerView.ViewHolder
     * @param position 长按位置
     * @return false
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
    /**
     * Public entry point that lets a host re-run the query. It does nothing if the presenter has
     * not been created yet.
     */
    public void refresh(){
        if(mListSearchPresenter!=null){
            mListSearchPresenter.reSearch();
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first, and then reSearch picks up the current search text through
        // getParamsMap.
        hideSoftInput(searchEt);
        mListSearchPresenter.reSearch();
    }
}
