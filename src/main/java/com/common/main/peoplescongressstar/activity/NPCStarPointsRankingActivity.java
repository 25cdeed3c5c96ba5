/*
 * Hosts one ranking page inside a tab and pager layout, picking the fragment from the menuid
 * extra. onCreate sets the layout, reads menuid and calls initViews. initViews styles the tab
 * strip and runs initTab to fill the title and fragment lists, then wraps them in a
 * TabFragmentAdapter for the ViewPager. initTab always adds exactly one page, so it hides the tab
 * strip. The back control finishes the screen and the submit control opens
 * WarReportSubmitActivity.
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
import com.common.main.peoplescongressstar.fragment.PointsRankingFragment;
import com.common.main.peoplescongressstar.fragment.StartLevelRankingFragment;
import com.common.main.warreport.activity.WarReportSubmitActivity;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

public class NPCStarPointsRankingActivity extends MyFramentActivity {
    /**
     * The title at index i labels the fragment at index i. The adapter gets both lists together,
     * so they must stay aligned.
     */
    private List<String> ltStr = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();
    private PointsRankingFragment mPointsRankingFragment;
    private TabFragmentAdapter adapter;
    private String menuID;
    private StartLevelRankingFragment mStartLevelRankingFragment;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_doubleregister);
        // Must be read before initViews, because initTab branches on it.
        menuID = getIntent().getStringExtra("menuid");
        initViews();

    }

    @Override
    public void setMyContentView(int layoutResID) {
        super.setMyContentView(layoutResID);
        // Hides the module title in the shared layout, right after the parent method has set the
        // content.
        findViewById(R.id.module_title).setVisibility(View.GONE);
    }

    public void initViews() {

        activityDoubleregisterTitle.setText("星级排名");
        tabParty.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue2_font_color));
        tabParty.setTabTextColors(getResources().getColor(R.color.gray_text),getResources().getColor(R.color.blue2_font_color));
        initTab();
        // Built only after initTab has filled both lists, which the adapter shows as pages.
        adapter = new TabFragmentAdapter(fragmentManager, list, ltStr);

        viewPager.setAdapter(adapter);
        tabParty.setupWithViewPager(viewPager);
        // Hides a filter button in the shared layout that this screen does not use.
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
        // Both lists are cleared first, so calling this again cannot add a second copy of the
        // page.
        ltStr.clear();
        list.clear();
        tabParty.setVisibility(View.GONE);
        // The match ignores case. Any other value, or a missing extra (equalsIgnoreCase returns
        // false for null), selects the StartLevelRankingFragment page.
        if("mobilezjrdzxpmNew".equalsIgnoreCase(menuID)){
            ltStr.add("人大星级");
            // Each branch gives its fragment an empty argument bundle.
            Bundle IntegralBundle = new Bundle();
            mPointsRankingFragment = new PointsRankingFragment();
            mPointsRankingFragment.setArguments(IntegralBundle);
            list.add(mPointsRankingFragment);
        }else{
            ltStr.add("代表星级");
            Bundle myBundle = new Bundle();
            mStartLevelRankingFragment = new StartLevelRankingFragment();
            mStartLevelRankingFragment.setArguments(myBundle);
            list.add(mStartLevelRankingFragment);
        }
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
