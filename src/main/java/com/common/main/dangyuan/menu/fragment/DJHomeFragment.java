/*
 * Builds a home screen with a scrolling notice strip, a statistics bar shown only with permission,
 * six shortcut images that switch the host activity's tab, and three tabbed two-column lists.
 * onCreateView runs initView, which wires the views and fires the permission, notice and first
 * list requests. Notice results come back through showDetail; list pages come back through
 * onSuccess, which routes them by element class into tab0Datas, tab1Datas or tab2Datas and creates
 * or refreshes that tab's adapter. nowSelectTabIndex is shared by the tab colours, the visible
 * list and the endpoint getWktlist queries. A null adapter marks a tab as not yet loaded, and
 * onDestroyView resets all of this state.
 */
package com.common.main.dangyuan.menu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.ListPresenter;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IListSearchView;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.marqueeview.AutoScrollAdapter;
import com.common.common.wediget.marqueeview.AutoScrollListView;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.common.login.LoginActivity;
import com.common.login.utils.CommentUtils;
import com.common.main.dangyuan.SpacesItemDecoration;
import com.common.main.dangyuan.entity.MssxTjBean;
import com.common.main.dangyuan.menu.DJMenuActivity;
import com.common.main.dangyuan.menu.HomeMssxStatisticsNumber;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.main.domian.Newslist;
import com.common.main.message.MessageActivity;
import com.common.main.xcfc.Book;
import com.common.main.xcfc.Bookly;
import com.common.main.xcfc.TaocandetialActivity;
import com.common.main.xcfc.XcfcAdapter;
import com.common.main.xswkt.WktBean;
import com.common.main.xswkt.XswktDetailActivity;
import com.common.main.xswkt.XswktVideoActivity;
import com.jz.yunfan.R;
import com.syrolia.adapter.HomeListRecycleAdapter;
import com.syrolia.ui.MqsdActivity;
import com.syrolia.ui.ZccxInfoDetailActivity;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.TipView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：首页
 */
public class DJHomeFragment extends MyFrament implements View.OnClickListener, IOperateView, IListSearchView {

    private AutoScrollListView autoScrollListView;
    RecyclerView tylhListView, xcfcListView, listView;//各详情数据
    ImageButton imgRing;
    ImageView imgDzzbzh, imgXcyzgl, imgBnxfczx, imgRdzx, imgFwsbd, imgFnhswy;
    LinearLayout actionLayout;
    TextView actionName1, actionName2, actionName3;
    Unbinder unbinder, unbinder1;
    private HomeListRecycleAdapter adapterdyfl;
    private XcfcAdapter adaptertylh, adapterxcfc;
    /**
     * Each tab's adapter is built directly over one of these lists: tab0Datas holds Bookly results
     * for tab 0, tab1Datas holds Book results for tab 1, and tab2Datas holds WktBean results for
     * tab 2. Results are appended and then notifyDataSetChanged is called, so these list instances
     * must never be replaced.
     */
    private List<Book> tab0Datas = new ArrayList<Book>();
    private List<Book> tab1Datas = new ArrayList<Book>();
    private List<WktBean> tab2Datas = new ArrayList<WktBean>();

    /**
     * Taken from the num field of the notice response; it only decides which bell icon is shown.
     */
    int messagecount = 0;
    private OperatePresenter mPresenterquryNotify;
    private ListPresenter mPresenterquryWkt;
    private List<Newslist> newslist = new ArrayList<>();
    private AutoScrollAdapter mMarqeeAdapter;
    /**
     * Valid values are 0, 1 and 2. The value indexes listViewList and tabViewList and picks the
     * query in getWktlist.
     */
    private Integer nowSelectTabIndex = 0;//当前选中的Tab

    /**
     * These four widgets are filled only by searchMssxTjList, which runs only after the permission
     * check finds the statistics menu id.
     */
    private HomeMssxStatisticsNumber home_statistics_drl;
    private HomeMssxStatisticsNumber home_statistics_clz;
    private HomeMssxStatisticsNumber home_statistics_year;
    private HomeMssxStatisticsNumber home_statistics_all;
    private LinearLayout home_statistics_layout;

