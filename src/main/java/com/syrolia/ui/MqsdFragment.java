/*
 * Shows a list that can be searched, filtered by category and sorted. initContentData reads
 * menuid, activityMenuId and show_sort from the fragment arguments and requests the category list.
 * showData1 stores those categories behind a leading "全部" entry and builds the drop-down menu.
 * Picking a category stores its id in xzSjfl and, unless "全部" was picked, requests child types,
 * which showData3 loads into 100-slot arrays before calling refreshMenu. Menu selections, the
 * search box, the search icon and the sort button all call mListSearchPresenter.reSearch(), and
 * getParamsMap sends the current text, sortWays, xzSjfl and newSxxl. For activityMenuId
 * "mobilerccsNew" or "mobilercztcNew", the category is fixed to rccs or rcztc, and the menu either
 * offers only sorting or is hidden.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.dropdownmenu.DropDownMenu;
import com.common.common.wediget.dropdownmenu.DropDownMenuManager;
import com.common.common.wediget.dropdownmenu.OnMenuSelectedListener;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.djkh.dialog.GetDataPresenter;
import com.common.work.jcdj.djkh.dialog.GetDataView;
import com.common.work.jcdj.djkh.entity.GetDataDialogBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.MqsdListAdapterNew;
import com.syrolia.bean.MqsdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MqsdFragment extends MainRecycleViewFragment<MqsdBean> implements View.OnClickListener {
    @BindView(R.id.ranking_search_et)
    EditText searchEt;
    @BindView(R.id.ranking_search_img)
    ImageView historySearchImg;
    @BindView(R.id.menu)
    DropDownMenu mMenu;
    @BindView(R.id.btn_sort)
    TextView btnSort;

    /**
     * Passed to the adapter and to MqsdDetailActivity.
     */
    private String menuid;
    /**
     * Compared without case against "mobilerccsNew" and "mobilercztcNew" to select the sort-only
     * mode.
     */
    private String activityMenuId;
    /**
     * Parallel arrays: orders holds the menu labels, and ordersId holds the matching sort values
     * stored in sortWays.
     */
    private String[] orders;
    private String[] ordersId;
    /**
     * Sent as the "sort" parameter and set by both the sort column and btn_sort. It starts as
     * "desc".
     */
    private String sortWays = "desc";
    /**
     * Parallel arrays of category names and ids. Index 0 is always "全部" with an empty id.
     */
    private String[] bigTypes;
    private String[] bigTypesId;
    /**
     * Parallel arrays of child-type names and ids with 100 fixed slots. Unused slots hold "".
     */
    private String[] childTypes;
    private String[] childTypesId;
    private String[] headTitles;
    /**
     * Id of the selected category. It stays null until the user picks a category or getParamsMap
     * fixes it for the two special modes. onMenuClick checks it before allowing column 1 to open.
     */
    private String xzSjfl;
    /**
     * Id of the selected child type. It is reset to "" whenever the category changes.
     */
    private String newSxxl;
    /**
     * Per-column item arrays passed to the menu, in the same order as the titles from
     * getMenuListStr.
     */
    private List<String[]> list;
    /**
     * Replaced by a new presenter with a fresh listener for every category or child-type request.
     */
    private GetDataPresenter btnFuctpresenter;
    private DropDownMenuManager ddmm;
    /**
     * When true, menu column 1 is the sort column rather than a child-type column.
     */
    private boolean showSort;

    /**
     * True only while the user drags the list. It is cleared on idle and on settling, so flings do
     * not broadcast.
     */
    private boolean scrollFlag;

    /**
     * 功        能：返回RefreshLayout
     */
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return messageLayout.findViewById(R.id.refresh_layout);
    }

    /**
     * 功        能：返回RecyclerView
     *
     * @return RecyclerView
     */
    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        SwipeMenuRecyclerView recycleView = messageLayout.findViewById(R.id.recycler_view);
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动时
                        scrollFlag = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动时作用
                        scrollFlag = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://手指做了抛的动作后的惯性时作用
                        scrollFlag = false;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The intent is sent only when dragging with dy > 0; the dy < 0 branch does
                // nothing.
                Intent intent = new Intent("com.view.change");//控制是否显示侧边条
                if (scrollFlag && dy < 0) {//上滑
                } else if (scrollFlag && dy > 0) {//下拉
                    intent.putExtra("viewType", 0);
                    getActivity().sendBroadcast(intent);
                }
            }
        });

        return recycleView;
    }

    /**
     * 功        能：返回RecyclerViewAdapter
     *
     * @return RecyclerViewAdapter
     */
    @Override
    protected MqsdListAdapterNew getListViewAdapter() {
        // menuid must be read in initContentData before this runs, otherwise the adapter receives
        // null.
        MqsdListAdapterNew mListAdapter = new MqsdListAdapterNew(getContext(), mDatas, menuid);
        return mListAdapter;
    }

    @Override
    protected void initContentData() {
        menuid = getArguments().getString("menuid");
        activityMenuId = getArguments().getString("activityMenuId");
        showSort = getArguments().getBoolean("show_sort");
        // The menu is built later, when the category list arrives, not here.
        queryBigType();
    }

    private void queryBigType() {
        // A new presenter is created for this request.
        btnFuctpresenter = new GetDataPresenter(new OnGetDataPresenterListener());
        Map<String, String> param = new HashMap<>();
        param.put("userid", userID);
        btnFuctpresenter.queryData1("mobileGetCompany/default.do?method=getBigTypeList", param, GetDataDialogBean.class);
    }

    private void refreshMenu() {
        // Column 1 is refreshed with child types only when it exists and is not the sort column.
        if (!showSort && list != null && list.size() > 1) {
            mMenu.refreshMenu(1, childTypes);
        }
        // Re-enables the menu that onSelected disabled while the child-type request was running.
        mMenu.setClickable(true);
    }

    /**
     * Builds the menu only after the category list has arrived, because column 0 is bigTypes.
     */
    private void initMenu() {
        initOrders();
        list = new ArrayList<String[]>();
        list.add(bigTypes);
        // With showSort true, the columns are [bigTypes, orders], matching the titles {"类别",
        // "排序"}.
        if (showSort) {
            list.add(orders);
        }
        // In the two special modes without showSort, the category is forced in getParamsMap, so
        // the whole menu is hidden and only btn_sort can change the order.
        if (!showSort && ("mobilerccsNew".equalsIgnoreCase(activityMenuId) || "mobilercztcNew".equalsIgnoreCase(activityMenuId))) {
            mMenu.setVisibility(View.GONE);
        } else {
            // With showSort true in the special modes, the only column is the sort list, matching
            // the single title "排序".
            if ("mobilerccsNew".equalsIgnoreCase(activityMenuId) || "mobilercztcNew".equalsIgnoreCase(activityMenuId)) {
                list.clear();
                list.add(orders);
            }
            ddmm = new DropDownMenuManager(mMenu, getActivity());
            // The column count comes from getMenuListStr, so it must match the size of list.
            ddmm.initMenu(getMenuListStr().length, new OnMenuSelectedListener() {
                @Override
                public void onSelected(View listview, int rowIndex, int columnIndex) {
                    // In sort-only mode, column 0 is the sort list, so it falls through to the
                    // else branch below.
                    boolean sortOnly = "mobilerccsNew".equalsIgnoreCase(activityMenuId) || "mobilercztcNew".equalsIgnoreCase(activityMenuId);
                    if (columnIndex == 0 && !sortOnly) {
                        // Row indexes map one-to-one onto bigTypesId. For example, with 3
                        // categories the array length is 4, and rows 0 to 3 are accepted.
                        if (bigTypesId != null && bigTypesId.length >= rowIndex + 1) {
                            xzSjfl = bigTypesId[rowIndex];
                            // Clears the previous child type so that it is never sent with a
                            // different category.
                            newSxxl = "";
                            // Picking "全部" (row 0) leaves xzSjfl as "" and skips the child-type
                            // request. A null name still sends the request.
                            if (bigTypes[rowIndex] == null || !("全部".equals(bigTypes[rowIndex]))) {
                                // The menu stays disabled until showData3 calls refreshMenu.
                                mMenu.setClickable(false);
                                btnFuctpresenter = new GetDataPresenter(new OnGetDataPresenterListener());
                                Map<String, String> param = new HashMap<>();
                                param.put("userid", userID);
                                param.put("sxdlid", xzSjfl);
                                btnFuctpresenter.queryData3("mobileGetCompany/default.do?method=getChildTypeList", param, GetDataDialogBean.class);
                            }
                        }
                    } else if (columnIndex == 1 && !showSort) {
                        if (childTypes != null) {
                            // The row index maps straight to childTypesId, where row 0 is "全部"
                            // with an empty id.
                            newSxxl = childTypesId[rowIndex];
                        }
                    } else {
                        // Any other column is treated as the sort column,
                        // taking "asc" or "desc" from ordersId.
                        if (orders != null)
                            sortWays = ordersId[rowIndex];
                    }

                    // Every selection, in any column, re-runs the query with the updated fields.
                    mListSearchPresenter.reSearch();
                }

                @Override
                public boolean onMenuClick(View view, int index) {
                    // Returning false keeps column 1 closed while no category is selected, unless
                    // column 1 is the sort column.
                    if (index == 1 && !showSort && StringUtils.isEmpty(xzSjfl)) {
                        Toast.makeText(context, "请先选择类别!", Toast.LENGTH_LONG).show();
                        return false;//不能弹出下拉框
                    }
                    return true;//弹出下拉框
                }
            }, list, getMenuListStr());
        }
    }

    public String[] getMenuListStr() {
        // Sort-only mode has one "排序" column. Otherwise there are one or two columns, depending on
        // showSort.
        if ("mobilerccsNew".equalsIgnoreCase(activityMenuId) || "mobilercztcNew".equalsIgnoreCase(activityMenuId)) {
            return new String[]{"排序"};
        } else {
            return showSort ? new String[]{"类别", "排序"} : new String[]{"类别"};
        }
    }

    /**
     * Receives the results of the two GetDataPresenter requests. Only showData1 and showData3 act;
     * the other callbacks do nothing.
     */
    class OnGetDataPresenterListener implements GetDataView {

        @Override
        public void doSearch() {

        }

        @Override
        public void hideLoding() {

        }

        @Override
        public void updateSuccessView() {

        }

        @Override
        public void updateNoNetView() {

        }

        @Override
        public void updateErrorView() {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void showData1(List dataList) {
            if (dataList != null) {
                List<GetDataDialogBean> data = (List<GetDataDialogBean>) dataList;
                if (data != null && data.size() > 0) {
                    // The arrays are sized from the first result. For example, 5 categories give 6
                    // slots: slot 0 is "全部", and slots 1 to 5 hold the categories.
                    if (bigTypes == null) {
                        bigTypes = new String[data.size() + 1];
                        bigTypesId = new String[data.size() + 1];
                        bigTypes[0] = "全部";
                        bigTypesId[0] = "";
                    }
                    for (int i = 0; i < data.size(); i++) {
                        // A null entry leaves its slot null in both arrays.
                        if (data.get(i) != null) {
                            bigTypes[i + 1] = data.get(i).getMc();
                            bigTypesId[i + 1] = data.get(i).getDm();
                        }
                    }
                    // Reached only for a non-empty result, so an empty or null list leaves the
                    // menu unbuilt.
                    initMenu();
                }
            }
        }

        @Override
        public void showData2(Object o) {

        }

        @Override
        public void showData3(List dataList) {
            if (dataList != null) {
                List<GetDataDialogBean> data = (List<GetDataDialogBean>) dataList;
                if (data != null && data.size() > 0) {
                    // The 100-slot arrays are allocated only on the first child-type result and
                    // reused afterwards.
                    if (childTypes == null) {
                        initChildTypes();
                    }
                    // Blanks every slot so that child types from a previously selected category do
                    // not remain. For example, 3 children fill slots 0 to 3 and leave slots 4 to
                    // 99 as "".
                    for (int i = 0; i < childTypes.length; i++) {
                        childTypes[i] = "";
                        childTypesId[i] = "";
                    }
                    childTypes[0] = "全部";
                    childTypesId[0] = "";
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i) != null) {
                            childTypes[i + 1] = data.get(i).getMc();
                            childTypesId[i + 1] = data.get(i).getDm();
                        }
                    }
                    refreshMenu();
                }

            }
        }
    }

    /**
     * Resets the child-type selection and the column 1 title. childTypes must already be allocated
     * by initChildTypes.
     */
    private void clearChildType() {
        newSxxl = "";
        for (int i = 0; i < childTypes.length; i++) {
            childTypes[i] = "";
            childTypesId[i] = "";
        }
        mMenu.refreshMenuTitle(1, "类型");
    }

    private void initChildTypes() {
        childTypes = new String[100];
        childTypesId = new String[100];

    }

    /**
     * Index 0 is ascending ("asc") and index 1 is descending ("desc"). The menu shows the labels,
     * and onSelected stores the matching id.
     */
    private void initOrders() {
        orders = new String[2];
        ordersId = new String[2];
        orders[0] = "正序";
        orders[1] = "倒序";

        ordersId[0] = "asc";
        ordersId[1] = "desc";
    }


    @Override
    protected void initContentView(View mainContent) {
        isRefresh = false;//明确岗位返回消息不需要刷新
        historySearchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        historySearchImg.setOnClickListener(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL) {
                    hideSoftInput(searchEt);
                    mListSearchPresenter.reSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mqsd_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(getContext()));
        params.put("page_goto", "1");
        params.put("page_size", "10");
        if (searchEt != null) {
            params.put("cx_title", searchEt.getText().toString());
        }
        // sort is always sent, so the first query uses the default "desc".
        params.put("sort", sortWays);
        // In the two special modes, the category is overwritten on every call, so the user cannot
        // change it. Otherwise it may still be null if no category has been picked.
        if ("mobilerccsNew".equalsIgnoreCase(activityMenuId)) {
            xzSjfl = "rccs";
        } else if ("mobilercztcNew".equalsIgnoreCase(activityMenuId)) {
            xzSjfl = "rcztc";
        }
        params.put("xz_sjfl", xzSjfl);
        // An empty newSxxl means no child type is selected.
        params.put("new_sxxl", newSxxl);
        return params;
    }

    @Override
    protected Class<MqsdBean> getListBeanClass() {
        return MqsdBean.class;
    }

    /**
     * 功        能：获取不同模块传过来的参数URL
     *
     * @return url
     */
    @Override
    protected String getHttpUrl() {
        String url = getArguments().getString("url");
        return url;
    }

    /**
     * 功        能：列表item的点击事件
     *
     * @param view     RecycleView
     * @param holder   RecyclerView.ViewHolder
     * @param position 点击位置
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        MqsdBean mBean = (MqsdBean) mDatas.get(position);
        if (mBean != null) {
            Intent mIntent = new Intent(getActivity(), MqsdDetailActivity.class);
            String guid = mDatas.get(position).getGuid();
            mIntent.putExtra("guid", guid);//把guid传过去
            mIntent.putExtra("menuid", menuid);//把menuid传过去
            mIntent.putExtra("assess_end", mBean.getAssess_end());
            mIntent.putExtra("is_photo", mBean.getIs_photo());
            // A null psid is sent as "", so the detail screen always receives a string.
            mIntent.putExtra("psid", mDatas.get(position).getPsid() == null ? "" : mDatas.get(position).getPsid());
            mIntent.putExtra("sjly", mBean.getSjly());
            // blid is added only when it is non-empty, so its absence tells the detail screen
            // there is none.
            if (!StringUtils.isEmpty(mDatas.get(position).getBlid())) {//有blid时单独传递blid字段
                mIntent.putExtra("blid", mDatas.get(position).getBlid());
            }

            startActivity(mIntent);
        }
    }

    /**
     * 功        能：列表item的长按事件，目前没有长按事件
     *
     * @param view     RecycleView
     * @param holder   RecyclerView.ViewHolder
     * @param position 长按位置
     * @return false
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public void refresh() {
        if (mListSearchPresenter != null) {
            mListSearchPresenter.reSearch();
        }
    }

    @Override
    public void onClick(View v) {
        hideSoftInput(searchEt);
        mListSearchPresenter.reSearch();
    }

    @OnClick(R.id.btn_sort)
    public void onViewClicked() {
        // Toggles the order and sets the button label to the new order. For example, "desc"
        // becomes "asc" and the label becomes "正序".
        if ("desc".equals(sortWays)) {
            btnSort.setText("正序");
            sortWays = "asc";
        } else {
            btnSort.setText("倒序");
            sortWays = "desc";
        }
        mListSearchPresenter.reSearch();
    }
}
