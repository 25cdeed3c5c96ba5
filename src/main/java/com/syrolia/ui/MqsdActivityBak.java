/*
 * Builds a screen with a row of status tabs over a pager of list fragments. The tabs come either
 * from a serialized list in the launching intent or, when that list is absent, from a menu query
 * whose result arrives in showDetail. Both paths call initFragment for each entry, then build the
 * adapter and select the starting tab in initRadioCurt. Tab changes go through menuIdIndexMap to
 * pick the page. An EventBus update event refreshes every page, and a broadcast collapses or
 * expands the tab row with a height animation.
 */
package com.syrolia.ui;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.common.MenuIds;
import com.common.common.activity.MyFramentActivity;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.dialog.DialogMenuItem;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.common.wediget.SyncHorizontalScrollView;
import com.common.login.utils.CommentUtils;
import com.common.main.adapter.CustomViewPager;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.jz.yunfan.R;
import com.syrolia.adapter.MqsdPagerAdapter;
import com.syrolia.bean.MessageEvent;
import com.syrolia.bean.ViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own tab, click and presenter-view listener, so all of those callbacks land
 * on this instance.
 */
public class MqsdActivityBak extends MyFramentActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, IOperateView {
    private SyncHorizontalScrollView scrollView;
    private RadioGroup tabGroup;
    private CustomViewPager viewPager;
    /**
     * Pages in the order initFragment adds them; the adapter receives this list, so a fragment's
     * position here is its page index.
     */
    private List<Fragment> list;
    /**
     * Each of these holds the latest fragment built for its tab; the pages themselves are reached
     * through list.
     */
    private MqsdFragment dpsFragment; //待派送
    private MqsdFragment ypsFragment; //已派送
    private MqsdFragment ysbFragment; //已上报
    private MqsdFragment dblFragment; //待办理
    private MqsdFragment drlFragment; //待认领
    private MqsdFragment clzFragment; //处理中
    private MqsdFragment ybjFragment; //已办结

    /**
     * A quarter of the screen width, so four tabs fill the visible row; initRadioCurt also scrolls
     * by multiples of it.
     */
    private int btnWidth;

    private RadioButton dpsBtn;
    private RadioButton dpjBtn;
    private RadioButton ypsBtn;
    private RadioButton ysbBtn;
    private RadioButton dblBtn;
    private RadioButton drlBtn;
    private RadioButton clzBtn;
    private RadioButton ybjBtn;

    private MqsdPagerAdapter pagerAdapter;
    /**
     * Maps a tab's view id to its page index; filled only by initFragment, so only tabs taken from
     * the menu data have an entry.
     */
    private Map<Integer, Integer> menuIdIndexMap;

    //请求数据的控制器
    private OperatePresenter mOperatePresenter;

    /**
     * Stays null unless the intent carries "viewList"; initData uses that to choose between the
     * intent path and the server query.
     */
    private List<ViewBean> viewList = null;
    /**
     * View id of the tab to select first; 0 means none has been chosen, and showDetail then takes
     * the first menu entry.
     */
    private int checkId = 0;

    private RefreshListBroadCastReceiver refreshListBr;
    /**
     * Measured height of the tab row, captured after layout; animateOpen grows the row back to
     * this height.
     */
    private int mFoldedViewMeasureHeight;
    private int curretIndex = 0;
    /**
     * Set by the receiver before an animation starts and cleared in its end listener, so
     * broadcasts that arrive mid-animation are dropped.
     */
    boolean isAnimating = false;

