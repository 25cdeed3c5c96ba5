/*
 * Shows a tabbed pager whose pages come from a menu query: on creation it asks the presenter for
 * the current user's role menu entries under MenuIds.msfw_xhxy_xypt. When the presenter hands back
 * a MenuAll through showDetail, its menu list becomes the pager's pages and the sliding tab strip
 * is bound to that pager. The save and delete callbacks do nothing.
 */
package com.common.work.call.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.common.MenuIds;
import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.work.call.adapter.CallResponseViewpager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallResponseListFragment extends MyFrament implements IOperateView{

    private SlidingTabLayout layout;
    private ViewPager viewPager;
    private OperatePresenter mOperatePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_call_response_list);
        initViews(mainContent);
        return messageLayout;
    }

    private void initViews(View view) {
        layout= (SlidingTabLayout) view.findViewById(R.id.tl_1);
        layout.setIndicatorColor(themeColor);
        layout.setTextSelectColor(themeColor);
        viewPager= (ViewPager) view.findViewById(R.id.viewPager);
        // The presenter is built with MenuAll.class, so the query result arrives in showDetail as
        // a MenuAll; it has to exist before searchData runs.
        mOperatePresenter=new OperatePresenter(this, MenuAll.class);
        searchData();
    }

    @Override
    public void searchData() {
        Map<String,String> params=new HashMap<>();
        params.put("userid",userID);
        params.put("menuid",MenuIds.msfw_xhxy_xypt);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList",params);
    }

    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void showDetail(Object o) {
        // A null result leaves the pager without an adapter and the tab strip unbound.
        if (o==null)
            return;
        MenuAll menuAll= (MenuAll) o;
        List<MenuList>list=menuAll.getMenulist();
        // The adapter makes one page per entry of the menu list, and the tab strip takes its
        // titles from it, so the adapter has to be set on the pager before setViewPager is called.
        CallResponseViewpager adapter=new CallResponseViewpager(getChildFragmentManager(),list);
        viewPager.setAdapter(adapter);
        layout.setViewPager(viewPager);
        layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to the same index; reselecting a tab does nothing.
                viewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    public void deleteSuccess() {

    }
}