    /**
     * ButterKnife binds this field in onCreateView, after initView has run. onResume shows it when
     * there is no user id.
     */
    @BindView(R.id.textView_youke)
    TextView mTextViewYouke;
    /**
     * Both lists are indexed by tab number, so the order in which initView adds to them must match
     * the values of nowSelectTabIndex.
     */
    private List<View> listViewList = new ArrayList<>();
    private List<TextView> tabViewList = new ArrayList<>();
    @BindView(R.id.auto_tip_view)
    TipView autoTipView;

    /**
     * The order matters: the content layout is set before initView looks up views in mainContent.
     * ButterKnife binds the annotated fields against messageLayout only afterwards, so initView
     * must not touch mTextViewYouke or autoTipView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.dj_fragment_homenew);
        updateSuccessView();
        initView(mainContent);
        unbinder1 = ButterKnife.bind(this, messageLayout);
        return messageLayout;
    }

    /**
     * Login state is checked again on every resume. An empty user id counts as a guest: the guest
     * text is shown and the message bell is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(CommentUtils.getUserid(context))) {
            mTextViewYouke.setVisibility(View.VISIBLE);
            imgRing.setVisibility(View.GONE);
        } else {
            mTextViewYouke.setVisibility(View.GONE);
            imgRing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds and wires every view with findViewById, then starts three requests: the permission
     * check, the notice query, and the list for the current tab. That tab is 0 on first creation
     * and again after onDestroyView resets it.
     */
    private void initView(View view) {
        tylhListView = (RecyclerView) view.findViewById(R.id.tylhList);
        xcfcListView = (RecyclerView) view.findViewById(R.id.xcfcList);
        listView = (RecyclerView) view.findViewById(R.id.lv);
        // The fragment instance and these lists can outlive its view, so they are cleared before
        // refilling to avoid stale or duplicate entries.
        listViewList.clear();
        listViewList.add(tylhListView);
        listViewList.add(xcfcListView);
        listViewList.add(listView);
        initListView(tylhListView);
        initListView(xcfcListView);
        initListView(listView);
        imgRing = (ImageButton) view.findViewById(R.id.imgring);
        imgRing.setOnClickListener(this);
        actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
        // The select1 background matches the starting tab index of 0.
        actionLayout.setBackgroundResource(R.mipmap.select1);
        actionName1 = (TextView) view.findViewById(R.id.action_name1);
        actionName1.setOnClickListener(this);
        actionName2 = (TextView) view.findViewById(R.id.action_name2);
        actionName2.setOnClickListener(this);
        actionName3 = (TextView) view.findViewById(R.id.action_name3);
        actionName3.setOnClickListener(this);
        tabViewList.clear();
        tabViewList.add(actionName1);
        tabViewList.add(actionName2);
        tabViewList.add(actionName3);

        imgDzzbzh = (ImageView) view.findViewById(R.id.corner_dzzbzh);
        // Each corner image's tag is read in onClick and handed to DJMenuActivity.setClickBtnId as
        // the id of the button that was clicked.
        imgDzzbzh.setTag("mobiledzzbzhgfhjsNew");
        imgDzzbzh.setOnClickListener(this);
        imgXcyzgl = (ImageView) view.findViewById(R.id.corner_xcyzgl);
        imgXcyzgl.setTag("mobilexcyzglNew");
        imgXcyzgl.setOnClickListener(this);
        imgBnxfczx = (ImageView) view.findViewById(R.id.corner_bnxfczx);
        imgBnxfczx.setTag("mobilebmxfczxNew");
        imgBnxfczx.setOnClickListener(this);
        imgRdzx = (ImageView) view.findViewById(R.id.corner_rdzx);
        imgRdzx.setTag("mobilerdzxNew");
        imgRdzx.setOnClickListener(this);
        imgFwsbd = (ImageView) view.findViewById(R.id.corner_fwsbd);
        imgFwsbd.setTag("mobilefwsbdgzNew");
        imgFwsbd.setOnClickListener(this);

        imgFnhswy = (ImageView) view.findViewById(R.id.corner_fnhswy);
        imgFnhswy.setTag("mobileRdzxNew");
        imgFnhswy.setOnClickListener(this);

        // The statistics layout keeps the visibility set in its layout file until the permission
        // response makes it visible.
        home_statistics_layout = (LinearLayout) view.findViewById(R.id.home_statistics_layout);
        home_statistics_drl = (HomeMssxStatisticsNumber) view.findViewById(R.id.home_statistics_drl);
        home_statistics_drl.setOnClickListener(mssxStatisticsListener);
        home_statistics_clz = (HomeMssxStatisticsNumber) view.findViewById(R.id.home_statistics_clz);
        home_statistics_clz.setOnClickListener(mssxStatisticsListener);
        home_statistics_year = (HomeMssxStatisticsNumber) view.findViewById(R.id.home_statistics_year);
        home_statistics_year.setOnClickListener(mssxStatisticsListener);
        home_statistics_all = (HomeMssxStatisticsNumber) view.findViewById(R.id.home_statistics_all);
        home_statistics_all.setOnClickListener(mssxStatisticsListener);

        searchMssxTjJurisdiction();

        getNotification();
        getWktlist();
    }

