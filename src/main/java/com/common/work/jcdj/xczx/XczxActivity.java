/*
 * Hosts a row of five radio buttons above one fragment container. The "menuid" extra picks the
 * starting button, and each newly checked button swaps in a freshly built fragment for its id.
 * getFragments creates that fragment and stores it in fragmentMap under checkedId, so checkedId
 * must be set before each call. A broadcast with action "com.view.change" folds or unfolds the
 * button row with a height animation. The isAnimating flag drops any broadcast that arrives while
 * an animation runs.
 */
package com.common.work.jcdj.xczx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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
import com.common.common.wediget.SyncHorizontalScrollView;
import com.jz.yunfan.R;
import com.syrolia.bean.ViewBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 乡村振兴
 *
 */
public class XczxActivity extends MyFramentActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Keyed by radio button id; each getFragments call replaces the entry for the current id with
     * a new instance.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();
    private RadioGroup mRadioGroup;
    private FragmentManager fm;
    private FragmentTransaction transaction;
    private Fragment fragment;
    private int checkedId;
    private List<ViewBean> viewList = null;
    private List<Integer> menuIdList;
    private SyncHorizontalScrollView scrollView;
    private int btnWidth;
    /**
     * Full height of the button row, captured after its first layout and used as the target height
     * when unfolding.
     */
    private int mFoldedViewMeasureHeight;
    private RadioButton rbActive,rbForce,rbPlat,rbRanking,rbRule;
    private RefreshListBroadCastReceiver refreshListBr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_xczx);
        title.setText("乡村振兴");
        // The id that Utils.getViewId returns for the "menuid" extra becomes both the button
        // checked at start and the key for the first fragment.
        checkedId = Utils.getViewId(this, getIntent().getStringExtra("menuid"));
        viewList = (List) getIntent().getSerializableExtra("viewList");
        initAllView();

    }

    private void initAllView() {
        scrollView = (SyncHorizontalScrollView) findViewById(R.id.xczx_scrollview);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rbActive = (RadioButton) findViewById(R.id.mobilexczxgzdt);
        getDrawableTxt("actvie", rbActive);
        rbForce = (RadioButton) findViewById(R.id.mobilexczxtbgz);
        getDrawableTxt("jcdj_tbgz_selector", rbForce);
        rbPlat = (RadioButton) findViewById(R.id.mobilejfptNew);
        getDrawableTxt("plat", rbPlat);
        rbRanking = (RadioButton) findViewById(R.id.mobilekpjsNew);
        getDrawableTxt("ranking", rbRanking);
        rbRule = (RadioButton) findViewById(R.id.mobilejfgz);
        getDrawableTxt("rule", rbRule);
        mRadioGroup.setOnCheckedChangeListener(this);
        // Posting defers the read until after layout, when getMeasuredHeight holds the row's real
        // height.
        mRadioGroup.post(new Runnable() {
            @Override
            public void run() {
                mFoldedViewMeasureHeight = mRadioGroup.getMeasuredHeight();
            }
        });
        int screenWidth = Utils.getScreenWidth(this);
        // Each button is a quarter of the screen wide, so four fit and the fifth needs scrolling;
        // on a 1080 px screen each is 270 px and the row is 1350 px.
        btnWidth = screenWidth / 4;
        // One LayoutParams object is shared by all five buttons, so they all get the same width.
        RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) rbActive.getLayoutParams();
        params.width = btnWidth;
        params.height = RadioGroup.LayoutParams.WRAP_CONTENT;
        rbActive.setLayoutParams(params);
        rbForce.setLayoutParams(params);
        rbPlat.setLayoutParams(params);
        rbRanking.setLayoutParams(params);
        rbRule.setLayoutParams(params);
        // getFragments fills the map in place and returns that same map.
        fragmentMap = getFragments();
        normalFragment();
        // Runs after normalFragment and after the listener is set. If the button was not already
        // checked, checking it here also fires onCheckedChanged, which builds and commits a second
        // fragment for the same id.
        normalRadioButton();
        refreshListBr = new RefreshListBroadCastReceiver();
        registerReceiver(refreshListBr, new IntentFilter("com.view.change"));
    }

    private void normalRadioButton() {
        int crut = 0;
        int btnCount = mRadioGroup.getChildCount();
        for(int i=0;i<btnCount;i++){
            RadioButton btn  = (RadioButton)mRadioGroup.getChildAt(i);
            if (btn.getId() == checkedId){
                btn.setChecked(true);
                crut = i;
                break;
            }
        }

        // Buttons at index 3 or 4 start out of view. Scrolling by two button widths (540 px for
        // 270 px buttons) brings them in, and post waits until the scroll view is laid out.
        if (crut>2){
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(btnWidth*2,0);
                }
            });
        }
    }

    private void normalFragment() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragment = fragmentMap.get(checkedId);
        transaction.replace(R.id.mFragment,fragment);
        transaction.commit();
    }

    public Map<Integer,Fragment> getFragments(){
        // Two of the cases also change the activity title; the others leave the title that is
        // already shown.
        switch (checkedId){
            case R.id.mobilexczxgzdt: {
                fragmentMap.put(checkedId,new ThemeFragment());
                break;
            }
            case R.id.mobilexczxtbgz: {
                fragmentMap.put(checkedId,new TbgzFragment());
                break;
            }
            case R.id.mobilekpjsNew: {
                title.setText("考评纪实");
                fragmentMap.put(checkedId,new RankingFragment());
                break;
            }
            case R.id.mobilejfgz:{
                // Only this tab passes arguments: a "title" that the rule fragment can read.
                RuleFragment fragment = new RuleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title","乡村振兴");
                fragment.setArguments(bundle);
                fragmentMap.put(checkedId,fragment);
                break;
            }
            case R.id.mobilejfptNew:{
                title.setText("积分平台");
                fragmentMap.put(checkedId,new PlatFragment());
                break;
            }


        }

        return fragmentMap;
    }

    private void loadButton(){

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // checkedId is updated first because getFragments switches on it.
        this.checkedId = i;
        getFragments();
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragment = fragmentMap.get(i);
        transaction.replace(R.id.mFragment,fragment);
        transaction.commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshListBr);
    }

    /**
     * 接受view显示广播接收器
     */
    class RefreshListBroadCastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "viewType" extra reads as 0 and folds the row.
            int type = intent.getIntExtra("viewType", 0);
            // Broadcasts are ignored while an animation runs; the end listeners reset the flag.
            if(isAnimating)
                return;
            isAnimating = true;
            if(type==0){
                animateClose(mRadioGroup);
            }else if(type==1){
                animateOpen(mRadioGroup);
            }

        }

    }

    private void animateOpen(RadioGroup view) {
        // Made visible before growing, since a folded row was set to GONE.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, mFoldedViewMeasureHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        animator.start();
    }

    private void animateClose(final RadioGroup view) {
        // Folding starts from the current laid-out height, not the stored one.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After shrinking to 0 the row is also hidden, so it takes no space.
                view.setVisibility(View.GONE);
                isAnimating = false;
            }
        });
        animator.start();
    }

    /**
     * Animates the view's layout height from start to end, applying each int frame value as the
     * new LayoutParams height; folding a 120 px row steps the height from 120 down to 0.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Shared by the receiver and both animations: set when an animation starts and cleared in its
     * end listener.
     */
    boolean isAnimating = false;
}
