/*
 * Hosts a bar of five radio buttons in a horizontal scroll view, and each button swaps one content
 * fragment into R.id.mFragment. onCreate builds viewList from the parallel id and title arrays and
 * resolves the "menuid" extra to the view id of the starting button. initAllView then sizes the
 * buttons, builds the id-to-fragment map, shows that button's fragment and checks it. A
 * "com.view.change" broadcast, which a list fragment sends while the user drags upward, either
 * collapses (viewType 0) or expands (viewType 1) the bar with a height animation. isAnimating is
 * shared between the receiver and the animator end listeners, and broadcasts that arrive
 * mid-animation are dropped.
 */
package com.common.main.dangyuan.dyfl;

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
import com.common.main.dangyuan.menu.fragment.DJPersonFragment;
import com.common.work.jcdj.jcdj.baseDangjian.fragment.JiCengFragment;
import com.common.work.jcdj.jcdj.baseDangjian.fragment.PartySchoolFragment;
import com.jz.yunfan.R;
import com.syrolia.bean.ViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:党员分类
 */
public class DyflActivity extends MyFramentActivity implements
        RadioGroup.OnCheckedChangeListener {

    private SyncHorizontalScrollView scrollView;
    private RadioGroup mRadioGroup;
    private RadioButton rbJfpm; //积分排名
    private RadioButton rbJfgz; //积分规则
    private RadioButton rbDzdyz; //电子党员证
    private RadioButton rbDnzd; //党内制度
    private RadioButton rbDjdt; //党建动态
    private FragmentTransaction transaction;
    private Fragment fragment;
    private FragmentManager fm;
    /**
     * Keys are the resource ids that Utils.getViewId returns for the viewIds strings; getFragments
     * matches them against R.id constants and onCheckedChanged reads them back.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();
    private int btnWidth;
    private int mFoldedViewMeasureHeight; // 按钮栏展开时的高度
    private List<ViewBean> viewList = null;
    private RefreshListBroadCastReceiver refreshListBr;
    /**
     * Set to true before an animation starts and cleared only in an animator's onAnimationEnd, so
     * it is true for the whole run.
     */
    boolean isAnimating = false;
    /**
     * viewIds and viewTitles are parallel: index i of one pairs with index i of the other when
     * onCreate builds viewList.
     */
    private String[] viewIds = {"mobile_dy_jfpm", "mobile_dy_jfgz",
            "mobile_dy_dzdyz", "mobile_dy_dnzd", "mobile_dy_djdt"};
    private String[] viewTitles = {"积分排名", "积分规则", "电子党员证", "党内制度",
            "党建动态",};
    /**
     * Used for the first fragment and the first checked button; the onCheckedChanged parameter of
     * the same name shadows it and never updates it.
     */
    private int checkedId;//表明从哪几个RadioBtn进入的


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.activity_dy_dyfl);
        String menuType = getIntent().getStringExtra("menu_type");
        String menuId = getIntent().getStringExtra("menuid");

        // menuId is dereferenced in the loop below, so the intent must carry a "menuid" extra.
        checkedId = Utils.getViewId(this, menuId);
        viewList = new ArrayList<>();
        for (int i = 0; i < viewIds.length; i++) {
            ViewBean viewBean = new ViewBean();
            viewBean.setId(viewIds[i]);
            viewBean.setTitle(viewTitles[i]);
            viewList.add(viewBean);
            // The title changes only when menuId equals one of the five ids; otherwise it is left
            // as the base activity set it.
            if (menuId.equals(viewIds[i])) {
                title.setText(viewTitles[i]);
            }
        }

        initAllView();
    }


    private void initAllView() {
        scrollView = (SyncHorizontalScrollView) findViewById(R.id.xczx_scrollview);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        rbJfpm = (RadioButton) findViewById(R.id.mobile_dy_jfpm);
        getDrawableTxt("ranking", rbJfpm);
        rbJfgz = (RadioButton) findViewById(R.id.mobile_dy_jfgz);
        getDrawableTxt("rule", rbJfgz);
        rbDzdyz = (RadioButton) findViewById(R.id.mobile_dy_dzdyz);
        getDrawableTxt("plat", rbDzdyz);
        rbDjdt = (RadioButton) findViewById(R.id.mobile_dy_djdt);
        getDrawableTxt("actvie", rbDjdt);
        rbDnzd = (RadioButton) findViewById(R.id.mobile_dy_dnzd);
        getDrawableTxt("jcdj_tbgz_selector", rbDnzd);

        // The listener is attached before normalRadioButton checks a button, so that programmatic
        // check also runs onCheckedChanged and replaces the fragment a second time.
        mRadioGroup.setOnCheckedChangeListener(this);
        /* UI Updates from the Event Queue*/
        mRadioGroup.post(new Runnable() {
            @Override
            public void run() {
                // An UNSPECIFIED spec of size 0 lets the group report its natural wrap-content
                // height without parent limits.
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mRadioGroup.measure(unspecified, unspecified);
                mFoldedViewMeasureHeight = mRadioGroup.getMeasuredHeight();
            }
        });
        // Hidden right after posting the measurement; the posted runnable measures the bar itself,
        // so the bar height is still available for animateOpen even though it was never laid
        // out.
        mRadioGroup.setVisibility(View.GONE);
        int screenWidth = com.common.common.utils.Utils.getScreenWidth(this);
        // Four buttons fit across the screen and the fifth needs scrolling; for example, a 1080 px
        // screen gives 270 px buttons and a 1350 px row.
        btnWidth = screenWidth / 4;

        // This one LayoutParams object is then shared by all five buttons, so they all get the
        // same width and height.
        RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) rbJfpm.getLayoutParams();
        params.width = btnWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rbJfpm.setLayoutParams(params);

        rbJfgz.setLayoutParams(params);
        rbDzdyz.setLayoutParams(params);
        rbDjdt.setLayoutParams(params);
        rbDnzd.setLayoutParams(params);

        // Needs viewList from onCreate; besides filling the map, getFragments makes each listed
        // button visible.
        fragmentMap = getFragments();   //分别给对应的每个RadioBtn绑定显示页面
        normalFragment();   //默认的界面
        normalRadioButton();    //默认选中的RadioBtn,从咨询过来的进入到对应的条目

        //注册广播
        refreshListBr = new RefreshListBroadCastReceiver();
        registerReceiver(refreshListBr, new IntentFilter("com.view.change"));
    }

    /**
     * 选中默认的RadioButton  当从咨询列表条目点击跳转过来的时候默认选中对应的RadioButton
     */
    private void normalRadioButton() {
        // Stays 0 when no child's id equals checkedId, and in that case no scroll is posted.
        int currentRadioBtn = 0;
        int count = mRadioGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
            if (radioButton.getId() == checkedId) {
                radioButton.setChecked(true);
                currentRadioBtn = i;
                break;
            }
        }

        // 当选中的RadioButton是第四个（position=3）之后的RadioButton的时候将SAHV的位置固定到第三个（position=2）Ra的位置上
        if (currentRadioBtn > 2) {
            // Posted so the scroll runs after the scroll view has been laid out and knows its
            // content width.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(btnWidth * 2, 0);   //参数位移了几个像素点
                }
            });
        }
    }

    /**
     * 默认的加载的Fragment布局
     */
    private void normalFragment() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        // Picks the fragment that getFragments registered under the starting button's id.
        fragment = fragmentMap.get(checkedId);
        transaction.replace(R.id.mFragment, fragment);
        transaction.commit();
    }


    private void loadButton() {

    }

    /**
     * Walks viewList, resolves each id string to a view id, makes that view visible and registers
     * a new fragment instance under it. An id that matches no case gets no entry. The returned map
     * is the same object as the field.
     */
    public Map<Integer, Fragment> getFragments() {
        for (ViewBean viewbean : viewList) {
            int vid = Utils.getViewId(this, viewbean.getId());
            findViewById(vid).setVisibility(View.VISIBLE);

            switch (vid) {
                case R.id.mobile_dy_jfpm:   //党员分类-积分排名
                    fragmentMap.put(vid, new PartyMemberRankingFragment());
                    break;
                case R.id.mobile_dy_jfgz:   //党员分类-积分规则
                    fragmentMap.put(vid, new JfgzFragment());
                    break;
                case R.id.mobile_dy_dzdyz:  //党员分类-电子党员证
                    fragmentMap.put(vid, new DJPersonFragment());
                    break;
                case R.id.mobile_dy_dnzd:   //党员分类-党内制度
                    fragmentMap.put(vid, new PartySchoolFragment());
                    break;
                case R.id.mobile_dy_djdt:   //党员分类-党建动态
                    fragmentMap.put(vid, new JiCengFragment());
                    break;
            }
        }
        return fragmentMap;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragment = fragmentMap.get(checkedId);
        transaction.replace(R.id.mFragment, fragment);
        transaction.commit();
    }

    //item的广播接收
    class RefreshListBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context con, Intent intent) {
            // A missing extra defaults to 0, which means collapse.
            int i = intent.getIntExtra("viewType", 0);
            // Drops the broadcast while an open or close animation is still running.
            if (isAnimating) return;
            isAnimating = true;
            if (i == 0) {
                animateClose(mRadioGroup);
            } else if (i == 1) {
                animateOpen(mRadioGroup);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initAllView.
        unregisterReceiver(refreshListBr);
    }

    /**
     * The group is made visible first so each height change is drawn, then it grows from 0 to the
     * height measured by the posted runnable.
     */
    private void animateOpen(final RadioGroup view) {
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

        // Shrinks from the current laid-out height to 0; the end listener then sets GONE so the
        // bar takes no space.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                isAnimating = false;
            }
        });
        animator.start();
    }

    /**
     * Returns an unstarted animator that writes each interpolated int into the view's layout
     * height; for example, 0 to 120 sets heights rising from 0 to 120. Callers attach their end
     * listener and start it.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override

            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

}
