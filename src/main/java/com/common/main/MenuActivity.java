/*
 * Main screen that shows home, service and map fragments in one frame layout and switches between
 * them from a bottom radio-button tab bar. onCreate loads skinned icons and colours through
 * ReflectResource, starts the update service and push registration, then asks OperatePresenter for
 * the tab menu. The presenter's result comes back through showDetail, which decides which tabs are
 * visible. Tab changes and banner "more" clicks run a hide-all-then-show-or-add transaction on the
 * fragment fields, which hold every fragment created or restored so far. A static handler
 * implements press-back-twice-to-exit with a 1.5 second window.
 */
package com.common.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.common.common.activity.MainContentActivity;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.listener.BannerClickListener;
import com.common.common.utils.ReflectResource;
import com.common.common.utils.Utils;
import com.common.login.AutoUpdateService;
import com.common.login.utils.CommentUtils;
import com.common.main.dangyuan.menu.fragment.DJMapFragment;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.jz.yunfan.R;
import com.garsadex.sdk.SFMobileSecuritySDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面
 *
 */
public class MenuActivity extends MainContentActivity implements BannerClickListener,
        RadioGroup.OnCheckedChangeListener, IOperateView {

    /**
     * Bound in initViews. showDetail sets their visibility, and onClickMore reads tabService's
     * visibility to decide which tab to check.
     */
    RadioButton tabHome;
    RadioButton tabService;
    RadioButton tabGrid;
    RadioButton tabResponse;
    RadioGroup tabBar;

    FrameLayout frameLayout;


    /**
     * Created lazily on first selection and afterwards only hidden and shown, so each keeps its
     * state across tab switches; null means not yet added.
     */
    private HomeFragment frHome;
    private ServiceFragment frService;
    private DJMapFragment frMap;

    private FragmentManager manager;
    private FragmentTransaction transaction;

    /**
     * Static so the static MyHandler can read and reset it; true only between a first back press
     * and the reset message 1.5 seconds later.
     */
    protected static boolean isExit = false;
    /**
     * Static so the handler can post its own delayed reset message; replaced on each onCreate.
     */
    static MyHandler myHandler;

    /**
     * Relative endpoint queried by getMenuTab; the presenter built in initViews parses the
     * response into MenuAll.
     */
    private String actionUrl = "mobileSys/default.do?method=getHomePageInfo";
    private OperatePresenter mPresenterLogin;
    /**
     * Holds the entries of the last response that matched a known tab id; rebuilt on every
     * showDetail, where only its size is read afterwards.
     */
    private List<MenuList> menuLists = new ArrayList<>();

    /**
     * Must be set before initViews, because the getDrawableTxt methods read icons and colours
     * through it.
     */
    private ReflectResource reflectResource;


    /**
     * Order matters: reflectResource must exist before initViews, and initViews must create
     * mPresenterLogin before searchData calls getMenuTab, which uses the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        reflectResource = Utils.saveSkinData(this, this);
        myHandler = new MyHandler(this);
        //更新服务
        Intent intent = new Intent(MenuActivity.this, AutoUpdateService.class);
        startService(intent);

        initViews();
        // 百度推送
        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        searchData();
    }

    /**
     * Runs the base refresh and then requests the tab menu again, so each refresh can change which
     * tabs are shown.
     */
    @Override
    public void searchData() {
        super.searchData();
        getMenuTab();
    }

    /**
     * Queries the menu entries under the fixed menu id for the current user; the presenter answers
     * through showDetail with a MenuAll.
     */
    private void getMenuTab() {
        String userid = CommentUtils.getUserid(context);
        String menuid = "mobiletab";
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("menuid", menuid);
        mPresenterLogin.query(actionUrl, params);
    }

    /**
     * The home tab is checked before the listener is attached, so no onCheckedChanged fires for
     * it; initFragment adds the home fragment instead.
     */
    private void initViews() {
        layoutTitle.setVisibility(View.GONE);
        mPresenterLogin = new OperatePresenter(this, MenuAll.class);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        tabHome = (RadioButton) findViewById(R.id.mobiletabyfsy);
        tabService = (RadioButton) findViewById(R.id.mobiletabmsfw);
        tabGrid = (RadioButton) findViewById(R.id.mobiletabwggl);
        tabBar = (RadioGroup) findViewById(R.id.tab_bar);
        tabResponse = (RadioButton) findViewById(R.id.mobiletabxhxy);
        // The helpers differ only in icon bounds: 34x26 dp for the response and home tabs, 31x27
        // for service and 25x25 for map.
        getDrawableTxt1("response_selector", (RadioButton) findViewById(R.id.mobiletabxhxy));
        getDrawableTxt1("home_selector", (RadioButton) findViewById(R.id.mobiletabyfsy));
        getDrawableTxt2("service_selector", (RadioButton) findViewById(R.id.mobiletabmsfw));
        getDrawableTxt3("map_selector", (RadioButton) findViewById(R.id.mobiletabwggl));
        tabHome.setChecked(true);
        tabBar.setOnCheckedChangeListener(this);
        initFragment();
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so they are set first. The text gets a
     * two-state colour list: the black text colour when unchecked and the skin's head_bg colour
     * when checked.
     */
    public void getDrawableTxt1(String src, RadioButton rb) {
        Drawable d1 = reflectResource.getResApkDrawable(src);
        d1.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_34), (int) getResources().getDimension(R.dimen.dp_26));
        rb.setCompoundDrawables(null, d1, null, null);
        // ColorStateList picks the first row that matches, and rows pair by index with colors, so
        // the two arrays must stay in the same order.
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked},};
        int[] colors = {getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")};
        ColorStateList cSL = new ColorStateList(states, colors);
        rb.setTextColor(cSL);
    }

    /**
     * Same as getDrawableTxt1 with a 31x27 dp icon, used for the service tab.
     */
    public void getDrawableTxt2(String src, RadioButton rb) {
        Drawable d1 = reflectResource.getResApkDrawable(src);
        d1.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_31), (int) getResources().getDimension(R.dimen.dp_27));
        rb.setCompoundDrawables(null, d1, null, null);
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked},};
        int[] colors = {getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")};
        ColorStateList cSL = new ColorStateList(states, colors);
        rb.setTextColor(cSL);
    }

    /**
     * Same as getDrawableTxt1 with a 25x25 dp icon, used for the map tab.
     */
    public void getDrawableTxt3(String src, RadioButton rb) {
        Drawable d1 = reflectResource.getResApkDrawable(src);
        d1.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_25), (int) getResources().getDimension(R.dimen.dp_25));
        rb.setCompoundDrawables(null, d1, null, null);
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked},};
        int[] colors = {getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")};
        ColorStateList cSL = new ColorStateList(states, colors);
        rb.setTextColor(cSL);
    }

    /**
     * After a restore, the fragment manager already holds the fragments, so they are picked up by
     * type instead of being recreated. Without this, a second HomeFragment would be stacked in the
     * frame. A fresh home fragment is added only when none exists, which makes home the first
     * visible page.
     */
    private void initFragment() {
        manager = getSupportFragmentManager();
        List<Fragment> restored = manager.getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof HomeFragment) {
                    frHome = (HomeFragment) f;
                } else if (f instanceof ServiceFragment) {
                    frService = (ServiceFragment) f;
                } else if (f instanceof DJMapFragment) {
                    frMap = (DJMapFragment) f;
                }
            }
        }
        if (frHome != null) {
            return;
        }
        transaction = manager.beginTransaction();
        frHome = new HomeFragment();
        transaction.add(R.id.frame_layout, frHome);
        transaction.commit();
    }

    private int getDrawable(String name) {
        return reflectResource.getDrawableId(name);
    }

    /**
     * Back is consumed and routed to the handler, which either shows the exit toast or finishes;
     * other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                myHandler.sendEmptyMessage(0);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each case hides every existing fragment and then shows the target, or adds it on first use,
     * in one transaction, so after commit only the target is visible.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        FragmentTransaction ft;
        switch (id) {
            // The response and service tabs share the same ServiceFragment and differ only in the
            // title put in its arguments.
            case R.id.mobiletabxhxy:
                ft = manager.beginTransaction();
                hideAll(ft);
                if (frService != null) {
                    ft.show(frService);
                } else {
                    frService = new ServiceFragment();
                    ft.add(R.id.frame_layout, frService);
                }
                // Arguments are replaced on every switch with isImgClick false and an empty imgId,
                // which clears any id that onClickMore set earlier.
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isImgClick", false);
                bundle1.putString("imgId", "");
                bundle1.putString("title","一呼必应");
                frService.setArguments(bundle1);
                ft.commit();
                break;
            case R.id.mobiletabmsfw:
                ft = manager.beginTransaction();
                hideAll(ft);
                if (frService != null) {
                    ft.show(frService);
                } else {
                    frService = new ServiceFragment();
                    ft.add(R.id.frame_layout, frService);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isImgClick", false);
                bundle.putString("imgId", "");
                bundle.putString("title","民生服务");
                frService.setArguments(bundle);
                ft.commit();
                break;
            case R.id.mobiletabyfsy:
                ft = manager.beginTransaction();
                hideAll(ft);
                if (frHome != null) {
                    ft.show(frHome);
                } else {
                    frHome = new HomeFragment();
                    ft.add(R.id.frame_layout, frHome);
                }
                ft.commit();
                break;
            case R.id.mobiletabwggl:
                ft = manager.beginTransaction();
                hideAll(ft);
                if (frMap != null) {
                    ft.show(frMap);
                } else {
                    frMap = new DJMapFragment();
                    ft.add(R.id.frame_layout, frMap);
                }
                ft.commit();
                break;
            default:
                break;
        }
    }

    /**
     * Hides whichever of the three fragments exist; null ones were never added and are skipped.
     */
    private void hideAll(FragmentTransaction ft) {
        if (ft == null) {
            return;
        }
        if (frHome != null) {
            ft.hide(frHome);
        }
        if (frService != null) {
            ft.hide(frService);
        }
        if (frMap != null) {
            ft.hide(frMap);
        }

    }

    /**
     * Rebuilds menuLists from the response and reveals the tab for each matched entry. The
     * response and service tabs exclude each other: each is shown only while the other is gone, so
     * when both start hidden, the one listed first wins. If fewer than three entries match,
     * including a null or empty response, service, home and map are forced visible. For example, a
     * response with only home and map gives size 2, so service appears too.
     */
    @Override
    public void showDetail(Object obj) {
        MenuAll menuAll = (MenuAll) obj;
        menuLists.clear();
        if (menuAll != null) {
            List<MenuList> menulist = menuAll.getMenulist();
            if (menulist != null && menulist.size() > 0) {
                for (MenuList menuList : menulist) {
                    // Resolves the menu id string to a view id by name, so menu ids must match the
                    // tab button id names; unmatched ids fall to default and are ignored.
                    int vId = Utils.getViewId(context, menuList.getMenuid());
                    switch (vId) {
                        case R.id.mobiletabxhxy:
                            menuLists.add(menuList);
                            if (tabService.getVisibility() == View.GONE) {
                                tabResponse.setVisibility(View.VISIBLE);
                            }
                            break;
                        case R.id.mobiletabmsfw:
                            menuLists.add(menuList);
                            if (tabResponse.getVisibility() == View.GONE) {
                                tabService.setVisibility(View.VISIBLE);
                            }
                            break;
                        case R.id.mobiletabyfsy:
                            menuLists.add(menuList);
                            tabHome.setVisibility(View.VISIBLE);
                            break;
                        case R.id.mobiletabwggl:
                            menuLists.add(menuList);
                            tabGrid.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        int i = 3;
        if (menuLists.size() < i) {
            tabService.setVisibility(View.VISIBLE);
            tabHome.setVisibility(View.VISIBLE);
            tabGrid.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This screen takes no action on save or delete results.
     */
    @Override
    public void saveSuccess(ResultCustom resultInfo) {

    }

    @Override
    public void deleteSuccess() {

    }

    /**
     * Static, with a weak reference, so pending delayed messages do not keep a finished activity
     * alive. Message 0 is a back press. The first press sets isExit, shows a toast and schedules
     * message 1 in 1500 ms to clear the flag. A second press inside that window clears the push
     * channel id, logs out of the security SDK and finishes the activity.
     */
    private static class MyHandler extends Handler {
        WeakReference<Activity> mWeakActivity;

        public MyHandler(Activity activity) {
            mWeakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity is gone, every message, including the reset, is dropped.
            Activity mActivity = mWeakActivity.get();
            if (mActivity != null) {
                switch (msg.what) {
                    case 0:
                        if (!isExit) {
                            isExit = true;
                            //1.5秒后重置退出状态
                            myHandler.sendEmptyMessageDelayed(1, 1500);
                            Toast.makeText(mActivity, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                        } else {
                            AppContext.push_channel_id = "";
                            SFMobileSecuritySDK.getInstance().logout();
                            mActivity.finish();
                        }
                        break;
                    case 1:
                        isExit = false;
                        break;
                }
            }
        }
    }

    /**
     * Set from outside through setOnClick. When present, onClickMore passes the clicked id to it
     * instead of putting it in ServiceFragment's arguments.
     */
    private OnTitleClickListener listener;

    public interface OnTitleClickListener {
        public void onTitleClick(String id);
    }

    public void setOnClick(OnTitleClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击更多时切换到服务页，并传入对应的 id
     *
     * @param id
     */
    @Override
    public void onClickMore(String id) {
        // With a listener, the id goes to the listener and the tab bar child at index 1 is checked
        // when service is visible, otherwise index 0. Without one, the id goes into
        // ServiceFragment's arguments with isImgClick true, and the service tab is checked, or the
        // response tab when service is hidden.
        RadioButton tabHome;
        if (listener != null) {
            listener.onTitleClick(id);
            if (tabService.getVisibility() == View.VISIBLE) {
                // Indices 1 and 0 follow the child order in the layout, so reordering the tab bar
                // changes which tab is checked here.
                tabHome = (RadioButton) tabBar.getChildAt(1);
                tabHome.setChecked(true);
            } else {
                tabHome = (RadioButton) tabBar.getChildAt(0);
                tabHome.setChecked(true);
            }
            FragmentTransaction ft = manager.beginTransaction();
            hideAll(ft);
            if (frService != null) {
                ft.show(frService);
            } else {
                frService = new ServiceFragment();
                ft.add(R.id.frame_layout, frService);
            }
            ft.commit();
        } else {
            if (tabService.getVisibility() == View.VISIBLE) {
                // setChecked fires onCheckedChanged synchronously, which commits its own switch
                // and sets arguments with isImgClick false. The arguments set below come
                // afterwards and replace them, so the image id reaches the fragment.
                tabService.setChecked(true);
                FragmentTransaction ft = manager.beginTransaction();
                hideAll(ft);
                if (frService != null) {
                    ft.show(frService);
                } else {
                    frService = new ServiceFragment();
                    ft.add(R.id.frame_layout, frService);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isImgClick", true);
                bundle.putString("imgId", id);
                frService.setArguments(bundle);
                ft.commit();
            } else {
                tabResponse.setChecked(true);
                FragmentTransaction ft = manager.beginTransaction();
                hideAll(ft);
                if (frService != null) {
                    ft.show(frService);
                } else {
                    frService = new ServiceFragment();
                    ft.add(R.id.frame_layout, frService);
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isImgClick", true);
                bundle.putString("imgId", id);
                frService.setArguments(bundle);
                ft.commit();
            }
        }
    }

}