    /**
     * Built in showDialog; the dialog's click listener reads lstImageItem by index and then
     * dismisses dmi.
     */
    ArrayList<HashMap<String, Object>> lstImageItem = null;
    DialogMenuItem dmi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_mqsd);
        // initViews must run before initData, because initData fills list and menuIdIndexMap and
        // sets the adapter on viewPager, all of which initViews creates or looks up.
        initViews();
        initData();
        // Registration pairs with the unregister call in onDestroy; until then messageEventBus
        // receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the receiver registered in initViews.
        this.unregisterReceiver(refreshListBr);
    }

    private void initViews() {
        title.setText("民情速递");
        TextView rightTv = (TextView) findViewById(R.id.module_title_right_tv);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);
        rightTv.setText("新增");

        scrollView = (SyncHorizontalScrollView) findViewById(R.id.mqsd_scrollview);
        tabGroup = (RadioGroup) findViewById(R.id.mqsd_tab_group);
        tabGroup.setOnCheckedChangeListener(this);

        // Posting defers the read until after layout, when getMeasuredHeight returns the real
        // height rather than 0.
        tabGroup.post(new Runnable() {
            @Override
            public void run() {
                mFoldedViewMeasureHeight = tabGroup.getMeasuredHeight();
            }
        });
        refreshListBr = new RefreshListBroadCastReceiver();
        // Broadcasts with this action drive the collapse and expand handled by
        // RefreshListBroadCastReceiver.
        this.registerReceiver(refreshListBr, new IntentFilter("com.view.change"));
        dpsBtn = (RadioButton) findViewById(R.id.mobilemsfwdps);
        dpjBtn = (RadioButton) findViewById(R.id.msfwwgydpj);
        ypsBtn = (RadioButton) findViewById(R.id.mobilemsfwyps);
        ysbBtn = (RadioButton) findViewById(R.id.mobilemsfwysb);
        dblBtn = (RadioButton) findViewById(R.id.mobilemsfwdbl);
        drlBtn = (RadioButton) findViewById(R.id.mobilemsfwdrl);
        clzBtn = (RadioButton) findViewById(R.id.mobilemsfwclz);
        ybjBtn = (RadioButton) findViewById(R.id.mobilemsfwybj);

        viewPager = (CustomViewPager) findViewById(R.id.mqsd_viewPager);
        viewPager.setSlidingEnable(false);

        // Icons and checked text colors are looked up by name through reflectResource, not by R
        // ids.
        getDrawable("zmhd_dps_selector", dpsBtn);
        getDrawable("zmhd_dpj_selector", dpjBtn);
        getDrawable("zmhd_yps_selector", ypsBtn);
        getDrawable("zmhd_ysb_selector", ysbBtn);
        getDrawable("zmhd_daiba_selector", dblBtn);
        getDrawable("zmhd_drl_selector", drlBtn);
        getDrawable("zmhd_clz_selector", clzBtn);
        getDrawable("zmhd_ybj_selector", ybjBtn);

        int width = Utils.getScreenWidth(this);
        // For example, a 1080-pixel-wide screen gives btnWidth 270, so four buttons are visible at
        // once.
        btnWidth = width / 4;
        // One LayoutParams object is set on all eight buttons, so any later change to it affects
        // every tab.
        RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) dpsBtn.getLayoutParams();
        layoutParams.width = btnWidth;
        layoutParams.height = RadioGroup.LayoutParams.WRAP_CONTENT;
        dpsBtn.setLayoutParams(layoutParams);
        dpjBtn.setLayoutParams(layoutParams);
        ypsBtn.setLayoutParams(layoutParams);
        ysbBtn.setLayoutParams(layoutParams);
        dblBtn.setLayoutParams(layoutParams);
        drlBtn.setLayoutParams(layoutParams);
        clzBtn.setLayoutParams(layoutParams);
        ybjBtn.setLayoutParams(layoutParams);

        // Both collections are created here, before initData and showDetail add to them.
        list = new ArrayList<Fragment>();
        menuIdIndexMap = new HashMap<Integer, Integer>();
    }

    //动态获取资源文件为维护
    private void getDrawable(String drawableName, RadioButton button) {
        //根据图片名获得Drawable
        Drawable drawableWeiHui = reflectResource.getResApkDrawable(drawableName);
        // Puts the named drawable above the button text as a dp_64 square icon.
        // setCompoundDrawables draws with the bounds set next, so setBounds must run before it.
        float dimension = getResources().getDimension(R.dimen.dp_64);
        drawableWeiHui.setBounds(0, 0, (int) dimension, (int) dimension);
        //绘制矩形尺寸, 顺次为:左, 上, 右, 下
        button.setCompoundDrawables(null, drawableWeiHui, null, null);

        // The first state (-state_checked) matches unchecked buttons and pairs with black_text;
        // checked buttons get the "head_bg" color. The two arrays are read in matching order.
        int[][] states = {new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};

        int[] colors = new int[]{
                getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")
        };
        ColorStateList csl = new ColorStateList(states, colors);
        button.setTextColor(csl);
    }

    private void initData() {
        getIntent().getStringExtra("from");
        // The "menuid" extra is turned into a view id that initRadioCurt later compares with each
        // button's id.
        checkId = Utils.getViewId(this, getIntent().getStringExtra("menuid"));
        String viewListKey = "viewList";
        if (getIntent().getSerializableExtra(viewListKey) != null) {
            // The cast is unchecked; without the extra, viewList stays null and the server path
            // runs.
            viewList = (List<ViewBean>) getIntent().getSerializableExtra("viewList");
        }
        // Intent path: pages are built and the pager is set up at once. Otherwise setup waits for
        // the query result in showDetail.
        if (viewList != null) {
            if (viewList != null && viewList.size() > 0) {
                int size = viewList.size();
                for (int i = 0; i < size; i++) {
                    initFragment(viewList.get(i).getId(), i);
                }
            }
            pagerAdapter = new MqsdPagerAdapter(getSupportFragmentManager(), list, this);
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(pagerAdapter);
            initRadioCurt();
        } else {
            mOperatePresenter = new OperatePresenter<>(this, MenuAll.class);
            getMenu();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The guard skips the lookup while no tabs are mapped. Example: if the menu gave dps then
        // ysb, checking the ysb button maps to index 1 and shows page 1.
        if (menuIdIndexMap != null && menuIdIndexMap.size() > 0) {
            curretIndex = menuIdIndexMap.get(i);
            viewPager.setCurrentItem(curretIndex);
        }
    }

    /**
     * Builds four dialog entries, each with an image, a text and an id, and shows them in a dialog
     * titled "新增".
     */
    public void showDialog() {
        // 生成动态数组，并且转载数据
        lstImageItem = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("ItemImage", R.mipmap.ajzssp);
        mMap.put("ItemText", "爱胶州随手拍");
        mMap.put("ItemId", "ajzssp");
        lstImageItem.add(mMap);

        mMap = new HashMap<String, Object>();
        mMap.put("ItemImage", R.mipmap.bqyjkn);
        mMap.put("ItemText", "帮企业解困难");
        mMap.put("ItemId", "bqyjkn");
        lstImageItem.add(mMap);

        mMap = new HashMap<String, Object>();
        mMap.put("ItemImage", R.mipmap.mssd);
        mMap.put("ItemText", "民情服务上报");
        mMap.put("ItemId", "mqsdsb");
        lstImageItem.add(mMap);

        mMap = new HashMap<String, Object>();
        mMap.put("ItemImage", R.mipmap.mssd);
        mMap.put("ItemText", "组织建设不足");
        mMap.put("ItemId", "");
        lstImageItem.add(mMap);

        dmi = new DialogMenuItem(context, "新增", lstImageItem, new DialogMenuItem.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // A negative index is ignored and leaves the dialog open. Any valid index opens
                // MainAddActivity, whichever entry was picked, and then dismisses the dialog.
                if (index > -1) {
                    HashMap<String, Object> mItem = lstImageItem.get(index);
                    if (mItem != null) {
                        Intent intent = new Intent(context, MainAddActivity.class);
                        startActivity(intent);
                    }
                    dmi.dismiss();
                }
            }
        });
        dmi.show();

    }


    @Override
    public void onClick(View view) {
        // The "新增" text in the title bar opens MainAddActivity directly, without the dialog.
        switch (view.getId()) {
            case R.id.module_title_right_tv:
                Intent intent = new Intent(context, MainAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    //获取菜单所包含的布局
    private void getMenu() {
        // Sends the user id and menu id to the menu-button endpoint. The presenter was built with
        // MenuAll.class, and showDetail casts its result to MenuAll.
        String userid = CommentUtils.getUserid(this);
        String menuid = MenuIds.msfw_zmhd;
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("menuid", menuid);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", params);
    }

    @Override
    public void showDetail(Object o) {
        // With a null result no pages are built and the pager gets no adapter.
        if (o == null) {
            return;
        }
        MenuAll menuAll = (MenuAll) o;
        List<MenuList> menuLists = menuAll.getMenulist();
        if (menuLists != null && menuLists.size() > 0) {
            int length = menuLists.size();
            for (int i = 0; i < length; i++) {
                initFragment(menuLists.get(i).getMenuid(), i);
                // checkId takes the first entry's id only when the intent gave none. Example:
                // entries [drl, clz] with no "menuid" extra make drl the selected tab.
                if (checkId == 0) {
                    checkId = Utils.getViewId(this, menuLists.get(i).getMenuid());
                }
            }
            // The same setup as the intent path in initData: adapter over list, then initial tab
            // selection.
            pagerAdapter = new MqsdPagerAdapter(getSupportFragmentManager(), list, this);
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(pagerAdapter);
            initRadioCurt();
        }
    }

    private void initFragment(String resId, int index) {
        // Records the tab's page index, reveals its button and appends a fragment configured for
        // that tab. Every bundle carries a "url" and a "menuid" for the fragment to use.
        int viewId = Utils.getViewId(this, resId);
        // index is the position this entry's fragment takes in list, which onCheckedChanged passes
        // to setCurrentItem.
        menuIdIndexMap.put(viewId, index);
        findViewById(viewId).setVisibility(View.VISIBLE);
        MqsdDpjListFragment dpjFragment;
        Bundle bundle = new Bundle();
        switch (viewId) {
            case R.id.mobilemsfwdps:
                dpsFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryDpsList");
                bundle.putString("menuid", MenuIds.msfw_dps);
                bundle.putBoolean("show_sort", false);
                dpsFragment.setArguments(bundle);
                list.add(dpsFragment);
                break;
            // This tab uses MqsdDpjListFragment instead of MqsdFragment, and its bundle has no
            // "show_sort" flag.
            case R.id.msfwwgydpj:
                dpjFragment = new MqsdDpjListFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryAssessList");
                bundle.putString("menuid", MenuIds.msfw_dpj);
                dpjFragment.setArguments(bundle);
                list.add(dpjFragment);
                break;
            case R.id.mobilemsfwyps:
                ypsFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryYpsList");
                bundle.putString("menuid", MenuIds.msfw_yps);
                bundle.putBoolean("show_sort", false);
                ypsFragment.setArguments(bundle);
                list.add(ypsFragment);
                break;
            case R.id.mobilemsfwysb:
                ysbFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryMyReportList");
                bundle.putString("menuid", MenuIds.msfw_ysb);
                bundle.putBoolean("show_sort", false);
                ysbFragment.setArguments(bundle);
                list.add(ysbFragment);
                break;
            case R.id.mobilemsfwdbl:
                dblFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryDbList");
                bundle.putString("menuid", MenuIds.msfw_dbl);
                bundle.putBoolean("show_sort", false);
                dblFragment.setArguments(bundle);
                list.add(dblFragment);
                break;
            // "show_sort" is true for the drl, clz and ybj tabs and false for dps, yps, ysb and
            // dbl.
            case R.id.mobilemsfwdrl:
                drlFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryDrlList");
                bundle.putString("menuid", MenuIds.msfw_drl);
                bundle.putBoolean("show_sort", true);
                drlFragment.setArguments(bundle);
                list.add(drlFragment);
                break;
            case R.id.mobilemsfwclz:
                clzFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryClzList");
                bundle.putString("menuid", MenuIds.msfw_clz);
                bundle.putBoolean("show_sort", true);
                clzFragment.setArguments(bundle);
                list.add(clzFragment);
                break;
            case R.id.mobilemsfwybj:
                ybjFragment = new MqsdFragment();
                bundle.putString("url", "mobileZmhd/default.do?method=qryYbjList");
                bundle.putString("menuid", MenuIds.msfw_ybj);
                bundle.putBoolean("show_sort", true);
                ybjFragment.setArguments(bundle);
                list.add(ybjFragment);
                break;
        }
    }


    /**
     * Only showDetail acts on presenter results; this and the other IOperateView callbacks below
     * do nothing here.
     */
    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void doSearch() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoding() {

    }


    @Override
    public void updateErrorView() {

    }

    @Override
    public void updateSuccessView() {

    }

    @Override
    public void updateNoNetView() {

    }

    /**
     * Runs on the main thread. On ACTION_UPDATE every page is refreshed, and any other action is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        String action = event.getEventAction();
        if (MessageEvent.ACTION_UPDATE.equals(action)) {
            MqsdFragment fragment;
            for (int i = 0; i < list.size(); i++) {
                // Pages come from two fragment classes, so each one is checked with instanceof
                // before the cast and the refresh.
                if (list.get(i) instanceof MqsdFragment) {
                    fragment = (MqsdFragment) list.get(i);
                    if (fragment != null)
                        fragment.refresh();
                } else if (list.get(i) instanceof MqsdDpjListFragment) {
                    MqsdDpjListFragment dpjFragment = (MqsdDpjListFragment) list.get(i);
                    if (dpjFragment != null) {
                        dpjFragment.refresh();
                    }
                }
            }
        }
    }

    private void initRadioCurt() {
        // Checks the button whose id equals checkId. That fires onCheckedChanged, which moves the
        // pager to the matching page. With no match, nothing is checked and crut stays 0.
        int size = tabGroup.getChildCount();
        int crut = 0;
        for (int i = 0; i < size; i++) {
            RadioButton btn = (RadioButton) tabGroup.getChildAt(i);
            if (btn.getId() == checkId) {
                btn.setChecked(true);
                crut = i;
                break;
            }
        }
        // A selected tab past index 2 is scrolled into view. With btnWidth 270 the row shifts 540
        // pixels, hiding the first two tab slots. The scroll is posted so it runs after layout.
        if (crut > 2) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(2 * btnWidth, 0);
                }
            });
        }

        // Measured again after initFragment has revealed buttons, so mFoldedViewMeasureHeight
        // matches the filled tab row.
        tabGroup.post(new Runnable() {
            @Override
            public void run() {
                mFoldedViewMeasureHeight = tabGroup.getMeasuredHeight();
            }
        });
    }

    private void animateOpen(final RadioGroup view) {
        // The row must be visible before its height starts growing from 0, or the animation would
        // not show.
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
        // Starts from the current laid-out height and sets the row to GONE only when the height
        // reaches 0.
        final int origHeight = view.getHeight();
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

    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        // Each frame writes the animated int into the view's layout height, which shrinks or grows
        // the row. The animator is returned unstarted so callers can attach an end listener first.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    class RefreshListBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so the tab row closes.
            int type = intent.getIntExtra("viewType", 0); //0 隐藏标签栏  1 显示标签栏
            // While an animation runs, the broadcast is ignored rather than queued.
            if (isAnimating) {
                return;
            }
            isAnimating = true;
            if (type == 0) {
                animateClose(tabGroup);
            } else if (type == 1) {
                animateOpen(tabGroup);
            }
        }

    }
}
