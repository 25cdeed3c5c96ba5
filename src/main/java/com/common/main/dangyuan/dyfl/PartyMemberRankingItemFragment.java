/*
 * Shows one page of the ranking pager: a refreshable list of PartyMemberRankingList rows that the
 * MainRecycleViewFragment base loads from RANKING_LIST. The list is filtered by the "dm" argument,
 * a sub-type picked in a drop-down menu and a name keyword. During view setup it asks
 * RANKING_CHILDTYPE for the sub-types; showData1 builds a one-column DropDownMenu from them, and
 * picking a row stores its id and runs the search again. The search icon and the keyboard search
 * action also rerun it, and getParamsMap reads the current keyword and sub-type on each query.
 * While the user drags the list it broadcasts "com.view.change" with viewType 0 so the host can
 * collapse its button bar.
 */
package com.common.main.dangyuan.dyfl;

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

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.dropdownmenu.DropDownMenu;
import com.common.common.wediget.dropdownmenu.DropDownMenuManager;
import com.common.common.wediget.dropdownmenu.OnMenuSelectedListener;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.dangyuan.adapter.PartyMemberRankingListAdapter;
import com.common.main.dangyuan.apiclient.PartyMemberApiClient;
import com.common.main.dangyuan.entity.PartyMemberRankingList;
import com.common.work.jcdj.djkh.dialog.GetDataPresenter;
import com.common.work.jcdj.djkh.dialog.GetDataView;
import com.common.work.jcdj.djkh.entity.GetDataDialogBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 党员风采--积分排名-主要列表
 */

public class PartyMemberRankingItemFragment extends MainRecycleViewFragment<PartyMemberRankingList> implements GetDataView {

    private DropDownMenuManager ddmm;

    private EditText rankingSearchEt;
    private ImageView rankingSearchImg;

    DropDownMenu mMenu;
    /**
     * Holds one String[] per menu column; initMenu adds exactly one.
     */
    private List<String[]> list;
    /**
     * Parallel with mChildTypeId: index i holds the label shown in the menu, and the same index
     * there holds the id sent as dyflxl.
     */
    private String[] mChildTypeValue;
    private String[] mChildTypeId;
    /**
     * Stays null until a menu row is picked, so queries before that put a null dyflxl.
     */
    private String mCheckChildTypeId;

    /**
     * True only while the user is dragging. Idle and settling (fling) both clear it, so a fling
     * alone sends no broadcast.
     */
    private boolean scrollFlag;

    private GetDataPresenter btnFuctpresenter;

    private ImageView imgSelect;
    private String dm;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new PartyMemberRankingListAdapter(getContext(), mDatas, themeColor);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {
        // The sub-type request is sent before the views are looked up, and its result arrives
        // later through showData1.
        getSearchData();
        rankingSearchEt = (EditText) mainContent.findViewById(R.id.ranking_search_et);
        rankingSearchImg = (ImageView) mainContent.findViewById(R.id.ranking_search_img);
        imgSelect = (ImageView) mainContent.findViewById(R.id.img_select);
        mMenu = (DropDownMenu) mainContent.findViewById(R.id.menu);
        rankingSearchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        // The icon runs the search again without the empty-keyword check that the editor action
        // makes.
        rankingSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput(rankingSearchEt);
                mListSearchPresenter.reSearch();
            }
        });
        rankingSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter key on a hardware keyboard reports actionId 0, which is the same value
                // as IME_ACTION_UNSPECIFIED, so it searches too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String keytag = rankingSearchEt.getText().toString().trim();
                    if (StringUtils.isEmpty(keytag)) {
                        Toast.makeText(getContext(), "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        // Returning false for an empty keyword leaves the event to the editor's
                        // default handling.
                        return false;
                    } else {
                        hideSoftInput(rankingSearchEt);
                        mListSearchPresenter.reSearch();
                    }
                    return true;
                }
                return false;
            }
        });
        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        isRefresh = false;
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means the list content moved up; combined with scrollFlag, only finger
                // drags in that direction broadcast.
                Intent intent = new Intent("com.view.change");
                // 用户拖动向上滑动时通知收起顶部按钮栏
                if (scrollFlag && dy > 0) {
                    intent.putExtra("viewType", 0);
                    // A single drag sends many broadcasts; DyflActivity drops those that arrive
                    // while its animation is running.
                    getActivity().sendBroadcast(intent);
                }
            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        break;
                    // 当用户拖动时
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrollFlag = true;
                        break;
                    // 由于用户的操作，屏幕产生惯性滑动时
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrollFlag = false;
                        break;
                }
            }
        });
        return recyclerView;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_ranking_item_partymember;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        // Read from the arguments on every query, so the fragment must be created with a "dm"
        // argument.
        dm = getArguments().getString("dm");
        params.put("userid", CommentUtils.getUserid(appContext));
        params.put("dyfldl", dm);
        params.put("dyflxl", mCheckChildTypeId);
        // The keyword is read live, so any rerun, including one from the menu, uses whatever text
        // is in the box, even empty text.
        params.put("name", rankingSearchEt.getText().toString().trim());
        return params;
    }

    @Override
    protected Class<PartyMemberRankingList> getListBeanClass() {
        return PartyMemberRankingList.class;
    }

    @Override
    protected String getHttpUrl() {
        return PartyMemberApiClient.RANKING_LIST;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Splits the beans into the parallel label and id arrays. For example, beans (mc "A", dm "1")
     * and (mc "B", dm "2") give labels A, B and ids 1, 2, and picking row 1 then sets
     * mCheckChildTypeId to "2".
     */
    private void initMenu(List<GetDataDialogBean> list1) {
        list = new ArrayList<>();
        mChildTypeValue = new String[list1.size()];
        mChildTypeId = new String[list1.size()];

        for (int i = 0; i < list1.size(); i++) {
            mChildTypeValue[i] = list1.get(i).getMc();
            mChildTypeId[i] = list1.get(i).getDm();
        }
        list.add(mChildTypeValue);

        ddmm = new DropDownMenuManager(mMenu, getActivity());
        ddmm.initMenu(1, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int rowIndex, int columnIndex) {
                // Accepts only column 0 and a row inside the id array; with 2 ids, row 2 fails
                // because 2 >= 3 is false.
                if (columnIndex == 0 && mChildTypeId != null && mChildTypeId.length >= rowIndex + 1) {
                    mCheckChildTypeId = mChildTypeId[rowIndex];
                    mListSearchPresenter.reSearch();
                }
            }

            @Override
            public boolean onMenuClick(View v, int index) {
                return true;
            }
        }, list, new String[]{"党员分类"});
    }


    /**
     * parentid is the same dm argument that the list query sends, so the menu offers the sub-types
     * of this page's category.
     */
    public void getSearchData() {
        btnFuctpresenter = new GetDataPresenter(this);
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);
        params.put("parentid", getArguments().getString("dm"));
        btnFuctpresenter.queryData1(PartyMemberApiClient.RANKING_CHILDTYPE, params, GetDataDialogBean.class);
    }

    @Override
    public void showData1(List list1) {
        // A null or empty result builds no menu, so dyflxl stays null for every query.
        if (list1 != null && list1.size() > 0) {
            List<GetDataDialogBean> list = (List<GetDataDialogBean>) list1;
            initMenu(list);
        }
    }

    @Override
    public void showData2(Object object2) {

    }

    @Override
    public void showData3(List list3) {

    }
}
