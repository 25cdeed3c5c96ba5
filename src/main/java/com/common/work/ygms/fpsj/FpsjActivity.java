/*
 * Hosts two tab fragments, JbqkFragment and SjfxFragment, in the mFragment container and swaps
 * between them when the radio group selection changes. Both fragments are created once and kept in
 * a list. Switching hides the current fragment and then either adds or shows the next one, so each
 * keeps its view rather than being rebuilt. onCreate must build the list before initListener shows
 * the first tab.
 */
package com.common.work.ygms.fpsj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.common.common.activity.MyFramentActivity;
import com.jz.yunfan.R;

import java.util.ArrayList;

public class FpsjActivity extends MyFramentActivity {

    @BindView(R.id.mFragment)
    FrameLayout frameLayout;
    @BindView(R.id.mRadioGroup)
    RadioGroup rgMain;
    @BindView(R.id.mobilejbqk)
    RadioButton mobilejbqk;
    @BindView(R.id.mobilesjfx)
    RadioButton mobilesjfx;
    /**
     * The index in this list equals the tab position: 0 for mobilejbqk and 1 for mobilesjfx.
     */
    private ArrayList<MyFrament> fragments;
    /**
     * The fragment currently on screen. It is null until the first switch, which is why
     * switchFragment checks for null before hiding it.
     */
    private Fragment tempFragment;
    private int position = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_fpsj);
        title.setText("扶贫数据");
        getDrawableTxt("ygps_jbqk_selector",mobilejbqk);
        getDrawableTxt("ygps_sjfx_selector",mobilesjfx);
        initFragment();
        initListener();
    }

    private void initListener() {
        // The check runs before the listener is attached, so it does not trigger onCheckedChanged;
        // the first fragment is shown directly below instead.
        rgMain.check(R.id.mobilejbqk);
        MyFrament baseFragment = getFragment(0);
        switchFragment(tempFragment, baseFragment);
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.mobilejbqk:
                        position = 0;
                        break;
                    case R.id.mobilesjfx:
                        position = 1;
                        break;
                    default:
                        position = 0;
                        break;
                }
                MyFrament baseFragment = getFragment(position);
                switchFragment(tempFragment, baseFragment);
            }
        });
    }


    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new JbqkFragment());
        fragments.add(new SjfxFragment());
    }

    private MyFrament getFragment(int position) {
        // Returns null only when the list is empty. Otherwise position must be 0 or 1, matching
        // the two fragments added in initFragment.
        if (fragments != null && fragments.size() > 0) {
            MyFrament baseFragment = fragments.get(position);
            return baseFragment;
        }
        return null;
    }

    private void switchFragment(Fragment fragment, Fragment nextFragment) {
        // Selecting the fragment that is already visible does nothing, which avoids adding it
        // twice.
        if (tempFragment != nextFragment) {
            tempFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // On the first visit the fragment is added to the container; after that it is only
                // shown again. In both paths the previous fragment is hidden in the same
                // transaction.
                if (!nextFragment.isAdded()) {
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    transaction.add(R.id.mFragment, nextFragment).commit();
                } else {
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    transaction.show(nextFragment).commit();
                }
            }
        }
    }


}
