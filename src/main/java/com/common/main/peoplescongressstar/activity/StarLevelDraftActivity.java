/*
 * Shows a full-screen list of saved drafts by placing one StarLevelListIntegralFragment in the
 * container with qryType "0" and the pdlbAttr passed in the intent. The title depends on that same
 * value: "3" gives the award-star draft title, anything else, including a missing extra, gives the
 * points draft title. The back button finishes the activity.
 */
package com.common.main.peoplescongressstar.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.common.main.peoplescongressstar.fragment.StarLevelListIntegralFragment;
import com.jz.yunfan.R;

/**
 * 星级草稿
 */

public class StarLevelDraftActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xswkt);
        TextView tvtitle = (TextView) findViewById(R.id.title);

        String pdlbAttr = getIntent().getStringExtra("pdlbAttr");
        // The null check comes first, so an intent without pdlbAttr falls through to the points
        // title instead of throwing.
        if (pdlbAttr != null && pdlbAttr.equalsIgnoreCase("3")) {
            tvtitle.setText("奖星草稿");
        } else {
            tvtitle.setText("积分草稿");
        }

        Bundle IntegralBundle = new Bundle();
        IntegralBundle.putString("qryType", "0");
        // The fragment gets the caller's pdlbAttr unchanged, so the list matches the title chosen
        // above.
        IntegralBundle.putString("pdlbAttr", pdlbAttr);
        StarLevelListIntegralFragment mStarLevelListIntegralFragment = new StarLevelListIntegralFragment();
        mStarLevelListIntegralFragment.setArguments(IntegralBundle);

        // Committing while state may already be saved avoids an exception if the activity is being
        // stopped, at the cost of possibly losing this transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mStarLevelListIntegralFragment).commitAllowingStateLoss();
        findViewById(R.id.btn_back).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }

    }
}
