/*
 * Hosts two list fragments in one frame and switches between them from a two-button radio group.
 * onCreate sets the layout and title and styles both buttons. It then builds the fragment list
 * before wiring the listener, because initListener immediately shows the fragment at index 0. Each
 * checked change maps the button id to an index and passes that fragment to switchFragment.
 * switchFragment uses tempFragment as the shared record of the fragment now shown: it hides the
 * old one, then adds the new one the first time and only shows it afterwards, so neither fragment
 * is recreated on later switches.
 */
package com.common.work.ygms.fpda;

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

public class FpdaActivity extends MyFramentActivity{

    @BindView(R.id.mobilejzfpc)
    RadioButton mobilejzfpc;
    @BindView(R.id.mobilejzfph)
    RadioButton mobilejzfph;
    @BindView(R.id.mRadioGroup)
    RadioGroup rgMain;
    //定义index记录tab的索引
    private int position=0;
    /**
     * Fragment currently visible. It is null until the first switch, so that first call hides
     * nothing.
     */
    private Fragment tempFragment;
    /**
     * List order must match the id-to-position mapping in the listener: 0 for mobilejzfpc and 1
     * for mobilejzfph.
     */
    private ArrayList<MyFrament> fragments;
    @BindView(R.id.mFragment)
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_fpda);
        title.setText("扶贫档案");
        getDrawableTxt("ygps_jzfpc_selector", mobilejzfpc);
        getDrawableTxt("ygps_jzfph_selector", mobilejzfph);
        initFragment();
        initListener();
    }
    private void initListener() {
        // The first button is checked before the listener is attached, so this call fires no
        // callback. The first fragment is shown directly on the next lines instead.
        rgMain.check(R.id.mobilejzfpc);
        MyFrament baseFragment=getFragment(0);
        switchFragment(tempFragment,baseFragment);
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.mobilejzfpc:
                        position=0;
                        break;
                    case R.id.mobilejzfph:
                        position=1;
                        break;
                    // Any other id falls back to the first tab.
                    default:
                        position=0;
                        break;
                }
                MyFrament baseFragment=getFragment(position);
                switchFragment(tempFragment,baseFragment);
            }
        });
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new JzfpcFragment());
        fragments.add(new JzfphFragment());
    }
    //从fragments集合中取出对应位置的Fragment，集合为空时返回null
    private MyFrament getFragment(int position) {
        if(fragments!=null&&fragments.size()>0){
            MyFrament baseFragment=fragments.get(position);
            return baseFragment;
        }
        return null;
    }
    /**
     * 切换Fragment，tempFragment保证不会多次加载fragment
     * @param fragment
     * @param nextFragment
     */
    private void switchFragment(Fragment fragment, Fragment nextFragment) {
        // Selecting the tab already shown does nothing, so no redundant transaction is committed.
        // The fragment argument still holds the previous fragment to hide after tempFragment is
        // updated.
        if (tempFragment != nextFragment) {
            tempFragment = nextFragment;
            if (nextFragment != null) {
                // 开启事务
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // 判断nextFragment是否添加
                if (!nextFragment.isAdded()) {
                    // 隐藏当前Fragment
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    //添加Fragment
                    transaction.add(R.id.mFragment, nextFragment).commit();
                } else {
                    // 隐藏当前Fragment
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    // 显示
                    transaction.show(nextFragment).commit();
                }
            }
        }
    }
}