    /**
     * The drl, year and all widgets open the target screen on the same tab name, and only clz
     * opens it on a different one.
     */
    private View.OnClickListener mssxStatisticsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_statistics_drl:
                case R.id.home_statistics_year:
                case R.id.home_statistics_all:
                    toMssxActivity("待认领");
                    break;
                case R.id.home_statistics_clz:
                    toMssxActivity("处理中");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The tab name travels as the ShowTabName extra, and MqsdActivity uses it to choose which tab
     * to open.
     */
    private void toMssxActivity(String showTabName) {
        Intent intent = new Intent(context, MqsdActivity.class);
        intent.putExtra("ShowTabName", showTabName);
        startActivity(intent);
    }

    /**
     * Sends the user id and, on success, copies the four counts into the widgets. drl, clz and
     * ndbj are parsed with Integer.valueOf, while ljbj is passed to setNum as returned. On failure
     * the widgets keep whatever they showed before.
     */
    private void searchMssxTjList() {
        HttpPresenter townSearch = new HttpPresenter<MssxTjBean>()
                .initQueryBeanPresenTer("/mobileZmhd/default.do?method=qryMsfwTj", MssxTjBean.class, new HttpPresenter.HttpQueryBeanCallBackListener<MssxTjBean>() {

                    @Override
                    public void onSuccess(MssxTjBean data) {
                        home_statistics_drl.setNum(Integer.valueOf(data.getDrl()));
                        home_statistics_clz.setNum(Integer.valueOf(data.getClz()));
                        home_statistics_year.setNum(Integer.valueOf(data.getNdbj()));
                        home_statistics_all.setNum(data.getLjbj());
                    }

                    @Override
                    public void onFail(ResultCustom resultCustom) {

                    }
                });
        Map<String, String> parMap = new HashMap<>();
        parMap.put("userid", CommentUtils.getUserid(context));
        townSearch.execute(parMap);
    }

    /**
     * Requests the user's menu list and looks for the statistics menu id, ignoring case. Each
     * matching entry shows the statistics layout and starts its own statistics fetch. If nothing
     * matches, the layout keeps its default visibility and no counts are requested.
     */
    private void searchMssxTjJurisdiction() {
        HttpPresenter townSearch = new HttpPresenter<MenuAll>()
                .initQueryBeanPresenTer("mobileSys/default.do?method=qryRoleMenuBtnList",
                        MenuAll.class,
                        new HttpPresenter.HttpQueryBeanCallBackListener<MenuAll>() {

                            @Override
                            public void onSuccess(MenuAll data) {
                                for (MenuList item : data.getMenulist()) {
                                    if (item.getMenuid().equalsIgnoreCase("mobileshouyemssxtj")) {
                                        home_statistics_layout.setVisibility(View.VISIBLE);
                                        searchMssxTjList();
                                    }
                                }
                            }

                            @Override
                            public void onFail(ResultCustom resultCustom) {

                            }
                        });
        Map<String, String> parMap = new HashMap<>();
        parMap.put("userid", CommentUtils.getUserid(context));
        townSearch.execute(parMap);
    }

