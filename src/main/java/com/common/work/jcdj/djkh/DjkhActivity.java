/*
 * Hosts the 党建考核 screens: a bottom RadioGroup of three buttons swaps one fragment slot between a
 * platform, a ranking and a rules fragment. The menuid extra picks the starting button, and
 * menuIds lists which ids may be preselected. checkedId and fragmentMap are shared by the setup in
 * onCreate and by the check listener. A broadcast receiver, registered in onCreate and removed in
 * onDestroy, slides the radio group closed or open.
 */
package com.common.work.jcdj.djkh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.common.common.activity.MyFramentActivity;
import com.common.common.utils.Utils;
import com.common.work.jcdj.xczx.RuleFragment;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部放一个Radiogroup+3个RadioButton，监听radiogroup，根据选中的RadioButton的id
 * 从HashMap中获取对应的fragment并显示
 */
public class DjkhActivity extends MyFramentActivity implements RadioGroup.OnCheckedChangeListener{
    private RadioGroup mRadioGroup;
    private RadioButton rbPlat, rbRule, rbRanking;
    private Map<Integer, Fragment> fragmentMap = new HashMap<Integer, Fragment>();
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private Fragment fragment;
    private int mFoldedViewMeasureHeight;
    private int checkedId;
    private List<Integer> menuIdList;
    private IntentFilter intentFilter;
    private ViewChangeReceiver viewChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_djkh);
        title.setText("党建考核");
        // Maps the menuid string to a view id. getFragments and normalFragment both read it, so it
        // must be set before initAllView.
        checkedId = Utils.getViewId(this, getIntent().getStringExtra("menuid"));
        menuIdList = (List)getIntent().getSerializableExtra("menuIds");
        initAllView();

        intentFilter = new IntentFilter();
        intentFilter.addAction("com.view.change");
        viewChangeReceiver = new ViewChangeReceiver();
        registerReceiver(viewChangeReceiver, intentFilter);
    }

    @SuppressLint("WrongViewCast")
    private void initAllView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rbPlat = (RadioButton) findViewById(R.id.mobilewskpNew);
        getDrawableTxt("plat", rbPlat);
        rbRanking = (RadioButton) findViewById(R.id.mobilejfpmNew);
        getDrawableTxt("ranking", rbRanking);
        rbRule = (RadioButton) findViewById(R.id.mobiledjkhjfgz);
        getDrawableTxt("rule", rbRule);


        mRadioGroup.setOnCheckedChangeListener(this);

        // The height is read in a posted runnable because it is only measured after layout.
        // animateOpen later grows the group back to this value.
        mRadioGroup.post(new Runnable() {
            @Override
            public void run() {
                mFoldedViewMeasureHeight = mRadioGroup.getMeasuredHeight();
            }
        });

        fragmentMap = getFragments();
        normalFragment();
        normalRadioButton();

    }

    private void normalRadioButton() {
        // The starting button is checked only if its id appears in menuIds. Checking a button that
        // was not already checked fires onCheckedChanged, which builds a fresh fragment and
        // replaces the one normalFragment just committed.
        for (Integer key : menuIdList) {
            if(key == checkedId){
                ((RadioButton) findViewById(checkedId)).setChecked(true);
                break;
            }
        }

    }

    private void normalFragment() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragment = fragmentMap.get(checkedId); //通过key获取对应的fragment
        transaction.replace(R.id.mFragment, fragment);
        transaction.commit();
    }



    /**
     * Each call creates a new fragment for the current checkedId and overwrites that key, so
     * switching back to a tab never reuses its earlier instance. An id matching none of the cases
     * leaves the map unchanged, and the rules case leaves the title as it was.
     */
    public Map<Integer, Fragment> getFragments() {
        switch (checkedId) {
            case R.id.mobilewskpNew:
                title.setText("网上考评");
                fragmentMap.put(checkedId, new ScorePlatformFragment());
                break;
            case R.id.mobilejfpmNew:
                title.setText("积分排名");
                fragmentMap.put(checkedId, new ScoreRankingFragment());
                break;
            case R.id.mobiledjkhjfgz:
                RuleFragment ruleFragment = new RuleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", "党建考核");
                ruleFragment.setArguments(bundle);
                fragmentMap.put(checkedId, ruleFragment);
                break;

        }
        return fragmentMap;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The shared field is updated first because getFragments reads the field, not this
        // parameter.
        this.checkedId = checkedId;
        getFragments();
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragment = fragmentMap.get(checkedId); //通过key获取对应的fragment
        transaction.replace(R.id.mFragment, fragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(viewChangeReceiver);
    }

    /**
     * True while a drop animation runs. The receiver ignores any broadcast that arrives meanwhile,
     * and each animation's end listener clears the flag.
     */
    boolean isAnimating = false;

    private void animateOpen(final RadioGroup view) {
        // Made visible first so the growing height can be seen. If the receiver fires before the
        // posted measurement, the target height is still 0.
        view.setVisibility(View.VISIBLE);
        final ValueAnimator animator = createDropAnimator(view, 0, mFoldedViewMeasureHeight);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });

        animator.start();
    }

    private void animateClose(final RadioGroup view) {
        int origHeight = view.getHeight();

        final ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only at the end so the group stays visible while it shrinks.
                view.setVisibility(View.GONE);
                isAnimating = false;
            }
        });

        animator.start();
    }

    /**
     * Writes each animated value straight into the view's layout height. For example, closing a
     * 120 px group steps from 120 down to 0, with one layout update per frame.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    class  ViewChangeReceiver extends  BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // viewType 0, which is also the default when the extra is missing, closes the group;
            // any other value opens it.
            int type = intent.getIntExtra("viewType", 0);
            if(isAnimating){
                return;
            }

            isAnimating = true;

            if(type == 0)
                animateClose(mRadioGroup);
            else
                animateOpen(mRadioGroup);
        }
    }
}
