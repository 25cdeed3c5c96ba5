/*
 * Shows a row of service tabs above a swipe-locked pager, and a menu query for the current user
 * decides which tabs and pages appear. onAttach hands a title-click listener to the host
 * MenuActivity, and onCreateView finds the views. onActivityCreated reads the arguments, creates
 * the five candidate page fragments and sends the query. The result reaches showDetail, where
 * initMenu reveals each returned tab, appends its page and maps the tab's view id to that page
 * index in menuIdIndexMap before installing the adapter. Every tab check goes through
 * onCheckedChanged, which reads that map to move the pager.
 */
package com.common.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.common.wediget.SyncHorizontalScrollView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.work.call.fragment.CallResponsFragment;
import com.common.work.jcdj.adapter.VPAdapter;
import com.common.work.jcdj.jcdj.view.ViewPagerLock;
import com.jz.yunfan.R;
import com.syrolia.ui.BmrxFragment;
import com.syrolia.ui.ZccxFragment;
import com.syrolia.ui.ZmhdFragment;
import com.syrolia.ui.ZsjzFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceFragment extends MyFrament implements IOperateView, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.title_rl)
    View titleRl;
    @BindView(R.id.zhiyin_ui)
    View zhiyinUi;
    private ViewPagerLock viewPagerLock;// 上方可以被禁用的viewpager
    /**
     * Created in onActivityCreated with MenuAll.class; showDetail casts whatever it delivers to
     * MenuAll.
     */
    private OperatePresenter mOperatePresenter;
    /**
     * Pages in pager order, filled only by initMenu in the order the menu entries arrive, then
     * handed to the adapter.
     */
    private List<Fragment> list;
    private VPAdapter adapter;

    //tab
    private RadioGroup tabGroup;
    private RadioButton xhxyBtn;
    private RadioButton zmhdBtn;
    private RadioButton zsjzBtn;
    private RadioButton zccxBtn;
    private RadioButton bmrxBtn;
    private SyncHorizontalScrollView scrollView1;
    private SyncHorizontalScrollView scrollView2;
    //各页面的fragment对象
    private CallResponsFragment xhxyFragment;
    private ZmhdFragment zmhdFragment;
    private ZsjzFragment zsjzFragment;
    private ZccxFragment zccxFragment;
    private BmrxFragment bmrxFragment;
    //记录菜单的view id和其对应的页面index
    private Map<Integer, Integer> menuIdIndexMap = new HashMap<>();


    /**
     * Read from the arguments; when true, showDetail opens the tab named by imgId instead of the
     * first visible one.
     */
    private boolean isImgClick = false;
    private String imgId = "";
    /**
     * Registered with the host in onAttach so a title tap can jump to the tab whose view id
     * matches the given id; ids with no recorded page are ignored.
     */
    private MenuActivity.OnTitleClickListener myOnClick = new MenuActivity.OnTitleClickListener() {
        @Override
        public void onTitleClick(String id) {
            int viewId = Utils.getViewId(getContext(), id);
            if (menuIdIndexMap.get(viewId) != null) {
                // Checking the requested tab fires onCheckedChanged, which moves the pager;
                // setCurrentItem below then repeats that with the same index.
                tabGroup.check(viewId);
                int index = menuIdIndexMap.get(viewId);
                viewPagerLock.setCurrentItem(index);
            }
        }
    };

    public static ServiceFragment newInstance(String title) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString("name", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The context is cast to MenuActivity, so attaching to any other host throws
        // ClassCastException.
        super.onAttach(context);
        ((MenuActivity) context).setOnClick(myOnClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_service);
        // initView runs after setMyContentView and searches mainContent, while the view returned
        // to the system is messageLayout.
        initView(mainContent);
        titleRl.setBackgroundColor(themeColor);
        getDrawableTxt("xhxy_selector",xhxyBtn);
        getDrawableTxt("msfw_zmhd_selector",zmhdBtn);
        getDrawableTxt("msfw_zsjz_selector",zsjzBtn);
        getDrawableTxt("msfw_zccx_selector",zccxBtn);
        getDrawableTxt("msfw_bmrx_selector",bmrxBtn);
        return messageLayout;
    }

    private void initView(View mView) {
        viewPagerLock = (ViewPagerLock) mView.findViewById(R.id.content_viewpager);
        //tab
        tabGroup = (RadioGroup) mView.findViewById(R.id.msfw_tab_group);
        // The listener is set before any tab is checked, so every later check, including those
        // made in showDetail, reaches onCheckedChanged.
        tabGroup.setOnCheckedChangeListener(this);
        xhxyBtn = (RadioButton) mView.findViewById(R.id.mobilexhxy);
        zmhdBtn = (RadioButton) mView.findViewById(R.id.mobilezmhd);
        zsjzBtn = (RadioButton) mView.findViewById(R.id.mobilezsjz);
        zccxBtn = (RadioButton) mView.findViewById(R.id.mobilezccx);
        bmrxBtn = (RadioButton) mView.findViewById(R.id.mobilebmrx);
        scrollView1 = (SyncHorizontalScrollView) mView.findViewById(R.id.scrollView1);
        scrollView2 = (SyncHorizontalScrollView) mView.findViewById(R.id.scrollView2);

        // Each scroll view is given the other, pairing the two tab strips.
        scrollView1.setScrollView(scrollView2);
        scrollView2.setScrollView(scrollView1);
        zhiyinUi.setOnClickListener(this);
        // The guide overlay shows while the stored counter is at most 2, and the counter must
        // parse as an integer or parseInt throws NumberFormatException. Each dismissal in onClick
        // adds one, so a stored 2 shows the guide once more and the resulting 3 keeps it hidden
        // afterwards.
        if (Integer.parseInt(CommentUtils.getMsfwtimes(context)) <= 2) {
            zhiyinUi.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = mainContent;
        view.findViewById(R.id.btn_back).setVisibility(View.GONE);
        TextView title = (TextView) view.findViewById(R.id.title);
        mOperatePresenter = new OperatePresenter<>(this, MenuAll.class);
        // getArguments must be non-null here; a missing isImgClick reads as false and a missing
        // imgId or title reads as null.
        Bundle bundle = getArguments();
        isImgClick = bundle.getBoolean("isImgClick");
        imgId = bundle.getString("imgId");
        title.setText(bundle.getString("title"));

        // The page fragments must exist before the query is sent, because initMenu adds these same
        // instances to the pager list.
        initViewPager();
        getMenu();
    }

    private void initViewPager() {
        list = new ArrayList<>();
        xhxyFragment = new CallResponsFragment();
        zmhdFragment = new ZmhdFragment();
        zsjzFragment = new ZsjzFragment();
        zccxFragment = new ZccxFragment();
        bmrxFragment = new BmrxFragment();
    }

    /**
     * Requests the role menu of the stored user under the fixed menu id; showDetail receives the
     * outcome.
     */
    private void getMenu() {
        String userid = CommentUtils.getUserid(getContext());
        String menuid = "mobilemsfw";
        Map<String, String> param = new HashMap();
        param.put("userid", userid);
        param.put("menuid", menuid);
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", param);
    }

    @Override
    public void showDetail(Object result) {
        // A null result installs no adapter and checks no tab.
        if (result == null) {
            return;
        }
        MenuAll menuAll = (MenuAll) result;
        initMenu(menuAll);
        // Each child of the tab group is cast to RadioButton, and the first visible one is
        // checked; that check fires onCheckedChanged, which moves the pager.
        if (!isImgClick) {
            int size = tabGroup.getChildCount();
            for (int i = 0; i < size; i++) {
                RadioButton btn = (RadioButton) tabGroup.getChildAt(i);
                if (btn.getVisibility() == View.VISIBLE) {
                    btn.setChecked(true);
                    return;
                }
            }
        } else {
            // When imgId names a tab with a recorded page, that tab is checked and the pager
            // moved; otherwise no tab is checked.
            int viewId = Utils.getViewId(getContext(), imgId);
            if (menuIdIndexMap.get(viewId) != null) {
                tabGroup.check(viewId);
                int index = menuIdIndexMap.get(viewId);
                viewPagerLock.setCurrentItem(index);
            }
        }
    }

    @Override
    public void saveSuccess(ResultCustom result) {

    }

    @Override
    public void deleteSuccess() {

    }

    /**
     * Every menu entry makes its button visible; an entry matching a tab records its pager index.
     * An id matching no tab takes no index and adds no page.
     */
    private void initMenu(MenuAll menuAll) {
        if (menuAll != null) {
            List<MenuList> menuLists = menuAll.getMenulist();
            if (menuLists != null && menuLists.size() > 0) {
                for (int i = 0; i < menuLists.size(); i++) {
                    int viewId = Utils.getViewId(getContext(), menuLists.get(i).getMenuid());
                    // Menu ids that resolve to no view in this layout are skipped entirely.
                    if (mainContent.findViewById(viewId) == null) {
                        continue;
                    }
                    mainContent.findViewById(viewId).setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    switch (viewId) {
                        case R.id.mobilexhxy:
                            list.add(xhxyFragment);
                            break;
                        case R.id.mobilezmhd:
                            list.add(zmhdFragment);
                            break;
                        case R.id.mobilezsjz:
                            list.add(zsjzFragment);
                            break;
                        case R.id.mobilezccx:
                            list.add(zccxFragment);
                            break;
                        case R.id.mobilebmrx:
                            list.add(bmrxFragment);
                            break;
                        default:
                            continue;
                    }
                    // The recorded index is the page's position in the pager list.
                    menuIdIndexMap.put(viewId, list.size() - 1);
                }
            }
            // The adapter is built even when the menu list is null or empty, which leaves a pager
            // with no pages.
            adapter = new VPAdapter(getFragmentManager(), list, getContext());
            // 给ViewPager设置适配器
            viewPagerLock.setOffscreenPageLimit(2);// 预加载两个页面
            viewPagerLock.setLocked(true);// 锁定，禁止滑动
            viewPagerLock.setAdapter(adapter);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Unboxing the map value throws NullPointerException when checkedId has no entry, so only
        // tabs recorded by initMenu may be checked.
        int index = menuIdIndexMap.get(checkedId);
        viewPagerLock.setCurrentItem(index);
    }

    @Override
    public void onClick(View view) {
        // Only zhiyinUi is registered with this listener in the code shown. Each tap hides the
        // guide and increments the stored counter, so "2" becomes "3".
        zhiyinUi.setVisibility(View.GONE);
        String msfwtimes = CommentUtils.getMsfwtimes(context);
        CommentUtils.setMsfwtimes(context, (Integer.parseInt(msfwtimes) + 1) + "");
    }
}
