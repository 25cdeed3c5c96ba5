/*
 * Lists records from the listinfo endpoint through MainRecycleViewActivity, with an optional
 * organisation filter. initContentData starts a second query, for the organisation list, through a
 * ClockListPresenter built with this activity as its view. onSuccessResult collects those items
 * and shows the filter button only when there are any. Choosing a popup entry stores its value in
 * orgid and calls reSearch, and getParamsMap sends orgid with every list request. Tapping a row
 * opens BmxfSjzlDetailActivity with that row's guid.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.activity.view.IListView;
import com.common.common.domain.ResultCustom;
import com.common.common.listener.OnClickCustomListener;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.BmxfSjlzAdapter;
import com.syrolia.bean.BmxfSjlzBean;
import com.syrolia.bean.TownBean;
import com.syrolia.presenter.ClockListPresenter;
import com.syrolia.view.popwindow.FilterPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书记履职
 */
public class BmxfSjlzListActivity extends MainRecycleViewActivity<BmxfSjlzBean> implements IListView {
    private FilterPopupWindow mPopupWindow;

    /**
     * Filter choices filled by onSuccessResult and handed to each new popup.
     */
    private List<TownBean> list = new ArrayList<>();

    /**
     * Empty until a filter is chosen, so list requests send an empty orgid before that.
     */
    private String orgid = "";

    private ClockListPresenter mListPresenter;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_dzz_fczs;
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new BmxfSjlzAdapter(this, mDatas);
    }

    @Override
    protected void initContentData() {
        title.setText("书记履职");
        // The presenter is built for TownBean items, and its results are added to list in
        // onSuccessResult.
        mListPresenter = new ClockListPresenter(this, TownBean.class);
        searchOrgData();
    }

    private void showOrderFilterDialog() {
        // A new popup is built on each click over the current list. The dismiss listener drops the
        // reference.
        mPopupWindow = new FilterPopupWindow(this, list,
                new OnClickCustomListener() {
                    @Override
                    public void onClickCustom(Object orgValue, Object extra, String title) {
                        // The chosen value is cast to String, so a value of another type throws
                        // ClassCastException.
                        orgid
                                = (String) orgValue;
                        reSearch();
                    }
                });
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow = null;
            }
        });
        // Anchored below the title bar.
        mPopupWindow.showAsDropDown(layoutTitle);
    }

    @Override
    protected Map<String, String> getParamsMap() {
        HashMap<String, String> whereMap = new HashMap<>();
        whereMap.put("userid", CommentUtils.getUserid(appContext));
        whereMap.put("orgid", orgid);

        return whereMap;
    }

    public void searchOrgData() {
        Map<String, String> params = new HashMap<>();
        // Takes the id from the userID field, while list requests take it from CommentUtils.
        params.put("userid", userID);
        mListPresenter.query("mobileSjlz/default.do?method=initorg", params);
    }

    @Override
    protected Class<BmxfSjlzBean> getListBeanClass() {
        return BmxfSjlzBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileSjlz/default.do?method=listinfo";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        Intent intent = new Intent(context, BmxfSjzlDetailActivity.class);
        // position indexes mDatas, the same list the adapter shows.
        intent.putExtra("guid", mDatas.get(position).getGuid());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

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
    public void onSuccessResult(boolean isresearch, List datas) {
        // Items are appended to earlier ones, not replacing them. The filter button gets its click
        // listener only when list is non-empty; otherwise it is hidden.
        list.addAll(datas);
        if (list.size() > 0) {
            shaixuan.setVisibility(View.VISIBLE);

            shaixuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOrderFilterDialog();
                }
            });
        } else {
            shaixuan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailureResult(ResultCustom resultCustom) {

    }
}
