/*
 * Shows a searchable, filterable ranking list for the "dm" and "mc" codes passed in the fragment
 * arguments. It builds on MainRecycleViewFragment, which requests getHttpUrl with getParamsMap and
 * shows RankingBean rows through ScoreRankingZJAdapter. Filter choices come from two places, the
 * drop-down menu (onItemSelected) and JfpmSearchDialog. Both write the shared searchData field and
 * call reSearch, so the latest choice wins and getParamsMap reads it on the next request. Tapping
 * a row opens DcsbCgActivity with that row's getJfdwid value and, if a filter is set, its year.
 */
package com.common.work.jcdj.djkh;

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

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.dropdownmenu.DropDownMenu;
import com.common.common.wediget.dropdownmenu.DropDownMenuManager;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.djkh.adapter.ScoreRankingZJAdapter;
import com.common.work.jcdj.djkh.dialog.JfpmSearchDialog;
import com.common.work.jcdj.djkh.entity.JfpmSearchData;
import com.common.work.jcdj.djkh.entity.RankingBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ScoreRankingItemFragment
 * @Description: 积分排名
 */
public class ScoreRankingItemFragment extends MainRecycleViewFragment<RankingBean> implements DropDownMenuManager.OnDropDownMenuListener {
    @BindView(R.id.menu)
    DropDownMenu mMenu;
    @BindView(R.id.ranking_search_et)
    EditText rankingSearchEt;
    @BindView(R.id.ranking_search_img)
    ImageView rankingSearchImg;
    @BindView(R.id.score_wg_list_filter_img)
    ImageView filterImg;

    //筛选条件
    private JfpmSearchData searchData;
    /**
     * True only while the user drags the list; idle and settling both reset it, so onScrolled
     * reacts to finger drags but not to flings.
     */
    private boolean scrollFlag = false;

    SwipeMenuRecyclerView recyclerView;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        recyclerView = messageLayout.findViewById(R.id.recycler_view);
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

            // Only a drag whose single scroll event has dy above 25 broadcasts "com.view.change"
            // with viewType 0. For example, dy = 30 while dragging sends it, but dy = 30 during a
            // fling or dy = 20 while dragging sends nothing.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                todayY -= dy;
                Intent intent = new Intent("com.view.change");
                //如果上滑
                if (scrollFlag && dy < -25) {

                }
                //如果下滑
                else if (scrollFlag && dy > 25) {
                    intent.putExtra("viewType", 0);
                    getActivity().sendBroadcast(intent);
                }
            }
        });
        return recyclerView;
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter gets the base class's mDatas list, so rows the base class loads into that
        // list are what the adapter shows.
        return new ScoreRankingZJAdapter(getContext(), mDatas, themeColor);
    }

    @Override
    protected void initContentData() {
    }

    @Override
    protected void initContentView(View mainContent) {
        initMenu();
        rankingSearchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        // Unlike the keyboard action below, the button searches even when the box is empty, so
        // "dzzname" is then sent as an empty string.
        rankingSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(rankingSearchEt);
                //开始搜索
                mListSearchPresenter.reSearch();
            }
        });
        //筛选条件弹窗
        filterImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dm = getArguments().getString("dm");
                String mc = getArguments().getString("mc");
                // The dialog gets the same "dm" and "mc" arguments as the drop-down menu, and its
                // result replaces searchData as a whole before the search runs again.
                JfpmSearchDialog dialog = new JfpmSearchDialog(getActivity(), getActivity(), appContext, dm, mc, new JfpmSearchDialog.OnSelectDataListener() {
                    @Override
                    public void setOnSelectDataListener(JfpmSearchData data) {
                        searchData = data;
                        mListSearchPresenter.reSearch();
                    }
                });
                dialog.show();
            }
        });

        rankingSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_ACTION_UNSPECIFIED is accepted as well as SEARCH. Blank or whitespace-only
                // text shows a toast and returns false, so the editor event is left unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String keytag = rankingSearchEt.getText().toString().trim();
                    if (StringUtils.isEmpty(keytag)) {
                        Toast.makeText(getContext(), "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    hideSoftInput(rankingSearchEt);
                    //开始搜索
                    mListSearchPresenter.reSearch();
                    return true;
                }
                return false;
            }
        });

        isRefresh = false;
        mainContent.findViewById(R.id.ranking_search_layout).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_ranking_layout;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // Builds a new map on each request. By default "tjtype" is the "dm" argument. Once a
        // filter exists, its getDzzlx value overwrites "tjtype" and "dzztypechild" and "year" are
        // added. For example, dm "A" alone sends tjtype=A, but after a filter with type "B" it
        // sends tjtype=B. "dzzname" carries the untrimmed box text.
        Map<String, String> params = new HashMap<>();
        String dm = getArguments().getString("dm");
        params.put("userid", CommentUtils.getUserid(appContext));
        params.put("tjtype", dm);
        params.put("dzzname", rankingSearchEt.getText().toString());

        //筛选条件 查询条件
        if (searchData != null) {
            //组织类型
            params.put("tjtype", searchData.getDzzlx());
            //低层级
            params.put("dzztypechild", searchData.getLowlevel());
            //筛选年份
            params.put("year", searchData.getYear());
        }
        return params;
    }

    @Override
    protected Class<RankingBean> getListBeanClass() {
        return RankingBean.class;
    }

    @Override
    protected String getHttpUrl() {
        String httpUrl = "mobileDjkh/default.do?method=queryJfpmList";
        return httpUrl;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
        String dm = getArguments().getString("dm");
        Intent intent = new Intent(getContext(), DcsbCgActivity.class);
        intent.putExtra("dwid", mDatas.get(position).getJfdwid());
        intent.putExtra("tjtype", getArguments().getString("dm"));
        intent.putExtra("title", "积分列表");
        String ld = "ld";
        // Chooses "jfdwtype" in priority order. It is "ld" when the stored mobile version is "ld",
        // otherwise "tj" when "dm" equals CommentUtils.getDzztype, otherwise "btj". For example,
        // version "x" with dm matching that type gives "tj".
        if (CommentUtils.getMobileversion(appContext) != null && ld.equals(CommentUtils.getMobileversion(appContext))) {
            intent.putExtra("jfdwtype", "ld");
        } else if (dm.equals(CommentUtils.getDzztype(appContext))) {
            intent.putExtra("jfdwtype", "tj");
        } else {
            intent.putExtra("jfdwtype", "btj");
        }

        // Only the filter's year is passed on; "tjtype" always comes from the "dm" argument here,
        // even when the filter replaced it in the list request.
        if (searchData != null) {
            intent.putExtra("year", searchData.getYear());
        }
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 下拉菜单控件事件处理
     */
    private void initMenu() {
        String dm = getArguments().getString("dm");
        String mc = getArguments().getString("mc");
        // The fragment passes itself as the listener, so menu choices come back through
        // onItemSelected.
        DropDownMenuManager dropDownMenuManager = new DropDownMenuManager(mMenu, dm, mc, appContext, getActivity(), this);
        dropDownMenuManager.getSearchData();
    }

    @Override
    public void onItemSelected(JfpmSearchData jsData) {
        // Overwrites any filter set through the dialog, because both paths share searchData.
        searchData = jsData;
        mListSearchPresenter.reSearch();
    }
}