    /**
     * 设置Tab颜色
     */
    private void setTabViewColor() {
        // The selected tab's text is white and every other tab uses the blue colour resource. With
        // nowSelectTabIndex 1, only actionName2 turns white.
        for (int i = 0; i < tabViewList.size(); i++) {
            TextView item = tabViewList.get(i);
            if (i == nowSelectTabIndex) {
                item.setTextColor(0xFFFFFFFF);
            } else {
                item.setTextColor(getResources().getColor(R.color.text_color_blue));
            }
        }
    }

    /**
     * 初始化通知公告滚动列表
     */
    private void initList(final List<Newslist> list) {
        // Items are appended to the shared newslist, so the tip view and the click handler below
        // index the same list. A null or empty response adds one placeholder that has only a
        // title.
        if (list != null && list.size() != 0) {
            newslist.addAll(list);
        } else {
            Newslist emptyItem = new Newslist();
            emptyItem.setBt("暂无通知公告");
            newslist.add(emptyItem);
        }
        autoTipView.setTipList(newslist);
        autoTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCurTipIndex is used as an index into newslist. Only an item with a non-empty
                // guid opens the detail screen, with that guid and a fixed title.
                Newslist model = newslist.get(autoTipView.getCurTipIndex());
                if (model != null) {
                    Intent intent = new Intent(appContext, ZccxInfoDetailActivity.class);
                    if (!StringUtils.isEmpty(model.getGuid())) {
                        intent.putExtra("guid", model.getGuid());
                        intent.putExtra("title", "掌上胶州");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * The presenter reports back through showDetail, where the result is expected to be a MenuAll
     * holding the news list and the unread count.
     */
    private void getNotification() {
        mPresenterquryNotify = new OperatePresenter<MenuAll>(this, MenuAll.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", CommentUtils.getUserid(getContext()));
        mPresenterquryNotify.query("mobileSys/default.do?method=qryNewsList", params);
    }


    /**
     * Always asks for page 1 with 10 items. The current tab picks both the endpoint and the result
     * class, and onSuccess later depends on that class to route the data. Tab 0 parses into
     * Bookly, tab 1 into Book, and any other index into WktBean.
     */
    private void getWktlist() {
        mPresenterquryWkt = new ListPresenter<Book>(this, Book.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("page_goto", "1");
        params.put("page_size", "10");
        String url = "";
        if (nowSelectTabIndex == 0) {
            mPresenterquryWkt.setClass(Bookly.class);
            url = "mobileTylh/default.do?method=qryTylhList";
        } else if (nowSelectTabIndex == 1) {
            mPresenterquryWkt.setClass(Book.class);
            url = "mobileXcfc/default.do?method=qryXcfcList";
        } else {
            mPresenterquryWkt.setClass(WktBean.class);
            url = "mobileXswkt/default.do?method=qryXswktList";
        }
        mPresenterquryWkt.query(url, params);
    }

    /**
     * Public entry point that refreshes the list for the currently selected tab.
     */
    public void initWktlist() {
        initWktlist(nowSelectTabIndex);
    }

    /**
     * The first call for a tab creates its adapter over that tab's data list and attaches its
     * click handler. Later calls only notify the adapter. While an adapter is still null, onClick
     * treats that tab as unloaded and fetches it.
     */
    private void initWktlist(int tabIndex) {
        if (tabIndex == 0) {
            if (adaptertylh == null) {
                adaptertylh = new XcfcAdapter(getContext(), tab0Datas);
                tylhListView.setAdapter(adaptertylh);
                setTylhAndXcfcItemClick(adaptertylh, "mobiletylhNew");
            } else {
                adaptertylh.notifyDataSetChanged();
            }
        } else if (tabIndex == 1) {
            if (adapterxcfc == null) {
                adapterxcfc = new XcfcAdapter(getContext(), tab1Datas);
                xcfcListView.setAdapter(adapterxcfc);
                setTylhAndXcfcItemClick(adapterxcfc, "mobilexcfcNew");
            } else {
                adapterxcfc.notifyDataSetChanged();
            }
        } else {
            if (adapterdyfl == null) {
                adapterdyfl = new HomeListRecycleAdapter(getContext(), tab2Datas);
                listView.setAdapter(adapterdyfl);
                setXktItemClick();
            } else {
                adapterdyfl.notifyDataSetChanged();
            }
        }

    }

    /**
     * menuIdClick decides which data list a clicked position indexes. For example, the tab 1
     * adapter is registered with mobilexcfcNew, so clicking position 3 sends
     * tab1Datas.get(3).getGuid() as xcguid. Only mobiletylhNew, compared ignoring case, reads from
     * tab0Datas.
     */
    private void setTylhAndXcfcItemClick(final XcfcAdapter adapterClick, final String menuIdClick) {
        adapterClick.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(context, TaocandetialActivity.class);
                String tylhMenuId = "mobiletylhNew";
                if (tylhMenuId.equalsIgnoreCase(menuIdClick)) {
                    intent.putExtra("xcguid", tab0Datas.get(position).getGuid());
                } else {
                    intent.putExtra("xcguid", tab1Datas.get(position).getGuid());
                }
                intent.putExtra("menuid", menuIdClick);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Opens an item according to its content type. Type 2 opens the video screen with its URL,
     * cover image, title and description. Type 1 opens the detail screen with resourceurl.
     */
    private void setXktItemClick() {
        adapterdyfl.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                WktBean mBean = tab2Datas.get(position);
                Intent intent = null;
                String videoType = "2";//主类型为视频
                String newsType = "1";//主类型为新闻
                if (mBean != null && videoType.equals(mBean.getContenttype())) {
                    intent = new Intent(getActivity(), XswktVideoActivity.class);
                    intent.putExtra("videourl", mBean.getVideourl());
                    intent.putExtra("videlimg", mBean.getCoverimagetrl());
                    intent.putExtra("videotitle", mBean.getTitle());
                    intent.putExtra("videodes", mBean.getDescription());
                } else if (mBean != null && newsType.equals(mBean.getContenttype())) {
                    intent = new Intent(getActivity(), XswktDetailActivity.class);
                    intent.putExtra("newsUrl", mBean.getResourceurl());
                }
                // For any other content type, intent is still null and nothing is opened.
                if (intent != null) {
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initListView(RecyclerView recyclerView) {
        // Each list is a two-column vertical staggered grid, with 8-pixel padding and 8-unit
        // spacing between items. Nested scrolling is turned off on the list itself.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setPadding(8, 8, 8, 8);
        recyclerView.addItemDecoration(new SpacesItemDecoration(8));
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void saveSuccess(ResultCustom obj) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void showDetail(Object obj) {

        // Returns early when there is no result, or when autoTipView is not yet bound, because
        // initList writes to it.
        if (obj == null || autoTipView == null) {
            return;
        }
        if (obj instanceof MenuAll) {
            MenuAll menuAll = (MenuAll) obj;
            initList(menuAll.getNewslist());
            // The num field must be an integer string, or parseInt throws. For example, num "3"
            // gives a count of 3 and the highlighted mail_sel icon, while "0" or a negative value
            // gives the plain mail icon.
            messagecount = Integer.parseInt(menuAll.getNum());
            if (messagecount <= 0) {
                imgRing.setImageResource(R.drawable.mail);
            } else {
                imgRing.setImageResource(R.drawable.mail_sel);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // action_more is never given this listener in initView, so this early return only matters
        // if the listener gets attached elsewhere.
        if (i == R.id.action_more) {
            return;
        }
        if (i == R.id.imgring) {
            startActivity(new Intent(appContext, MessageActivity.class));

        } else if (i == R.id.action_name1) {
            // Each tab click sets the matching background, index, visible list and colours. It
            // fetches only while that tab's adapter is null. For example, the first click on
            // action_name2 queries the list endpoint for tab 1 with Book as the result class, and
            // later clicks only switch the view.
            actionLayout.setBackgroundResource(R.mipmap.select1);
            nowSelectTabIndex = 0;
            setListViewVisibility();
            setTabViewColor();
            if (adaptertylh == null) {
                getWktlist();
            }

        } else if (i == R.id.action_name2) {
            actionLayout.setBackgroundResource(R.mipmap.select2);
            nowSelectTabIndex = 1;
            setListViewVisibility();
            setTabViewColor();
            if (adapterxcfc == null) {
                getWktlist();
            }

        } else if (i == R.id.action_name3) {
            actionLayout.setBackgroundResource(R.mipmap.select3);
            nowSelectTabIndex = 2;
            setListViewVisibility();
            setTabViewColor();
            if (adapterdyfl == null) {
                getWktlist();
            }

        } else if (i == R.id.corner_dzzbzh
                || i == R.id.corner_xcyzgl
                || i == R.id.corner_fwsbd
                || i == R.id.corner_bnxfczx
                || i == R.id.corner_fnhswy
                || i == R.id.corner_rdzx) {
            ((DJMenuActivity) getActivity()).setClickBtnId(v.getTag().toString());
            ((DJMenuActivity) getActivity()).tabHost.setCurrentTab(2);
        }
    }

    /**
     * 设置显示的列表
     */
    private void setListViewVisibility() {
        // Shows only the list at index nowSelectTabIndex and removes the other two from the
        // layout.
        for (int i = 0; i < listViewList.size(); i++) {
            View item = listViewList.get(i);
            if (i == nowSelectTabIndex) {
                item.setVisibility(View.VISIBLE);
            } else {
                item.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccess(boolean isSearch, List result) {
        // Routing relies on Class.toString of the first element, in the form "class " plus the
        // fully qualified name. Bookly goes to tab 0, Book to tab 1, and any other class to tab 2.
        // A null or empty result changes nothing and leaves the tab's adapter null, so selecting
        // that tab again queries it again.
        if (null != result && !result.isEmpty()) {
            String classToS = result.get(0).getClass().toString();
            String book = "class com.common.main.xcfc.Book";
            String bookly = "class com.common.main.xcfc.Bookly";
            int loadedTab;
            if (bookly.equalsIgnoreCase(classToS)) {
                tab0Datas.addAll(result);
                loadedTab = 0;
            } else if (book.equalsIgnoreCase(classToS)) {
                tab1Datas.addAll(result);
                loadedTab = 1;
            } else {
                tab2Datas.addAll(result);
                loadedTab = 2;
            }
            // initWktlist picks its adapter by the tab routed above, so the list that received
            // the data gets its adapter even if the user switched tabs meanwhile.
            initWktlist(loadedTab);
        }
    }

    @Override
    public void onFailure(ResultCustom result) {

    }

    @Override
    public void loadMoreFinish(boolean isSearch, boolean hasMore) {

    }

    @Override
    public void initError() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void showRefresh() {

    }

    @Override
    public void stopRefreshAndLoadMore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder1.unbind();
        adaptertylh = null;
        adapterxcfc = null;
        adapterdyfl = null;
        tab0Datas.clear();
        tab1Datas.clear();
        tab2Datas.clear();
        newslist.clear();
        nowSelectTabIndex = 0;
    }

    @OnClick(R.id.layout_before_login)
    public void onViewClicked() {
        startActivity(new Intent(appContext, LoginActivity.class).putExtra("dj", true));
    }
}
