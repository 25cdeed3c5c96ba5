/*
 * Shows a titled screen with three swipeable pages, each an XcyzSxyjTabFragment list for one award
 * category. onCreate sets the layout and calls initViews. initViews styles the tab strip and fills
 * the parallel title and fragment lists in initTab, and only then builds the adapter from them, so
 * the lists must be filled before the adapter is created. setupWithViewPager then rebuilds the tab
 * strip from the adapter, replacing the tabs added by hand.
 */
package com.syrolia.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.common.common.activity.MyFramentActivity;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 乡村亦足善行义举主页面
 */
public class XcyzSxyjListActivityAbandoned extends MyFramentActivity {

    @BindView(R.id.tab_party)
    TabLayout tabParty;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    public int themeColor;
    private List<String> ltStr = new ArrayList<>();
    /**
     * Pages in display order; the page at index i pairs with the title at index i of ltStr.
     */
    private List<Fragment> list = new ArrayList<>();
    private TabFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.fragment_xcyz_sxyj);
        initViews();
    }

    public void initViews() {
        title.setText("善行义举榜");
        tabParty.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue2_font_color));
        tabParty.setTabTextColors(getResources().getColor(R.color.gray_text),
                getResources().getColor(R.color.blue2_font_color));
        initTab();
        adapter = new TabFragmentAdapter(fragmentManager, list, ltStr);
        viewPager.setAdapter(adapter);
        tabParty.setupWithViewPager(viewPager);
        // With three pages, a limit of 3 keeps every page created while the user swipes.
        viewPager.setOffscreenPageLimit(3);
    }


    /**
     * Clears both lists first so a repeat call does not append duplicate pages. A page's "type"
     * argument is not always its tab text: the second page sends "最美村民" and the third sends
     * "文明家庭", which are the keys XcyzSxyjTabFragment.getParamsMap switches on.
     */
    private void initTab() {
        ltStr.clear();
        ltStr.add("最美党员");
        ltStr.add("最美村民(居民)");
        ltStr.add("最美家庭");

        list.clear();
        tabParty.addTab(tabParty.newTab().setText("最美党员"));
        tabParty.addTab(tabParty.newTab().setText("最美村民(居民)"));
        tabParty.addTab(tabParty.newTab().setText("最美家庭"));
        XcyzSxyjTabFragment xcyzSxyjTabFragment2 = new XcyzSxyjTabFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString("type", "最美党员");
        xcyzSxyjTabFragment2.setArguments(bundle0);
        list.add(xcyzSxyjTabFragment2);
        XcyzSxyjTabFragment xcyzSxyjTabFragment = new XcyzSxyjTabFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "最美村民");
        xcyzSxyjTabFragment.setArguments(bundle1);
        list.add(xcyzSxyjTabFragment);
        XcyzSxyjTabFragment xcyzSxyjTabFragment1 = new XcyzSxyjTabFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "文明家庭");
        xcyzSxyjTabFragment1.setArguments(bundle2);
        list.add(xcyzSxyjTabFragment1);
    }
}
