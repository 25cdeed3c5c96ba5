/*
 * Shows a tabbed list screen whose tabs depend on the menu buttons the current user's role is
 * allowed to use. onCreate reads the menuid extra and sets the title, then registers with EventBus
 * and asks OperatePresenter for the button list under MenuIds.msfw_zmhd. showDetail casts what it
 * receives to MenuAll and passes each menu id to initFragment, which may add a fragment to list, a
 * title to ltStr and a tab to tabParty. showTab then binds both lists to the ViewPager, and the
 * ShowTabName or menuid extra picks the tab to open on. An ACTION_UPDATE MessageEvent refreshes
 * every page, and onDestroy releases the EventBus registration.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;

import com.common.common.MenuIds;
import com.common.common.activity.MyFramentActivity;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 民情速递
 */
public class MqsdActivity extends MyFramentActivity implements IOperateView, View.OnClickListener {
    /**
     * Tabs are added here by initFragment one by one, and then linked to viewPager in showTab once
     * every page exists.
     */
    @BindView(R.id.tab_party)
    TabLayout tabParty;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private TabFragmentAdapter adapter;
    public int themeColor;
    private OperatePresenter mOperatePresenter;
    /**
     * Holds the menuid extra from the launching intent, or null when the extra is absent. It sets
     * the title, is given to each page as activityMenuId, and can choose the starting tab.
     */
    private String menuid;
    /**
     * Tab titles, kept parallel to list: the title at index i belongs to the fragment at index i,
     * and showTab and showDetail both rely on this.
     */
    private List<String> ltStr = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();
    /**
     * These per-kind fields keep the most recent fragment of each kind, but paging and refreshing
     * go only through list.
     */
    private MqsdFragment dpsFragment;
    private MqsdFragment ypsFragment;
    private MqsdFragment ysbFragment;
    private MqsdFragment dblFragment;
    private MqsdFragment drlFragment;
    private MqsdFragment clzFragment;
    private MqsdFragment ybjFragment;
    private int screenWidth = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.mqsd_activity_new);
        // Read before initViews because both the title choice there and the fragment arguments
        // built later depend on it.
        menuid = getIntent().getStringExtra("menuid");
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initViews() {
        // This is the default title; only the two menu ids below replace it, ignoring case, so a
        // null menuid keeps it.
        this.title.setText("民情速递");
        //人才吹哨 人才直通车
        if ("mobilerccsNew".equalsIgnoreCase(menuid)) {
            this.title.setText("人才吹哨");
        } else if ("mobilercztcNew".equalsIgnoreCase(menuid)) {
            this.title.setText("人才直通车");
        }
        // 单独设置 选中tab的下划线 和 文字的颜色
        tabParty.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue2_font_color));
        // The first colour is for unselected tab text and the second for the selected tab.
        tabParty.setTabTextColors(getResources().getColor(R.color.gray_text), getResources().getColor(R.color.blue2_font_color));

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Registered before the menu request so that no ACTION_UPDATE event is missed while the
        // pages are being built; onDestroy undoes this.
        EventBus.getDefault().register(this);
        getMenu();
    }

    /**
     * Builds the query from the logged-in user id and a fixed menu id; the menuid extra plays no
     * part in which tabs the server returns.
     */
    private void getMenu() {
        mOperatePresenter = new OperatePresenter(this, MenuAll.class);
        String userid = CommentUtils.getUserid(this);
        // This local variable hides the field of the same name, so the request always uses
        // MenuIds.msfw_zmhd.
        String menuid = MenuIds.msfw_zmhd;
        Map<String, String> data = new HashMap<>();
        data.put("userid", userid);
        data.put("menuid", menuid);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", data);
    }

    @Override
    public void doSearch() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoding() {

    }

    @Override
    public void updateErrorView() {
    }

    @Override
    public void updateSuccessView() {
    }

    @Override
    public void updateNoNetView() {
    }


    @Override
    public void deleteSuccess() {
    }

    @Override
    public void saveSuccess(ResultCustom result) {
    }

    @Override
    public void showDetail(Object object) {
        // A null result leaves the screen with no adapter and no tabs.
        if (object == null)
            return;
        MenuAll mMenuAll = (MenuAll) object;
        List<MenuList> menuAll = mMenuAll.getMenulist();
        // With an empty or missing menu list, showTab is skipped and the pager stays empty.
        if (menuAll != null && menuAll.size() > 0) {
            int size = menuAll.size();
            for (int i = 0; i < size; i++) {
                MenuList menu1 = menuAll.get(i);
                String menuid1 = menu1.getMenuid();
                // Menu ids that initFragment does not recognise add nothing. Tab positions
                // therefore count only the recognised ids; for example, if the second of three ids
                // is unknown, the third id becomes tab 1.
                initFragment(menuid1, i);
            }
            // Called only after the loop, so the adapter is built from the finished lists.
            showTab();
        }

        // Selects the tab whose title matches the ShowTabName extra, ignoring case, or whose menu
        // id is the menuid extra. With no match nothing changes and the first tab stays selected;
        // if titles repeat, the last match wins.
        String showTabName = getIntent().getStringExtra("ShowTabName");
        for (Integer index = 0; index < ltStr.size(); index++) {
            String fragName = ltStr.get(index);
            // The first test compares the tab title with ShowTabName and is false when that extra
            // is null. The second compares the page's own menuid argument, which is a MenuIds
            // constant, with the intent's menuid.
            if (fragName.equalsIgnoreCase(showTabName) || list.get(index).getArguments().getString("menuid").equals(menuid)) {
                viewPager.setCurrentItem(index);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.module_title_right_tv: //添加
                // Opens the add screen from the title bar's right-hand button; no other view id is
                // handled here.
                Intent intent = new Intent(context, MainAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * MAIN makes refresh run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        String eventAction = messageEvent.getEventAction();
        if (MessageEvent.ACTION_UPDATE.equals(eventAction)) {
            // Both fragment kinds are checked because the 待评价 page is an MqsdDpjListFragment and
            // not an MqsdFragment; any other event action is ignored.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof MqsdFragment) {
                    MqsdFragment fragment = (MqsdFragment) list.get(i);
                    if (fragment != null) {
                        fragment.refresh();
                    }
                } else if (list.get(i) instanceof MqsdDpjListFragment) {
                    MqsdDpjListFragment dpjListFragment = (MqsdDpjListFragment) list.get(i);
                    if (dpjListFragment != null) {
                        dpjListFragment.refresh();
                    }
                }

            }
        }
    }

    /**
     * Turns a menu id string into a view resource id through Utils.getViewId and switches on it.
     * Each recognised id creates one page with a server list url, its MenuIds constant and, for
     * MqsdFragment, a show_sort flag. The number parameter is not read.
     */
    private void initFragment(String menuid, int number) {
        int fragNameID = Utils.getViewId(this, menuid);
        // A new Bundle is made on every call, so pages never share arguments.
        Bundle bundle = new Bundle();
        // Every page receives the activity's own menuid, which may be null, beside its own menuid.
        bundle.putString("activityMenuId", this.menuid);
        switch (fragNameID) {
            case R.id.mobilemsfwclz:// 处理中
                clzFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryClzList");
                bundle.putString("menuid", MenuIds.msfw_clz);
                // show_sort is true only for 处理中, 已办结 and 待认领; the 待评价 page never sets it.
                bundle.putBoolean("show_sort", true);
                clzFragment.setArguments(bundle);
                list.add(clzFragment);
                ltStr.add("处理中");
                // The fragment, its title and its tab are added in this same order in every case,
                // which keeps list, ltStr and the tab strip aligned.
                tabParty.addTab(tabParty.newTab().setText("处理中"));
                break;
            case R.id.mobilemsfwybj:// 已办结
                ybjFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryYbjList");
                bundle.putString("menuid", MenuIds.msfw_ybj);
                bundle.putBoolean("show_sort", true);
                ybjFragment.setArguments(bundle);
                list.add(ybjFragment);
                ltStr.add("已办结");
                tabParty.addTab(tabParty.newTab().setText("已办结"));
                break;
            case R.id.mobilemsfwysb:// 已上报
                ysbFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryMyReportList");
                bundle.putString("menuid", MenuIds.msfw_ysb);
                bundle.putBoolean("show_sort", false);
                ysbFragment.setArguments(bundle);
                list.add(ysbFragment);
                ltStr.add("已上报");
                tabParty.addTab(tabParty.newTab().setText("已上报"));
                break;
            case R.id.mobilemsfwdps:// 待批示
                dpsFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryDpsList");
                bundle.putString("menuid", MenuIds.msfw_dps);
                bundle.putBoolean("show_sort", false);
                dpsFragment.setArguments(bundle);
                list.add(dpsFragment);
                ltStr.add("待批示");
                tabParty.addTab(tabParty.newTab().setText("待批示"));
                break;
            case R.id.mobilemsfwyps:// 已批示
                ypsFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryYpsList");
                bundle.putString("menuid", MenuIds.msfw_yps);
                bundle.putBoolean("show_sort", false);
                ypsFragment.setArguments(bundle);
                list.add(ypsFragment);
                ltStr.add("已批示");
                tabParty.addTab(tabParty.newTab().setText("已批示"));
                break;
            case R.id.mobilemsfwdbl:// 待办理
                dblFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryDbList");
                bundle.putString("menuid", MenuIds.msfw_dbl);
                bundle.putBoolean("show_sort", false);
                dblFragment.setArguments(bundle);
                list.add(dblFragment);
                ltStr.add("待办理");
                tabParty.addTab(tabParty.newTab().setText("待办理"));
                break;
            case R.id.mobilemsfwdrl:// 待认领
                drlFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryDrlList");
                bundle.putString("menuid", MenuIds.msfw_drl);
                bundle.putBoolean("show_sort", true);
                drlFragment.setArguments(bundle);
                list.add(drlFragment);
                ltStr.add("待认领");
                tabParty.addTab(tabParty.newTab().setText("待认领"));
                break;
            case R.id.msfwwgydpj:// 待评价
                // Unlike the other pages, this one is a local variable and is reached again only
                // through list.
                MqsdDpjListFragment dpjFragment = new MqsdDpjListFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryAssessList");
                bundle.putString("menuid", MenuIds.msfw_dpj);
                dpjFragment.setArguments(bundle);
                list.add(dpjFragment);
                ltStr.add("待评价");
                tabParty.addTab(tabParty.newTab().setText("待评价"));
                break;
        }
    }

    private void showTab() {
        // Passing list and ltStr together relies on their being the same length and in the same
        // order.
        adapter = new TabFragmentAdapter(fragmentManager, list, ltStr);
        viewPager.setAdapter(adapter);
        // Links the tab strip to the pager, so that swiping and tapping tabs stay in step.
        tabParty.setupWithViewPager(viewPager);
    }


}
