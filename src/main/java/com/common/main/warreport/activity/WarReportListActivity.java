/*
 * Shows the report list screen: three tabs of WarReportListFragment, a drop-down filter popup with
 * one condition, and an entry to the submit screen. onCreate builds the popup first and then the
 * tabs, because the filter button and the OK handler both use what initScreenPop creates. The
 * filter options come from a dictionary request. Confirming the filter turns the selection into a
 * parameter map and pushes it to the fragment of the selected tab. A second request checks the
 * user's menu buttons and shows the submit entry only when the matching button is granted.
 */
package com.common.main.warreport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.MyFramentActivity;
import com.common.common.domain.ResultCustom;
import com.common.main.domian.ButtonList;
import com.common.main.domian.MenuAll;
import com.common.main.doubleregister.bean.DictBean;
import com.common.main.doubleregister.bean.ScreenConditionBean;
import com.common.main.doubleregister.view.ScreenConditionView;
import com.common.main.warreport.beans.LfqyData;
import com.common.main.warreport.fragment.WarReportListFragment;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;
import com.syrolia.bean.SearchBean;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.popwindow.PopupWindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarReportListActivity extends MyFramentActivity {
    @BindView(R.id.toSubmitActivity)
    LinearLayout toSubmitActivity;
    @BindView(R.id.activity_doubleregister_tosubmit)
    RelativeLayout activityDoubleregisterTosubmit;
    @BindView(R.id.activity_doubleregister_title)
    TextView activityDoubleregisterTitle;
    @BindView(R.id.tab_party)
    TabLayout tabParty;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Parallel lists filled by initTab: entry i of ltStr is the tab title for fragment i of list,
     * and both are handed to the adapter together.
     */
    private List<String> ltStr = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();
    //主题色
    public int themeColor;

    private TabFragmentAdapter adapter;

    private RelativeLayout screenButton;
    /**
     * Kept so refreshList can reach the fragments directly; only the first and third are ever
     * refreshed from here.
     */
    private WarReportListFragment allReportFragment;
    private WarReportListFragment myReportFragment;
    private WarReportListFragment fabulousReportFragment;

    /**
     * Holds the filter popup; doubleregisterTown is the only filter condition left visible inside
     * it.
     */
    private PopupWindowManager mPopupWindowManager;
    private ScreenConditionView doubleregisterTown;
    /**
     * Read only by getTownScreenConditionList, which turns each entry into an org id and name
     * pair.
     */
    private List<LfqyData> townBeans = new ArrayList<>();
    private List<SearchBean> communityBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_doubleregister);
        // Must run before initViews: the filter button listener calls mPopupWindowManager, and
        // refreshList reads doubleregisterTown, both of which are set here.
        initScreenPop();
        initViews();
    }

    @Override
    public void setMyContentView(int layoutResID) {
        super.setMyContentView(layoutResID);
        // Hides the shared title bar of the base layout, since this layout carries its own title
        // and back button.
        findViewById(R.id.module_title).setVisibility(View.GONE);
    }

    public void initViews() {
        activityDoubleregisterTitle.setText("双炼动态");
        tabParty.setSelectedTabIndicatorColor(
                getResources().getColor(R.color.blue2_font_color));
        tabParty.setTabTextColors(getResources().getColor(R.color.gray_text),
                getResources().getColor(R.color.blue2_font_color));
        // Fills the tab titles and fragments before the adapter is built, so the adapter starts
        // with all three pages.
        initTab();
        adapter = new TabFragmentAdapter(fragmentManager, list, ltStr);
        viewPager.setAdapter(adapter);
        // Links tabs and pager so selecting a tab moves the pager and swiping moves the tab
        // indicator.
        tabParty.setupWithViewPager(viewPager);
        screenButton = (RelativeLayout)findViewById(R.id.ninghtschool_teacherscreen_fieldbutton);
        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowManager.showAsDropDown(v);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the tab refreshList never refreshes, so the filter button is hidden
                // there. For example, swiping to page 1 hides it and swiping to page 0 or 2 shows
                // it again.
                if (position==1) {
                    screenButton.setVisibility(View.GONE);
                } else {
                    screenButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Always shown, unlike activityDoubleregisterTosubmit, whose visibility depends on the
        // permission check started on the next line.
        toSubmitActivity.setVisibility(View.VISIBLE);
        searchMenuList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initScreenPop() {
        final View customView = View.inflate(this, R.layout.view_doubleregister_screenpop, null);
        // Makes the popup root clickable, so taps on its empty areas are absorbed and do nothing.
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mPopupWindowManager = PopupWindowManager.getInstance();
        mPopupWindowManager.dismiss();
        mPopupWindowManager.init(customView);
        // Runs on every dismissal, including the one made by the OK button after the selection has
        // been applied.
        mPopupWindowManager.setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                doubleregisterTown.cancelSelect();
            }
        });
        doubleregisterTown = (ScreenConditionView)customView.findViewById(R.id.doubleregister_town);

        // Only the work-direction condition is used; search and the other four conditions are
        // hidden.
        doubleregisterTown.hideSearchLayout();
        doubleregisterTown.setScreenTitle("工作方向");
        customView.findViewById(R.id.doubleregister_community).setVisibility(View.GONE);
        customView.findViewById(R.id.doubleregister_demandtype).setVisibility(View.GONE);
        customView.findViewById(R.id.doubleregister_state).setVisibility(View.GONE);
        customView.findViewById(R.id.doubleregister_demandstate).setVisibility(View.GONE);
        TextView screenok = (TextView)customView.findViewById(R.id.doubleregister_screenok);
        screenok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the selection, builds the query and refreshes the list before dismiss,
                // because dismiss triggers cancelSelect in the listener above.
                doubleregisterTown.determineSelect();
                refreshList();
                mPopupWindowManager.dismiss();
            }
        });
        // The options arrive asynchronously, so the condition list is empty or stale until the
        // request returns.
        qryDictList("slej_gzfx", doubleregisterTown);
    }

    public void refreshList() {
        // With an item selected, the map holds slej_gzfx mapped to that item's value. With nothing
        // selected it stays empty, and the fragment is still refreshed with no filter.
        Map<String,String > par = new HashMap<String, String>();
        initSearchParValue(par,"slej_gzfx",doubleregisterTown);
        // Tab positions map to fragments as built in initTab: position 0 is allReportFragment,
        // position 2 is fabulousReportFragment, and position 1 is left alone.
        if (tabParty.getSelectedTabPosition()==0) {
            //全部
            allReportFragment.onFromActivityRefresh(par);
        } else if (tabParty.getSelectedTabPosition()==2) {
            //我的点赞
            fabulousReportFragment.onFromActivityRefresh(par);
        }
    }
    private void initSearchParValue(Map<String, String> par, String key, ScreenConditionView view) {
        if (view.haveSelectField()) {
            // Only the first selected field is sent, even if the view holds several selections.
            par.put(key, view.getSelectField().get(0).getFieldValue());
        }
    }

    private void initTab() {
        // Cleared first so a repeated call rebuilds three tabs instead of appending three more.
        ltStr.clear();
        list.clear();
        ltStr.add("双炼动态");
        Bundle allBundle = new Bundle();
        // The qryType argument does not follow the tab index: tab 0 sends 0, tab 1 sends 2 and tab
        // 2 sends 1.
        allBundle.putString("qryType", "0");
        allReportFragment = new WarReportListFragment();
        allReportFragment.setArguments(allBundle);
        list.add(allReportFragment);
        ltStr.add("我的上报");
        Bundle myBundle = new Bundle();
        myBundle.putString("qryType", "2");
        myReportFragment = new WarReportListFragment();
        myReportFragment.setArguments(myBundle);
        list.add(myReportFragment);
        ltStr.add("我的点赞");
        Bundle fabulousBundle = new Bundle();
        fabulousBundle.putString("qryType", "1");
        fabulousReportFragment = new WarReportListFragment();
        fabulousReportFragment.setArguments(fabulousBundle);
        list.add(fabulousReportFragment);
    }

    private void qryDictList(String groupId, final ScreenConditionView view) {
        HttpPresenter townSearch = new HttpPresenter().initQueryListPresenTer(
                "mobileSys/default.do?method=qryDictList", DictBean.class,
                new HttpPresenter.HttpQueryListCallBackListener<DictBean>() {
                    @Override
                    public void onSuccess(List<DictBean> dataList) {
                        // Each dictionary entry becomes one condition, built from getDm and getMc
                        // in that order; the order of dataList is kept.
                        List<ScreenConditionBean>  fields = new ArrayList<>();
                        for (DictBean item : dataList) {
                            fields.add(new ScreenConditionBean(item.getDm(),item.getMc()));
                        }
                        view.setFieldBeans(fields);
                    }

                    @Override
                    public void onFail(ResultCustom data) {
                        // A failed request leaves the condition with no options rather than
                        // keeping earlier ones.
                        view.setFieldBeans(new ArrayList<ScreenConditionBean>());
                    }
                });
        Map<String, String> parMap = new HashMap<>();
        parMap.put("groupid", groupId);
        townSearch.execute(parMap);
    }

    private void searchMenuList () {
        HttpPresenter menuSearch = new HttpPresenter().initQueryBeanPresenTer(
                "mobileSys/default.do?method=qryRoleMenuBtnList", MenuAll.class,
                new HttpPresenter.HttpQueryBeanCallBackListener<MenuAll>() {
                    @Override
                    public void onSuccess(MenuAll data) {
                        List<ButtonList> buttonLists = data.getButtonlist();
                        // The submit entry is shown only if some button has id lfzbAdd; a null
                        // list, a missing id or a failed request leaves its visibility as the
                        // layout set it.
                        if (buttonLists != null) {
                            for (ButtonList list : buttonLists) {
                                if ("lfzbAdd".equals(list.getButtonid())) {
                                    activityDoubleregisterTosubmit.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ResultCustom data) {

                    }
                });
        Map<String, String> params = new HashMap<>();
        // userID comes from the base activity.
        params.put("userid", userID);
        params.put("menuid", "mobilelfzbNew");
        menuSearch.execute(params);
    }


    /**
     * Returns an empty list when townBeans is null or empty, so callers never get null.
     */
    private List<ScreenConditionBean> getTownScreenConditionList() {
        List<ScreenConditionBean> resultList = new ArrayList<>();
        if (townBeans != null) {
            for (LfqyData item : townBeans) {
                resultList.add(new ScreenConditionBean(item.getOrgId(), item.getOrgName()));
            }
        }
        return resultList;
    }

    @OnClick({R.id.activity_doubleregister_back, R.id.activity_doubleregister_tosubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_doubleregister_back:
                finish();
                break;
            case R.id.activity_doubleregister_tosubmit:
                // No extras are passed, so the submit screen opens with mData null and creates a
                // new report.
                Intent intent = new Intent(this, WarReportSubmitActivity.class);
                startActivity(intent);
                break;
        }
    }
}
