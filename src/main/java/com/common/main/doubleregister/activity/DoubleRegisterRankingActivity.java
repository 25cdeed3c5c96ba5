/*
 * Shows two statistics tabs, community first and company second, in a ViewPager linked to a
 * TabLayout. It also offers a filter popup and an entry that opens the demand submit screen. The
 * popup keeps only a town/street selector, filled from a fixed list of twelve entries. Confirming
 * the filter puts the chosen value under "zjdzzid" and hands it to the community fragment, but
 * only while the first tab is selected. The filter button is hidden on the second tab, and every
 * popup dismissal calls cancelSelect on the selector.
 */
package com.common.main.doubleregister.activity;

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
import com.common.main.doubleregister.bean.ScreenConditionBean;
import com.common.main.doubleregister.fragment.DoubleRegisterCommunityRankingFragment;
import com.common.main.doubleregister.fragment.DoubleRegisterCompanyRankingFragment;
import com.common.main.doubleregister.view.ScreenConditionView;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;
import com.syrolia.bean.SearchBean;
import com.syrolia.bean.TownBean;
import com.syrolia.view.popwindow.PopupWindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoubleRegisterRankingActivity extends MyFramentActivity {

    @BindView(R.id.activity_doubleregister_title)
    TextView activityDoubleregisterTitle;
    @BindView(R.id.tab_party)
    TabLayout tabParty;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.toSubmitActivity)
    LinearLayout toSubmitActivity;

    /**
     * Tab titles, kept index-aligned with the fragments in list; initTab fills both and
     * TabFragmentAdapter receives both.
     */
    private List<String> ltStr = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();
    private TabFragmentAdapter adapter;
    public int themeColor;
    private RelativeLayout screenButton;                           //筛选按钮

    private PopupWindowManager mPopupWindowManager;

    /**
     * Community fragment on tab 0; refreshList calls it directly.
     */
    private DoubleRegisterCommunityRankingFragment mDoubleRegisterDemandFragmentAllDemand;
    private DoubleRegisterCompanyRankingFragment mDoubleRegisterCompanyRankingFragment;

    /**
     * Found inside the popup's content view by initScreenPop; the dismiss listener and the confirm
     * button both use it.
     */
    private ScreenConditionView doubleregisterTown;                 //镇/街道

    private List<TownBean> townBeans = new ArrayList<>();
    private List<SearchBean> communityBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.activity_doubleregister);

        // Builds the popup before initViews attaches the filter button listener that shows it.
        initScreenPop();

        initViews();
    }

    @Override
    public void setMyContentView(int layoutResID) {
        super.setMyContentView(layoutResID);
        // Hides the base layout's module_title view; initViews sets this screen's title on
        // activityDoubleregisterTitle instead.
        findViewById(R.id.module_title).setVisibility(View.GONE);
    }

    public void initViews() {
        activityDoubleregisterTitle.setText("报到汇总统计");
        tabParty.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue2_font_color));
        tabParty.setTabTextColors(getResources().getColor(R.color.gray_text), getResources().getColor(R.color.blue2_font_color));
        // The two lists must be filled before they are passed to the adapter.
        initTab();
        adapter = new TabFragmentAdapter(fragmentManager, list, ltStr);
        viewPager.setAdapter(adapter);
        // Creates the tabs from the adapter's page titles.
        tabParty.setupWithViewPager(viewPager);

        screenButton = (RelativeLayout) findViewById(R.id.ninghtschool_teacherscreen_fieldbutton);
        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the popup built in initScreenPop, anchored below the tapped button.
                mPopupWindowManager.showAsDropDown(view);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the company tab, which refreshList never refreshes, so the filter
                // button is hidden there.
                if(position == 1){
                    screenButton.setVisibility(View.GONE);
                }else{
                    screenButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        /**
         * 显示进入提交界面的入口
         */
        toSubmitActivity.setVisibility(View.VISIBLE);
    }

    /**
     * 点击进入提交界面
     */
    private void toSubmitActivity(){
        // Opens the submit form with request code 1.
        startActivityForResult(new Intent(this,DoubleRegisterDemandSubmitActivity.class),1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initScreenPop(){
        View customView = View.inflate(DoubleRegisterRankingActivity.this, R.layout.view_doubleregister_screenpop,null);
        // An empty handler consumes taps on the popup's content so that they go no further.
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //屏蔽pop内部点击事件的传递
            }
        });
        mPopupWindowManager = PopupWindowManager.getInstance();
        mPopupWindowManager.dismiss();
        mPopupWindowManager.init(customView);
        mPopupWindowManager.setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including the one after confirming. On confirm,
                // determineSelect has already run before dismiss.
                doubleregisterTown.cancelSelect();
            }
        });

        doubleregisterTown = (ScreenConditionView) customView.findViewById(R.id.doubleregister_town);
        doubleregisterTown.hideSearchLayout();

        // Of the popup's filter rows, only the town selector stays visible.
        customView.findViewById(R.id.doubleregister_community).setVisibility(View.GONE);
        customView.findViewById(R.id.doubleregister_demandtype).setVisibility(View.GONE);
        customView.findViewById(R.id.doubleregister_state).setVisibility(View.GONE);
        customView.findViewById(R.id.doubleregister_demandstate).setVisibility(View.GONE);

        TextView screenok = (TextView) customView.findViewById(R.id.doubleregister_screenok);
        screenok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is committed first so that refreshList reads the confirmed value,
                // and only then is the popup closed.
                doubleregisterTown.determineSelect();
                refreshList();
                mPopupWindowManager.dismiss();
            }
        });

        /**
         * 获取镇/街道的筛选条件
         */
        searchTownList();
    }

    /**
     * 刷新fregment界面
     */
    public void refreshList() {
        Map<String, String> par = new HashMap<>();

        // When nothing is selected, no key is added and the fragment receives an empty map.
        initSearchParValue(par, "zjdzzid", doubleregisterTown);

        // Only the community tab is refreshed; on tab 1 the filter has no effect.
        if (tabParty.getSelectedTabPosition() == 0) {
            mDoubleRegisterDemandFragmentAllDemand.onFromActivityRefresh(par);
        }
    }

    private void initSearchParValue(Map<String, String> par, String key, ScreenConditionView view) {
        if (view.haveSelectField()) {
            // Only the first selected field is used, so the selector acts as single-choice here.
            par.put(key, view.getSelectField().get(0).getFieldValue());
        }
    }

    /**
     * 初始化tabLayout标签
     */
    private void initTab() {
        // Clearing first keeps repeated calls from adding duplicate tabs.
        ltStr.clear();
        list.clear();

        ltStr.add("社区统计");
        mDoubleRegisterDemandFragmentAllDemand = new DoubleRegisterCommunityRankingFragment();
        list.add(mDoubleRegisterDemandFragmentAllDemand);

        ltStr.add("单位统计");
        mDoubleRegisterCompanyRankingFragment = new DoubleRegisterCompanyRankingFragment();
        list.add(mDoubleRegisterCompanyRankingFragment);
    }

    @OnClick(R.id.activity_doubleregister_tosubmit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The only id handled opens the submit screen.
            case R.id.activity_doubleregister_tosubmit:
                toSubmitActivity();
                break;
        }
    }

    /**
     * 获取镇/街道筛选条件数据
     */
    private void searchTownList(){
        // Replaces any earlier list with the fixed entries and passes them to the selector at
        // once, with no network call.
        townBeans = getTownTestData();
        doubleregisterTown.setFieldBeans(getTownScreenConditionList());
    }

    /**
     * 把镇/街道数据转化为筛选条件
     */
    private List<ScreenConditionBean> getTownScreenConditionList(){
        List<ScreenConditionBean> resultList = new ArrayList<>();
        // Guards against a null list, in which case the selector gets no options.
        if(townBeans != null) {
            for (TownBean item : townBeans) {
                resultList.add(new ScreenConditionBean(item.getOrgid(), item.getOrgname()));
            }
        }

        return resultList;
    }

    /**
     * 加载镇/街道模拟数据
     */
    public List<TownBean> getTownTestData(){
        // Twelve fixed entries, each pairing an org id with a name; the id is passed as the first
        // ScreenConditionBean argument.
        List<TownBean> result = new ArrayList<>();
        result.add(new TownBean("43158", "阜安街道"));
        result.add(new TownBean("43233", "中云街道"));
        result.add(new TownBean("43275", "胶北街道"));
        result.add(new TownBean("43241", "三里河街道"));
        result.add(new TownBean("43234", "胶东街道"));
        result.add(new TownBean("43232", "九龙街道"));
        result.add(new TownBean("43164", "胶莱街道"));
        result.add(new TownBean("43251", "胶西街道"));
        result.add(new TownBean("43261", "李哥庄镇"));
        result.add(new TownBean("43249", "里岔镇"));
        result.add(new TownBean("43247", "铺集镇"));
        result.add(new TownBean("43242", "洋河镇"));
        return result;
    }

    @OnClick(R.id.lay_title_back)
    public void onViewClicked() {
        // The title bar's back button closes this screen.
        finish();
    }
}
