/*
 * Shows one of two tab fragments under a radio group, and collapses or expands that group with a
 * height animation when a broadcast arrives. onCreate turns the "menuid" extra into the first
 * checkedId. initViews then styles the two radio buttons, records the group's measured height
 * after layout, registers the "com.view.change" receiver and asks the presenter for the role's
 * menu and button lists. The reply arrives in showDetail, which may reveal the title-bar button
 * and only then builds, shows and checks the tab for checkedId. Later tab changes reuse
 * fragmentMap, so each tab's fragment is created once per map entry.
 */
package com.common.work.call;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.common.MenuIds;
import com.common.common.activity.MainContentActivity;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.main.domian.ButtonList;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.work.call.fragment.CallResponseListFragment;
import com.common.work.call.fragment.ListManageFragment;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallResponseActivity extends MainContentActivity implements
        RadioGroup.OnCheckedChangeListener, IOperateView {

    private RadioGroup mRadioGroup;
    private FragmentManager fm;
    private FragmentTransaction transaction;
    /**
     * View ID of the selected tab; it keys fragmentMap and is overwritten on every tab change.
     */
    private int checkedId;
    private Fragment fragment;

    /**
     * Maps a radio button ID to its fragment; getFragments fills it lazily.
     */
    private Map<Integer, Fragment> fragmentMap = new HashMap<>();

    private List<ButtonList> buttonLists;
    private List<MenuList> menuList = null;

    private OperatePresenter mOperatePresenter;
    private int btnWidth;
    private ViewChangeReceiver refreshListBr;
    /**
     * Full height of the radio group, taken after first layout; animateOpen grows the group back
     * to this value.
     */
    private int mFoldedViewMeasureHeight;
    private RadioButton xyptBtn;
    private RadioButton qdglBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_call_response);
        title.setText("街呼市应");
        // The tab shown first is chosen by this value, so it has to equal one of the radio button
        // IDs that getFragments handles.
        checkedId = Utils.getViewId(this, getIntent().getStringExtra("menuid"));
        initViews();
    }

    private void initViews() {
        mOperatePresenter = new OperatePresenter(this, MenuAll.class);
        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        xyptBtn = (RadioButton) findViewById(R.id.mobileyhbyNew);
        getDrawableTxt1("xypt", xyptBtn);
        qdglBtn = (RadioButton) findViewById(R.id.mobilegzqdNew);
        getDrawableTxt1("qdgl", qdglBtn);
        mRadioGroup.setOnCheckedChangeListener(this);
        // post runs after layout, so getMeasuredHeight gives the real height rather than the 0 it
        // would give during onCreate.
        mRadioGroup.post(new Runnable() {
            @Override
            public void run() {
                mFoldedViewMeasureHeight = mRadioGroup.getMeasuredHeight();
            }
        });
        refreshListBr = new ViewChangeReceiver();
        // Unregistered in onDestroy; its broadcasts drive the collapse and expand animations.
        registerReceiver(refreshListBr, new IntentFilter("com.view.change"));
        searchData();
    }

    /**
     * Puts the resource drawable above the text in a dp_64 square. setBounds is needed because
     * setCompoundDrawables, unlike the WithIntrinsicBounds variant, does not size the drawable
     * itself.
     */
    public void getDrawableTxt1(String imgeName, TextView button) {
        Drawable userDrawable = reflectResource.getResApkDrawable(imgeName);
        userDrawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_64), (int) getResources().getDimension(R.dimen.dp_64));
        button.setCompoundDrawables(null, userDrawable, null, null);
        // ColorStateList takes the first matching entry, so the negated state_checked gives
        // black_text to unchecked buttons and the second entry gives "head_bg" to checked ones.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")
        };
        ColorStateList csl = new ColorStateList(states, colors);
        button.setTextColor(csl);
    }

    @Override
    public void searchData() {
        // The presenter answers asynchronously through showDetail.
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);
        params.put("menuid", MenuIds.msfw_xhxy_xypt);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", params);
    }

    private void normalRadioButton() {
        int size = mRadioGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            RadioButton btn = (RadioButton) mRadioGroup.getChildAt(i);
            // Checking the button also fires onCheckedChanged, which finds the fragment already in
            // fragmentMap and replaces it with that same instance.
            if (btn.getId() == checkedId) {
                btn.setChecked(true);
                break;
            }
        }
    }

    /**
     * Needs getFragments to have run first, because it only reads the fragment for checkedId from
     * the map.
     */
    private void normalFragment() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragment = fragmentMap.get(checkedId);
        transaction.replace(R.id.mFragment, fragment);
        transaction.commit();
    }


    /**
     * Creates a fragment only for the current checkedId, overwriting any earlier one for that ID;
     * any other ID leaves the map unchanged. It returns the same map instance.
     */
    public Map<Integer, Fragment> getFragments() {
        switch (checkedId) {
            case R.id.mobileyhbyNew:
                fragmentMap.put(checkedId, new CallResponseListFragment());
                break;
            case R.id.mobilegzqdNew:
                fragmentMap.put(checkedId, new ListManageFragment());
                break;
        }
        return fragmentMap;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The parameter shadows the field, so it is copied before getFragments reads the field.
        this.checkedId = checkedId;
        // A fragment is created only on a tab's first visit; afterwards the cached instance is
        // shown again.
        if (fragmentMap.get(checkedId) == null) getFragments();
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        fragment = fragmentMap.get(checkedId);
        transaction.replace(R.id.mFragment, fragment);
        transaction.commit();
    }

    /**
     * 标题栏右侧按钮点击监听器
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.module_title_right_tv) {
                Intent intent = new Intent(context, CallResponseAddActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshListBr);
    }

    @Override
    public void showDetail(Object detailBean) {
        // A null reply leaves the screen with no fragment shown.
        if (detailBean == null) return;
        MenuAll all = (MenuAll) detailBean;
        buttonLists = all.getButtonlist();
        menuList = all.getMenulist();
        if (buttonLists != null) {
        for (ButtonList b : buttonLists) {
                // The title-bar button appears only when the role's button list holds
                // "mobilexypthj".
                if ("mobilexypthj".equals(b.getButtonid())) {
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setOnClickListener(onClickListener);
                    rightTv.setText("呼叫");
                }
            }
        }
        // Runs on every reply, so each searchData call creates a fresh fragment for the current
        // tab.
        fragmentMap = getFragments();
        normalFragment();
        normalRadioButton();
    }

    @Override
    public void saveSuccess(ResultCustom resultC) {

    }

    @Override
    public void deleteSuccess() {

    }

    /**
     * Set in onReceive and cleared in each animation's end listener, so only one height animation
     * runs at a time.
     */
    boolean isAnimating = false;

    class ViewChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context con, Intent intent) {
            // A missing "viewType" defaults to 0, which collapses the group; 1 expands it.
            int type = intent.getIntExtra("viewType", 0);
            // Broadcasts that arrive during an animation are dropped, not queued.
            if (isAnimating) return;
            isAnimating = true;
            if (type == 0) { //滑动
                animateClose(mRadioGroup);
            } else if (type == 1) {
                animateOpen(mRadioGroup);
            }
        }
    }

    private void animateOpen(final RadioGroup view) {
        view.setVisibility(View.VISIBLE);
        // The view is made VISIBLE first so the height growing from 0 to the recorded height can
        // be seen.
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
        // Starts from the current on-screen height, for example 120 down to 0. GONE is set only at
        // the end, so the shrink is visible.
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
     * Each frame writes the animated int into the view's layout height and reapplies the params,
     * which makes the view lay out again at that height.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
