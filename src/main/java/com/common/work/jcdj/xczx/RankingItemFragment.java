/*
 * Shows one ranking list, chosen by the fragment arguments "dm" (ranking type) and "bdm", loading
 * RankingList rows from queryIntegralRanking with the user id, ranking type, search text and a
 * year code. initContentData creates the presenter, and initContentView then calls checkIsYear;
 * showDetail either builds a one-column year drop-down or hides it. The year can also be picked
 * from a dialog opened by img_select. Each path stores the code in year and re-runs the search, as
 * do the search icon and the keyboard search action. Item clicks open DcsbCgActivity for the types
 * listed in GXCDZZSJ and CkcgActivity for all other types.
 */
package com.common.work.jcdj.xczx;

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
import com.common.common.activity.presenter.QueryDataPresenter;
import com.common.common.activity.view.IQueryDataView;
import com.common.common.dialog.DialogSingleSelect;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.dropdownmenu.DropDownMenu;
import com.common.common.wediget.dropdownmenu.DropDownMenuManager;
import com.common.common.wediget.dropdownmenu.OnMenuSelectedListener;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.djkh.DcsbCgActivity;
import com.common.work.jcdj.xczx.adapter.RankingListAdapter;
import com.common.work.jcdj.xczx.entity.RankingList;
import com.common.work.jcdj.xczx.entity.XczxIsYear;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分排名 列表
 */
