/*
 * Shows integral rule categories as tabs, with the tab strip and pager bound through @BindView.
 * initViews creates a ListPresenter for RankingType, applies the theme color and calls searchData.
 * searchData picks its endpoint from the "title" argument: "乡村振兴" queries queryIntegralType and
 * any other title queries queryJfpmTjtype. onSuccess builds a RuleViewpager from the returned
 * types and that title, then opens the tab whose code matches the user's party organization type.
 */
package com.common.work.jcdj.xczx;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.ListPresenter;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.xczx.adapter.RuleViewpager;
import com.common.work.jcdj.xczx.entity.RankingType;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分规则
 */
public class RuleFragment extends MyFrament implements IListSearchView {


    private ListPresenter operatePresenter;

    @BindView(R.id.tl_1)
    SlidingTabLayout layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_rule);
        initViews();
        return messageLayout;
    }

    private void initViews() {

        // Created before searchData, which sends its query through this presenter.
        operatePresenter = new ListPresenter(this, RankingType.class);
        layout.setIndicatorColor(themeColor);
        layout.setTextSelectColor(themeColor);
        searchData();
    }


    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> param = new HashMap<String, String>();
        // Unlike RankingFragment, the user id comes from the inherited userID field instead of
        // CommentUtils.
        param.put("userid", userID);
        param.put("dzzid", CommentUtils.getId(appContext));
        String title = getArguments().getString("title");
        if ("乡村振兴".equals(title)) {
            operatePresenter.query("mobileRuralDevelop/default.do?method=queryIntegralType", param);
        } else {
            operatePresenter.query("mobileDjkh/default.do?method=queryJfpmTjtype", param);
        }
    }

    //按当前用户的党组织类型返回对应的Tab页
    private int getCurrentPosition(List<RankingType> list){
        // Returns the index of the first type whose dm equals the user's dzztype. For example,
        // with codes [A, B, C] and dzztype B it returns 1; an empty list or no match gives 0, the
        // first tab.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDm().equals(CommentUtils.getDzztype(appContext))){
                return i;
            }
        }
        return 0;
    }

    /**
     * Tab页定位
     */
    @Override
    public void onSuccess(boolean isresearch, List mDatas) {
        List<RankingType> titles = (List<RankingType>) mDatas;
        // The title argument is passed on so each page can tell which module opened it.
        RuleViewpager adapter = new RuleViewpager(getChildFragmentManager(), titles, getArguments().getString("title"));
        viewPager.setAdapter(adapter);
        layout.setViewPager(viewPager);
        //要定位Tab并展示该页需将viewPager加载完成后  ！！！在viewPager.setAdapter以后  在layout.setViewPager以下
        viewPager.setCurrentItem(getCurrentPosition(titles));
        // Tapping a tab moves the pager to that page; reselecting the current tab does nothing.
        layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initError() {

    }

    @Override
    public void showRefresh() {

    }

    @Override
    public void stopRefreshAndLoadMore() {

    }

    @Override
    public void onLoadFinish() {

    }


    @Override
    public void loadMoreFinish(boolean b, boolean b1) {

    }

    /**
     * Failures are ignored here, unlike RankingFragment, so no error view is shown and the tabs
     * stay empty.
     */
    @Override
    public void onFailure(ResultCustom response) {

    }
}
