/*
 * Builds a screen with a tab strip over a ViewPager holding four ZsjzTabFragment pages, one per
 * fixed title. onCreateView inflates the layout through the base class, then initView colours the
 * tabs with the theme colour. It then calls initTab to fill the title and page lists in step, and
 * links both lists to the pager through the adapter.
 */
package com.syrolia.ui;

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

public class ZsjzFragment extends MyFrament {

    @BindView(R.id.tab_party)
    TabLayout tabParty;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private TabFragmentAdapter adapter;
    /**
     * Titles and pages are kept index-aligned: entry i of ltStr is the title of the page at entry
     * i of list.
     */
    private List<String> ltStr=new ArrayList<>();
    private List<Fragment> list=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_party_school);
        initView(mainContent);
        updateSuccessView();
        return messageLayout;
    }

    private void initView(View view) {
        tabParty.setSelectedTabIndicatorColor(themeColor);
        tabParty.setTabTextColors(getResources().getColor(R.color.black_text), themeColor);

        // initTab must run before the adapter is built, since the adapter receives the filled
        // lists.
        initTab();
        adapter=new TabFragmentAdapter(getChildFragmentManager(),list,ltStr);
        viewPager.setAdapter(adapter);
        tabParty.setupWithViewPager(viewPager);
    }

    private void initTab() {
        // Both lists are cleared first so a later view creation on the same instance does not
        // append a second set of four entries.
        ltStr.clear();
        ltStr.add("掌上胶州");
        ltStr.add("党政声音");
        ltStr.add("时政要闻");
        ltStr.add("惠民信息");

        list.clear();
        for (int i=0;i<ltStr.size();i++){
            tabParty.addTab(tabParty.newTab().setText(ltStr.get(i)));
            ZsjzTabFragment tabFragment=new ZsjzTabFragment();
            Bundle bundle=new Bundle();
            // The title itself is passed as the "type" argument; ZsjzTabFragment switches on it to
            // pick the request's column code.
            bundle.putString("type",ltStr.get(i));
            tabFragment.setArguments(bundle);
            list.add(tabFragment);
        }
    }
}