public class RankingItemFragment extends MainRecycleViewFragment<RankingList> implements IQueryDataView<XczxIsYear>,
        DialogSingleSelect.DialogSingleSelectListener {
    //这些排名类型的条目点击后进入积分统计页面
    public static final List<String> GXCDZZSJ =Arrays.asList("28702509","28702508");

    private ImageView rankingSearchImg;
    private EditText rankingSearchEt;
    private boolean scrollFlag; //是否正在拖动列表
    private QueryDataPresenter queryDataPresenter;
    /**
     * Built only by initMenu, which runs only when checkIsYear reports that years apply.
     */
    DropDownMenuManager ddmm;
    /**
     * Display labels for the drop-down; each entry pairs by index with mYearsId.
     */
    private String[] mYears;
    /**
     * Year codes sent as the "year" parameter; index 0 is "thisYear" and index 1 is "pirorYear".
     */
    private String[] mYearsId;
    /**
     * One String array per drop-down column; initMenu adds a single column of year labels.
     */
    List<String[]> list;
    private DropDownMenu mMenu;
    /**
     * Starts at "thisYear", so the first load already sends a year even before any menu or dialog
     * choice.
     */
    private String year = "thisYear";
    private ImageView imgSelect;
    private TextView selectYear;


    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // Returns a new RankingListAdapter on every call, all sharing mDatas.
        return new RankingListAdapter(getContext(), mDatas,themeColor);
    }

    @Override
    protected void initContentData() {
        // Must exist before initContentView, because searchIsShowYear sends its query through this
        // presenter.
        queryDataPresenter = new QueryDataPresenter(this, XczxIsYear.class);
    }



    @Override
    protected void initContentView(View view) {
        mMenu= (DropDownMenu) view.findViewById(R.id.menu);
        // Its result arrives in showDetail, which either builds the year menu or hides mMenu.
        searchIsShowYear();
        rankingSearchEt = (EditText) view.findViewById(R.id.ranking_search_et);
        rankingSearchImg = (ImageView) view.findViewById(R.id.ranking_search_img);
        imgSelect = (ImageView)view.findViewById(R.id.img_select);
        selectYear = (TextView)view.findViewById(R.id.select_year);
        // The search icon is loaded by name from reflectResource instead of from R.drawable.
        rankingSearchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));

        rankingSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(rankingSearchEt);
                // Unlike the keyboard action, there is no empty-keyword check here; reSearch reads
                // whatever text is in the box through getParamsMap.
                mListSearchPresenter.reSearch();
            }
        });

        /**
         * 点击软键盘的搜索按钮
         */
        rankingSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Unspecified actions are accepted too, so keyboards that do not report the search
                // action still trigger the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String keytag = rankingSearchEt.getText().toString().trim();
                    if (StringUtils.isEmpty(keytag)) {
                        Toast.makeText(getContext(), "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                        // Returning false leaves the event unhandled and does not re-run the
                        // search.
                        return false;
                    }
                    hideSoftInput(rankingSearchEt);
                    mListSearchPresenter.reSearch();

                    return true;
                }
                return false;
            }
        });

        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog writes the chosen label into selectYear and reports the code through
                // onDialogSelect.
                getLocalData(selectYear);
            }
        });

        isRefresh = false;
    }

    private void getLocalData(TextView view) {

        // Builds the same two code and label pairs as initMenu, with dm holding the code sent as
        // "year" and mc holding the label shown.
        List<Gb> dicts = new ArrayList<>();

        Gb thisYear = new Gb();
        Gb pirorYear = new Gb();

        thisYear.setDm("thisYear");
        pirorYear.setDm("pirorYear");

        thisYear.setMc("本年度");
        pirorYear.setMc("上年度");

        dicts.add(thisYear);
        dicts.add(pirorYear);

        DialogSingleSelect select = new DialogSingleSelect(getActivity(), view, this, "年度", dicts);
        select.show();

    }

    private void searchIsShowYear() {
        // The ranking type comes from the fragment arguments; the same value is sent as "jfxlx" in
        // getParamsMap.
        String dm = getArguments().getString("dm");
        Map<String, String> param = new HashMap<String, String>();
        param.put("jfxlx", dm);
        queryDataPresenter.query("mobileRuralDevelop/default.do?method=checkIsYear", param);
    }


    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        // Same drag logic as the scroll listener elsewhere: only finger-dragged downward scrolling
        // broadcasts "com.view.change" with viewType 0.
        SwipeMenuRecyclerView rv = (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 当屏幕停止滚动时为0
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        break;
                    // 时滚动时为1 即上下拖拉时
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrollFlag = true;
                        break;
                    // 即手指放开后的惯性滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrollFlag = false;
                        break;
                    default:
                        break;
                }
            }

            //拖动中手指向上滑动时发送广播
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Intent intent = new Intent("com.view.change");
                if (scrollFlag && dy > 0) {//手指向上滑动，隐藏底部菜单
                    intent.putExtra("viewType", 0);
                    getActivity().sendBroadcast(intent);

                }
            }
        });
        return rv;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_ranking_item;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();

        // Arguments are read again on each request, so every page uses the type given when the
        // fragment was created.
        String dm = getArguments().getString("dm");

        //请求参数
        params.put("userid", CommentUtils.getUserid(appContext));
        params.put("jfxlx", dm);//排名类型
        // Name filter taken from the search box, trimmed; an empty box sends an empty string.
        params.put("jfrxm", rankingSearchEt.getText().toString().trim());//搜索条件
        // year holds a code from mYearsId or from the dialog's dm.
        if(!StringUtils.isEmpty(year)) {
            params.put("year", year);
        }
        return params;
    }

    @Override
    protected Class<RankingList> getListBeanClass() {
        return RankingList.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileRuralDevelop/default.do?method=queryIntegralRanking";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, final int position) {
        String bdm = getArguments().getString("bdm");//表单id
        String dm = getArguments().getString("dm");//积分排名类型
        // Only ranking types listed in GXCDZZSJ lead to the statistics screen, keyed by the row's
        // unit id; for example, dm "28702508" goes there.
        if(GXCDZZSJ.contains(dm)){//点击item进入积分统计页面
            Intent intent = new Intent(getContext(),DcsbCgActivity.class);
            intent.putExtra("dwid", mDatas.get(position).getJfdwid());//单位id
            intent.putExtra("tjtype", "czdzz");//村支书
            intent.putExtra("title","积分列表");
            String ld = "ld";
            // The "ld" mobile version takes priority over the organization type. Otherwise, a dm
            // equal to the user's dzztype gives "tj" and any other dm gives "btj"; for example,
            // mobileversion "x", dm "28702509" and dzztype "28702509" give "tj".
            if(ld.equals(CommentUtils.getMobileversion(appContext))){
                intent.putExtra("jfdwtype", "ld");//ld领导
            }else if(dm.equals(CommentUtils.getDzztype(appContext))){
                intent.putExtra("jfdwtype", "tj");//调基
            }else{
                intent.putExtra("jfdwtype", "btj");//不调基
            }
            // Passes on the currently selected year code so the statistics screen uses the same
            // year as this list.
            if(year!=null){
                intent.putExtra("year", year);
            }
            startActivity(intent);
        } else {
            // All other types open the per-person list, filtered by person id, query start and end
            // times, guid, type and form id.
            Intent intent = new Intent(getContext(),CkcgActivity.class);
            intent.putExtra("title","积分列表");
            intent.putExtra("jfrid", mDatas.get(position).getJfrid());
            intent.putExtra("cx_kssj", mDatas.get(position).getCx_kssj());
            intent.putExtra("cx_jssj", mDatas.get(position).getCx_jssj());
            intent.putExtra("guid", mDatas.get(position).getGuid());//guid
            intent.putExtra("jfxlx", dm);
            intent.putExtra("bdm", bdm);//表单id
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        return false;
    }


    private void initMenu() {
        list = new ArrayList<>();
        mYears = new String[] {"本年度", "上年度"};
        mYearsId = new String[] {"thisYear", "pirorYear"};
        list.add(mYears);
        ddmm = new DropDownMenuManager(mMenu, getActivity());
        // One column, whose default label is "本年度", matching year's initial "thisYear".
        ddmm.initMenu(1, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View listview, int rowIndex, int columnIndex) {
                if (columnIndex == 0) {
                    // Guards the index against mYearsId; for example, rowIndex 1 passes because
                    // the length is 2 ≥ 2, and sets year to "pirorYear".
                    if(mYearsId != null && mYearsId.length >= rowIndex + 1){
                        year = mYearsId[rowIndex];
                        mListSearchPresenter.reSearch();
                    }
                }
            }

            @Override
            public boolean onMenuClick(View v, int position) {

                return true;
            }
        }, list, new String[]{"本年度"});
    }

    @Override
    public void showDetail(XczxIsYear detail) {
        // A null result leaves the menu untouched; a true result builds the drop-down and a false
        // one hides it.
        if (detail != null) {
            if (detail.isResult()) {
                initMenu();
            } else {
                mMenu.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDialogSelect(View view, String mc, String dm) {
        // dm is the code of the chosen Gb entry ("thisYear" or "pirorYear"), and the search
        // restarts with it.
        year = dm;
        mListSearchPresenter.reSearch();
    }
}
