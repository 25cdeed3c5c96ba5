/*
 * Score board screen with four radio tabs, each bound to one pre-built fragment held in list by
 * index. The first two are ScoreZSFragment instances configured through arguments; the others are
 * the grid-member page and the rules page. onCheckedChanged maps the checked button to an index,
 * and getCurrentPage replaces the container's content with that fragment, so only one page is
 * attached at a time.
 */
package com.common.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.common.activity.MyFramentActivity;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends MyFramentActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabGroup;
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private List<Fragment> list = new ArrayList<>();
    private RadioButton zjBtn, szBtn, wgBtn;
    private ScoreZSFragment zjFragment, szFragment;
    private RadioButton ruleBtn;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_score);
        title.setText("为民服务积分榜");
        initViews();
    }

    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.score_tab_group);
        zjBtn = (RadioButton) findViewById(R.id.score_zj_btn);
        szBtn = (RadioButton) findViewById(R.id.score_sz_btn);
        wgBtn = (RadioButton) findViewById(R.id.score_wg_btn);
        ruleBtn = (RadioButton) findViewById(R.id.score_gz_btn);

        tabGroup.setOnCheckedChangeListener(this);
        getDrawableTxt("wmfw_zj_selector", zjBtn);
        getDrawableTxt("wmfw_szdw_selector", szBtn);
        getDrawableTxt("wmfw_wgy_selector", wgBtn);
        getDrawableTxt("rule", ruleBtn);
        normalFragment();
    }

    /**
     * List order defines the indices used by onCheckedChanged: 0 and 1 are the two ScoreZSFragment
     * variants, told apart by isSz and org_type "1" or "2"; 2 is the grid-member page and 3 the
     * rules page. Index 0 is shown at the end, so a page is visible before any tab is touched.
     */
    private void normalFragment() {
        zjFragment = new ScoreZSFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSz", false);
        bundle.putString("org_type", "1");
        zjFragment.setArguments(bundle);
        list.add(zjFragment);

        szFragment = new ScoreZSFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isSz", true);
        bundle1.putString("org_type", "2");
        szFragment.setArguments(bundle1);
        list.add(szFragment);

        ScoreWgFragment wgFragment = new ScoreWgFragment();
        list.add(wgFragment);

        ScoreRuleFragment ruleFragment = new ScoreRuleFragment();
        list.add(ruleFragment);
        getCurrentPage(0);
    }

    /**
     * Ids that match no case are ignored and the current page stays.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        switch (id) {
            case R.id.score_zj_btn:
                getCurrentPage(0);
                break;
            case R.id.score_sz_btn:
                getCurrentPage(1);
                break;
            case R.id.score_wg_btn:
                getCurrentPage(2);
                break;
            case R.id.score_gz_btn:
                getCurrentPage(3);
                break;
        }
    }


    /**
     * replace detaches whatever the container held. Because list keeps the instances, switching
     * back reuses the same fragment object with its arguments. position must be 0 to 3.
     */
    private void getCurrentPage(int position) {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragment = list.get(position);
        transaction.replace(R.id.score_view_layout, fragment);
        transaction.commit();
    }

}
