/*
 * Shows a paged, refreshable list of scoring history records from qryDjkhHisList;
 * MainRecycleViewFragment runs the loading while this class supplies the URL, parameters, row type
 * and adapter. initContentView wires the submit and draft buttons and the filter icon, starts the
 * role-menu query through OperatePresenter, and builds the adapter and drop-down menu. showDetail
 * then reveals the permitted menu and button views and, if the audit button is granted, puts the
 * adapter and row clicks into audit mode through shClick. The organisation-level filter can be set
 * from either the dialog or the drop-down; both store the code in mSelDzzlb, which getParamsMap
 * sends as mobileSta, and re-search.
 */
package com.common.work.jcdj.djkh;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.MenuIds;
import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.dialog.DialogSingleSelect;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.dropdownmenu.DropDownMenu;
import com.common.common.wediget.dropdownmenu.DropDownMenuManager;
import com.common.common.wediget.dropdownmenu.OnMenuSelectedListener;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.ButtonList;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.main.peoplescongressstar.activity.NPCStarPointsDetailActivity;
import com.common.main.peoplescongressstar.activity.NPCStarPointsSubmitActivity;
import com.common.work.jcdj.djkh.adapter.ScorePlatAdapter;
import com.common.work.jcdj.djkh.apiclient.DjkhApiClient;
import com.common.work.jcdj.djkh.entity.ScoreDetailBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScorePlatformFragment extends MainRecycleViewFragment<ScoreDetailBean> implements View.OnClickListener, IOperateView, DialogSingleSelect.DialogSingleSelectListener {

    private Button jfsbBtn;
    private Button ckcgBtn;
    private ScorePlatAdapter adapter;
    private View view;
    @BindView(R.id.score_wg_list_filter_img)
    ImageView filterImg;
    @BindView(R.id.select_dzzlx)
    TextView selectDzzlx;

    DropDownMenuManager ddmm;

    private OperatePresenter mOperatePresenter;

    /**
     * 0 until showDetail finds the mobileplatjfsh button, then 1; nothing in this class sets it
     * back to 0.
     */
    private int shClick = 0;
    /**
     * True only while the user drags the list, so settling after a fling sends no broadcast.
     */
    private boolean scrollFlag = false;// 标记是否滑动
    /**
     * Column data for the drop-down, one String[] per column; initMenu adds just the one column.
     */
    List<String[]> list;
    private String[] mDzzlb;
    /**
     * Codes parallel to mDzzlb by index: row 0 is "bjdzz", row 1 is "xjdzz".
     */
    private String[] mDzzlbId;
    private String mSelDzzlb;
    private DropDownMenu mMenu;

    @Override
    protected void initContentData() {

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private float todayY = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrollFlag = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrollFlag = false;
                        break;

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                todayY -= dy;
                Intent intent = new Intent("com.view.change");
                // Only moves of more than 25 pixels per event while dragging count; the dy > 25
                // branch broadcasts "com.view.change" with viewType 0, while the dy < -25 branch
                // sends nothing.
                if (scrollFlag && dy < -25) {
                    // 向下滚动

                } else if (scrollFlag && dy > 25) {
                    // 向上滚动
                    intent.putExtra("viewType", 0);
                    getActivity().sendBroadcast(intent);
                }
            }
        });
        return recyclerView;
    }

    @Override
    public void searchData() {
        // Runs the base search, then re-queries the role-menu permissions; the reply arrives in
        // showDetail.
        super.searchData();
        getMenu();
    }

    @Override
    protected void initContentView(View mainContent) {

        view = mainContent;
        jfsbBtn = (Button) mainContent.findViewById(R.id.mobileplatjfsb);
        jfsbBtn.setOnClickListener(this);
        ckcgBtn = (Button) mainContent.findViewById(R.id.mobileplatckcg);
        ckcgBtn.setOnClickListener(this);
        mMenu = (DropDownMenu) mainContent.findViewById(R.id.menu);
        // filterImg comes from the @BindView binding rather than findViewById, so the binding must
        // have run on this view before this line.
        filterImg.setOnClickListener(this);

        mOperatePresenter = new OperatePresenter<>(this, MenuAll.class);

        // searchData is called before adapter is assigned below, and showDetail uses adapter, so
        // this relies on the menu reply coming back after this method returns.
        searchData();

        setRefreshListBroadCast(DjkhApiClient.LIST_BR);
        // Wraps mDatas, the list the base class fills, so loaded rows show without handing the
        // adapter new data.
        adapter = new ScorePlatAdapter(getContext(), R.layout.plat_list_item, mDatas, 1, getActivity(), themeColor);
        isRefresh = false;
        initMenu();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_scoreplatform;
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return adapter;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(appContext));
        params.put("orgid", "123");
        params.put("dwid", CommentUtils.getId(appContext));
        // With no filter chosen yet the request uses "bjdzz", the same code as the drop-down's
        // default row "查询本级".
        if (StringUtils.isEmpty(mSelDzzlb)) {
            params.put("mobileSta", "bjdzz");
        } else {
            params.put("mobileSta", mSelDzzlb);
        }
        return params;
    }

    @Override
    protected Class<ScoreDetailBean> getListBeanClass() {
        return ScoreDetailBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileDjkh/default.do?method=qryDjkhHisList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent;

        ScoreDetailBean item = mDatas.get(position);
        // In audit mode a row that the adapter marks 审核 opens the report for auditing.
        if (shClick == 1 && (StringUtils.isEmpty(item.getJfztmc()) || "未审核".equals(item.getJfztmc())) && !StringUtils.isEmpty(item.getIssh())) {
            // Example: shClick 1, jfztmc "未审核" and a non-empty issh open DcsbActivity with
            // viewType 3; with shClick 0 the same row falls through to the other branches.
            intent = new Intent(getActivity(), DcsbActivity.class);
            intent.putExtra("viewType", 3);
        } else if ("审核退回".equalsIgnoreCase(item.getJfztmc())) {
            intent = new Intent(getActivity(), NPCStarPointsSubmitActivity.class);
            intent.putExtra("isReturn",true);
        }else{
            intent = new Intent(getActivity(), NPCStarPointsDetailActivity.class);
        }
        // All three targets get the same extras: the row's id passed as dwid, plus guid, ywlx and
        // isDjkh true.
        intent.putExtra("dwid", mDatas.get(position).getId());
        intent.putExtra("guid", mDatas.get(position).getGuid());
        intent.putExtra("ywlx", mDatas.get(position).getYwlx());
        intent.putExtra("isDjkh", true);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mobileplatjfsb:
                Intent intent = new Intent(context, NPCStarPointsSubmitActivity.class);
                intent.putExtra("isDjkh", true);
                intent.putExtra("isDjkhSubmit",true);
                startActivity(intent);
                break;
            case R.id.mobileplatckcg:
                Intent intent1 = new Intent(getActivity(), DcsbCgActivity.class);
                intent1.putExtra("title", "查看草稿");
                startActivity(intent1);
                break;
            case R.id.score_wg_list_filter_img:
                //选择党组织类别
                getDzzlx(selectDzzlx);
                break;
        }
    }

    /**
     * Offers the same two codes as the drop-down menu; the choice comes back through
     * onDialogSelect, which re-searches.
     */
    private void getDzzlx(TextView textView) {
        List<Gb> data = new ArrayList<>();
        Gb bjItem = new Gb();
        bjItem.setDm("bjdzz");
        bjItem.setMc("查询本级");
        data.add(bjItem);
        Gb xjItem = new Gb();
        xjItem.setDm("xjdzz");
        xjItem.setMc("查询本级及下级");
        data.add(xjItem);
        new DialogSingleSelect(getActivity(), textView, this, "党组织类别", data).show();
    }

    private void getMenu() {
        String userid = CommentUtils.getUserid(getContext());
        String menuid = MenuIds.jcdj_djkh_jfpt;
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("menuid", menuid);
        // The reply reaches showDetail as a MenuAll, the class given to OperatePresenter in
        // initContentView.
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", params);
    }

    /**
     * 显示当前页面所需功能节点
     */
    @Override
    public void showDetail(Object o) {
        if (o == null) return;
        MenuAll menuAll = (MenuAll) o;
        if (menuAll != null) {
            List<MenuList> menuLists = menuAll.getMenulist();
            List<ButtonList> btnLists = menuAll.getButtonlist();
            if (menuLists != null && menuLists.size() > 0) {
                for (MenuList menu : menuLists) {
                    // Each menu or button id is turned into a view resource id by name and looked
                    // up under the root view; ids with no matching view are skipped, so only
                    // granted views are made visible and the rest keep their layout visibility.
                    int viewId = Utils.getViewId(context, menu.getMenuid());
                    View menuView = view.findViewById(viewId);
                    if (menuView != null) {
                        menuView.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (btnLists != null && btnLists.size() > 0) {
                for (ButtonList btn : btnLists) {
                    // The audit button has no view of its own: it switches the adapter and row
                    // clicks into audit mode and redraws the rows.
                    if ("mobileplatjfsh".equals(btn.getButtonid())) {
                        shClick = 1;
                        adapter.audit(shClick);
                        adapter.notifyDataSetChanged();
                    } else {
                        int viewId = Utils.getViewId(context, btn.getButtonid());
                        View buttonView = view.findViewById(viewId);
                        if (buttonView != null) {
                            buttonView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void onDialogSelect(View view, String mc, String dm) {
        // The dialog choice is stored as the TextView tag and in mSelDzzlb, which getParamsMap
        // reads for this re-search.
        selectDzzlx.setTag(dm);
        mSelDzzlb = dm;
        mListSearchPresenter.reSearch();
    }

    /**
     * Builds a one-column drop-down whose rows are mDzzlb and whose initial title is "查询本级";
     * selections change the same mSelDzzlb the dialog sets.
     */
    private void initMenu() {
        list = new ArrayList<>();
        mDzzlb = new String[]{"查询本级", "查询本级及下级"};
        mDzzlbId = new String[]{"bjdzz", "xjdzz"};
        list.add(mDzzlb);

        ddmm = new DropDownMenuManager(mMenu, getActivity());
        ddmm.setTitle(0, 7);
        ddmm.initMenu(1, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int rowIndex, int columnIndex) {
                // rowIndex is checked against mDzzlbId's length so only rows with a code change
                // the filter; e.g. row 1 sets "xjdzz" and re-searches.
                if (columnIndex == 0 && mDzzlbId != null && mDzzlbId.length >= rowIndex + 1) {
                    mSelDzzlb = mDzzlbId[rowIndex];
                    mListSearchPresenter.reSearch();
                }
            }

            @Override
            public boolean onMenuClick(View view, int index) {
                return true;
            }
        }, list, new String[]{"查询本级"});
    }
}
