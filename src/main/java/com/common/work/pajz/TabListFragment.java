/*
 * Builds a tabbed pager from the "type" argument. initTab fills the tab titles and one child
 * fragment per title, then initView gives both lists to TabFragmentAdapter and links the TabLayout
 * to the ViewPager. Each child gets the same type plus its tab position as index. Type 5 uses
 * TabItemFragment, and every other listed type uses TitleListFragment.
 */
package com.common.work.pajz;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容：更多中TabLayout切换
 */
public class TabListFragment extends MyFrament {
    private TabFragmentAdapter adapter;
    private List<String> ltStr=new ArrayList<>();  //tab标题-集合
    private List<Fragment> list=new ArrayList<>();  //fragment集合

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_party)
    TabLayout tabParty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_party_school);
        initView(mainContent);
        updateSuccessView();
        return messageLayout;
    }

    private void initView(View mainContent) {  //初始化布局
        // The selected indicator and selected text take themeColor; unselected text uses
        // black_text.
        tabParty.setSelectedTabIndicatorColor(themeColor);
        tabParty.setTabTextColors(getResources().getColor(R.color.black_text),themeColor);
        // initTab must run before the adapter is created, because the adapter receives the same
        // title and fragment lists that initTab fills.
        initTab();

        adapter=new TabFragmentAdapter(getChildFragmentManager(),list,ltStr);
        viewPager.setAdapter(adapter);
        tabParty.setupWithViewPager(viewPager);
    }

    private void initTab() {
        // Both lists are fields that outlive the view, so they are cleared to avoid duplicate tabs
        // when the view is created again.
        ltStr.clear();   //tab标题
        Bundle bundle=getArguments();
        // getInt gives 0 for a missing key. Any type other than 1, 5, 6, 7 or 8 leaves both lists
        // empty, so the pager has no pages.
        int type=bundle.getInt("type");
        switch (type){
            case 1:
                ltStr.add("警务导航");
                ltStr.add("警情播报");
                break;
            case 5:
                ltStr.add("天气预报");
                ltStr.add("气象服务");
                ltStr.add("为农服务");
                ltStr.add("预警信息");
                break;
            case 6:
                ltStr.add("关注安全");
                ltStr.add("工作动态");
                break;
            case 7:
                ltStr.add("畜牧导航");
                ltStr.add("公众服务");
                ltStr.add("工作动态");
                break;
            case 8:
                ltStr.add("食药导航");
                ltStr.add("公众服务");
                ltStr.add("最新动态");
                break;
        }
        list.clear();  //fragment
        for (int i=0;i<ltStr.size();i++) {
            tabParty.addTab(tabParty.newTab().setText(ltStr.get(i)));   //添加tab 选项卡
            bundle = new Bundle();
            bundle.putInt("type",type);
            // index is the tab position, which TitleListFragment uses as the row of its per-type
            // table; type 7 gets indices 0 to 2, matching its three rows.
            bundle.putInt("index",i);
            if (type==5){
                Fragment tabItemFragment=new TabItemFragment();  //气象服务
                tabItemFragment.setArguments(bundle);
                list.add(tabItemFragment);
            }else {
                Fragment titleListFragment=new TitleListFragment();
                titleListFragment.setArguments(bundle);
                list.add(titleListFragment);
            }

        }
    }
}
