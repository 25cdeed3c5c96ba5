/*
 * Screen with two swipeable tabs, points reports and award-star reports, each backed by a
 * StarLevelListIntegralFragment that differs only in its qryType and pdlbAttr arguments. initViews
 * fills the titles and fragment lists first, then hands those lists to the pager adapter and links
 * the tab strip to the pager, so the tabs show those titles in list order. The header's submit
 * area opens WarReportSubmitActivity, and the back button closes the screen.
 */
package com.common.main.peoplescongressstar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.MyFramentActivity;
import com.common.main.peoplescongressstar.fragment.StarLevelListIntegralFragment;
import com.common.main.warreport.activity.WarReportSubmitActivity;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 星级积分
 */
public class StarLevelListActivity extends MyFramentActivity {

    @BindView(R.id.tab_party)
    TabLayout tabParty;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_doubleregister_title)
    TextView activityDoubleregisterTitle;
    @BindView(R.id.activity_doubleregister_tosubmit)
    RelativeLayout activityDoubleregisterTosubmit;
    @BindView(R.id.toSubmitActivity)
    LinearLayout toSubmitActivity;
    /**
     * Tab titles; kept in the same order as list, because the adapter pairs them by position.
     */
    private List<String> ltStr = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();//放置fragement对象
    private TabFragmentAdapter adapter;
    private StarLevelListIntegralFragment mStarLevelListIntegralFragment;
    private StarLevelListIntegralFragment myReportFragment;
    public int themeColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_doubleregister);
        initViews();
    }

    /**
     * The base layout's module title is hidden right after it is set, since this screen shows its
     * own title bar.
     */
    @Override
    public void setMyContentView(int layoutResID) {
        super.setMyContentView(layoutResID);
        findViewById(R.id.module_title).setVisibility(View.GONE);
    }

    public void initViews() {
        activityDoubleregisterTitle.setText("代表星级");

        // Selected tabs get the blue indicator and text color; unselected tab text is gray.
        tabParty.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue2_font_color));
        tabParty.setTabTextColors(getResources().getColor(R.color.gray_text), getResources().getColor(R.color.blue2_font_color));
        //设置标题
        initTab();
        // The adapter is built after initTab so it receives already-filled lists.
        adapter = new TabFragmentAdapter(fragmentManager, list, ltStr);
        //viewPager加载adapter
        viewPager.setAdapter(adapter);
        // Linking after the adapter is set lets the tab layout create one tab per adapter page
        // with its title.
        tabParty.setupWithViewPager(viewPager);
        findViewById(R.id.ninghtschool_teacherscreen_fieldbutton).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initTab() {
        // Both lists are cleared first so calling this again does not add duplicate tabs.
        ltStr.clear();
        list.clear();
        ltStr.add("积分上报");
        Bundle IntegralBundle = new Bundle();
        // The first tab uses an empty qryType and pdlbAttr "1"; the second uses "2" and "3", the
        // value StarLevelDraftActivity also treats as the award-star type.
        IntegralBundle.putString("qryType", "");
        IntegralBundle.putString("pdlbAttr", "1");
        mStarLevelListIntegralFragment = new StarLevelListIntegralFragment();
        mStarLevelListIntegralFragment.setArguments(IntegralBundle);
        list.add(mStarLevelListIntegralFragment);

        ltStr.add("奖星上报");
        Bundle myBundle = new Bundle();
        myBundle.putString("qryType", "2");
        myBundle.putString("pdlbAttr", "3");
        myReportFragment = new StarLevelListIntegralFragment();
        myReportFragment.setArguments(myBundle);
        list.add(myReportFragment);
    }

    @OnClick({R.id.activity_doubleregister_back, R.id.activity_doubleregister_tosubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_doubleregister_back:
                finish();
                break;
            case R.id.activity_doubleregister_tosubmit:
                Intent intent = new Intent(this, WarReportSubmitActivity.class);
                startActivity(intent);
                break;
        }
    }

}
