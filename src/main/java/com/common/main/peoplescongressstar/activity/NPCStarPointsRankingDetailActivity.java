/*
 * Shows a two-tab breakdown for one entry, named by the oper_id extra. initTab builds two
 * StarLevelListIntegralFragment pages that differ only in title, qryType and pdlbAttr; both carry
 * isRanking true and the same oper_id. initViews then wraps the title and fragment lists in a
 * TabFragmentAdapter and links the tab strip to the ViewPager. Unlike
 * NPCStarPointsRankingActivity, this screen leaves the tab strip visible, so both tabs can be
 * chosen. Back finishes the screen, and the submit control opens WarReportSubmitActivity.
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

public class NPCStarPointsRankingDetailActivity extends MyFramentActivity {
    /**
     * Kept index-aligned: the title at position i labels the fragment at position i in the
     * adapter.
     */
    private List<String> ltStr = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();
    private StarLevelListIntegralFragment mPointsRankingFragmentZxsb;
    private StarLevelListIntegralFragment mPointsRankingFragmentDcsb;
    private StarLevelListIntegralFragment mPointsRankingFragmentMssx;
    private TabFragmentAdapter adapter;
    @BindView(R.id.activity_doubleregister_title)
    TextView activityDoubleregisterTitle;
    @BindView(R.id.activity_doubleregister_tosubmit)
    RelativeLayout activityDoubleregisterTosubmit;
    @BindView(R.id.tab_party)
    TabLayout tabParty;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toSubmitActivity)
    LinearLayout toSubmitActivity;

    public int themeColor;
    private String oper_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews, because initViews looks up and styles views from it.
        setMyContentView(R.layout.activity_doubleregister);
        initViews();

    }

    @Override
    public void setMyContentView(int layoutResID) {
        super.setMyContentView(layoutResID);
        findViewById(R.id.module_title).setVisibility(View.GONE);
    }

    public void initViews() {
        activityDoubleregisterTitle.setText("星级排名");

        tabParty.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue2_font_color));
        tabParty.setTabTextColors(getResources().getColor(R.color.gray_text),getResources().getColor(R.color.blue2_font_color));
        initTab();
        // Built after initTab, so the adapter sees both pages and titles.
        adapter = new TabFragmentAdapter(fragmentManager, list, ltStr);

        viewPager.setAdapter(adapter);
        tabParty.setupWithViewPager(viewPager);
        findViewById(R.id.ninghtschool_teacherscreen_fieldbutton).setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 加载tab栏
     */
    private void initTab(){
        // Cleared first, so calling this again gives exactly two tabs, not four.
        ltStr.clear();
        list.clear();

        // getStringExtra returns null when the extra is absent; the value goes to both tabs
        // unchanged.
        oper_id = getIntent().getStringExtra("oper_id");

        // Tab 0, 积分明细, gets qryType pdjf and pdlbAttr 1. Tab 1 below, 奖星明细, gets pdjx and 3. Each
        // fragment has its own Bundle, so the arguments cannot mix.
        ltStr.add("积分明细");
        mPointsRankingFragmentZxsb = new StarLevelListIntegralFragment();
        Bundle zxsbBundle = new Bundle();
        zxsbBundle.putBoolean("isRanking",true);
        zxsbBundle.putString("qryType" , "pdjf");
        zxsbBundle.putString("oper_id", oper_id);
        zxsbBundle.putString("pdlbAttr" , "1");
        mPointsRankingFragmentZxsb.setArguments(zxsbBundle);
        list.add(mPointsRankingFragmentZxsb);


        ltStr.add("奖星明细");
        mPointsRankingFragmentDcsb = new StarLevelListIntegralFragment();
        Bundle dcsbBundle = new Bundle();
        dcsbBundle.putBoolean("isRanking",true);
        dcsbBundle.putString("qryType" , "pdjx");
        dcsbBundle.putString("oper_id", oper_id);
        dcsbBundle.putString("pdlbAttr" , "3");
        mPointsRankingFragmentDcsb.setArguments(dcsbBundle);
        list.add(mPointsRankingFragmentDcsb);

    }


    @OnClick({R.id.activity_doubleregister_back, R.id.activity_doubleregister_tosubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_doubleregister_back:
                this.finish();
                break;
            case R.id.activity_doubleregister_tosubmit:
                Intent intent = new Intent(this, WarReportSubmitActivity.class);
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
