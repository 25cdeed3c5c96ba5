/*
 * Builds a home screen whose sections each fill themselves from their own server request started
 * in onCreateView: a rotating notice tip view, a tab strip with one child fragment per dictionary
 * entry, a statistics panel shown only when the user's role menu holds a given menu id, and a
 * pager of at most four featured items. Every success callback first checks a bound view for null
 * and returns, because onDestroyView unbinds the views and a late reply would otherwise touch a
 * destroyed layout. The list fields are shared by the callbacks, the click handlers and
 * onDestroyView, which empties them so a recreated view starts from nothing. Taps on items and
 * counters start detail or list activities, passing the chosen item's fields as intent extras.
 */
package com.common.main.dangyuan.menu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.common.activity.MyFrament;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.login.utils.CommentUtils;
import com.common.main.dangyuan.entity.MssxTjBean;
import com.common.main.dangyuan.menu.HomeMssxStatisticsNumber;
import com.common.main.dangyuan.menu.view.HomeDdhjsItemView;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.main.domian.Newslist;
import com.common.main.doubleregister.adapter.ViewPagerAdapter;
import com.common.main.doubleregister.bean.DictBean;
import com.common.main.xswkt.WktBean;
import com.common.main.xswkt.XswktDetailActivity;
import com.common.main.xswkt.XswktVideoActivity;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;
import com.syrolia.ui.MqsdActivity;
import com.syrolia.ui.ZccxInfoDetailActivity;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.TipView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 党建首页
 */

public class DJHomeFragmentNew extends MyFrament {


    @BindView(R.id.home_auto_tip_view)
    TipView homeAutoTipView;
    @BindView(R.id.home_statistics_drl)
    HomeMssxStatisticsNumber homeStatisticsDrl;
    @BindView(R.id.home_statistics_clz)
    HomeMssxStatisticsNumber homeStatisticsClz;
    @BindView(R.id.home_statistics_year)
    HomeMssxStatisticsNumber homeStatisticsYear;
    @BindView(R.id.home_statistics_all)
    HomeMssxStatisticsNumber homeStatisticsAll;
    @BindView(R.id.home_statistics_layout)
    LinearLayout homeStatisticsLayout;
    @BindView(R.id.home_tab_party)
    TabLayout homeTabParty;
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;
    @BindView(R.id.home_viewPager_ddhjs)
    ViewPager homeViewPagerDdhjs;
    @BindView(R.id.home_auto_ddhjs_index)
    TextView homeAutoDdhjsIndex;
    /**
     * Returned by ButterKnife.bind; calling unbind on it in onDestroyView sets the annotated view
     * fields back to null, which the request callbacks test for.
     */
    Unbinder mUnbinder;


    /**
     * Tab titles and their fragments, kept index-aligned by initTab and handed together to the tab
     * adapter.
     */
    private List<String> tabStrList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    TabFragmentAdapter adapter;
    /**
     * Descriptions and item views for the featured pager, filled in step by the same loop and
     * capped at four entries.
     */
    private List<String> ddhjsStrList = new ArrayList<>();
    private List<ViewGroup> ddhjsViewList = new ArrayList<>();
    /**
     * Items shown by the tip view; this same list object goes to setTipList, so the index from
     * getCurTipIndex picks the matching entry on click.
     */
    private List<Newslist> newslist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.dj_fragment_homenew);
        updateSuccessView();
        // Binds against messageLayout, so it comes after the layout is set and before the requests
        // below, whose callbacks read the bound views.
        mUnbinder = ButterKnife.bind(this, messageLayout);
        // Each of the four calls below starts its own request, and each callback fills only its
        // own section.
        initTabList();
        searchNewsList();
        searchMssxTjJurisdiction();
        initDdhjsData();
        return messageLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initDdhjsData() {
        // 初始化viewpager
        homeViewPagerDdhjs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the left-most visible page, so the counter follows a
                // drag; with three items and page 0 on screen it reads "1/3".
                homeAutoDdhjsIndex.setText((position + 1) + "/" + ddhjsViewList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Asks for the first page of ten items for this user, though only the first four become
        // pages.
        HttpPresenter search = new HttpPresenter<>().initQueryListPresenTer("mobileDdhjs/default.do?method=qryDdhjsList", WktBean.class,
                new HttpPresenter.HttpQueryListCallBackListener<WktBean>() {
                    @Override
                    public void onSuccess(List<WktBean> dataList) {
                        // The pager field is null once the view has been unbound, so a reply
                        // arriving after onDestroyView is dropped.
                        if (homeViewPagerDdhjs == null) return;
                        for (WktBean item : dataList) {
                            // With ten results, items 0 to 3 become pages; at the fifth the list
                            // already holds four and the loop stops.
                            if (ddhjsStrList.size() >= 4) break;
                            ddhjsStrList.add(item.getDescription());
                            HomeDdhjsItemView itemView = new HomeDdhjsItemView(context, item);
                            // The bean rides on the view's tag, so the shared click handler
                            // recovers the tapped item from the view itself.
                            itemView.setTag(item);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WktBean dataItem = (WktBean) v.getTag();
                                    toDdhjsDetail(dataItem);
                                }
                            });
                            ddhjsViewList.add(itemView);
                        }
                        // Set once after the loop, with views and descriptions in the same order.
                        homeViewPagerDdhjs.setAdapter(new ViewPagerAdapter(ddhjsViewList, ddhjsStrList));
                    }

                    @Override
                    public void onFail(ResultCustom resultCustom) {

                    }
                });
        Map<String, String> parMap = new HashMap<>();
        parMap.put("userid", CommentUtils.getUserid(context));
        parMap.put("page_goto", "1");
        parMap.put("page_size", "10");
        search.execute(parMap);

    }

    /**
     * Picks the target screen by content type: "2" opens the video player with URL, cover image,
     * title and description; "1" opens the article page with the resource URL; any other type
     * leaves intent null and nothing starts.
     */
    private void toDdhjsDetail(WktBean mBean) {
        Intent intent = null;
        String VIDEOTYPE = "2", NEWSTYPE = "1";
        if (mBean != null && VIDEOTYPE.equals(mBean.getContenttype())) {
            // 视频
            if (mBean.getVideourl() == null) {
                Toast.makeText(context, "请检查视频地址是否存在！", Toast.LENGTH_SHORT).show();
                return;
            }
            intent = new Intent(context, XswktVideoActivity.class);
            intent.putExtra("videourl", mBean.getVideourl());
            intent.putExtra("videlimg", mBean.getCoverimagetrl());
            intent.putExtra("videotitle", mBean.getTitle());
            intent.putExtra("videodes", mBean.getDescription());
        } else if (NEWSTYPE.equals(mBean.getContenttype())) {
            // 文章
            intent = new Intent(context, XswktDetailActivity.class);
            intent.putExtra("newsUrl", mBean.getResourceurl());
        }
        // 其他类型没有详情页
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void initDdhjsView(List<WktBean> dataList) {
    }


    /**
     * 党建_tabS
     */
    private void initTabList() {
        // Loads dictionary group "mssxdl"; each returned entry becomes one tab.
        HttpPresenter townSearch = new HttpPresenter<>().initQueryListPresenTer("mobileSys/default.do?method=qryDictList", DictBean.class,
                new HttpPresenter.HttpQueryListCallBackListener<DictBean>() {
                    @Override
                    public void onSuccess(List<DictBean> dataList) {

                        if (homeTabParty == null) return;
                        initTab(dataList);
                    }

                    @Override
                    public void onFail(ResultCustom resultCustom) {
                    }
                });
        Map<String, String> parMap = new HashMap<>();
        parMap.put("groupid", "mssxdl");
        townSearch.execute(parMap);
    }

    /**
     * Builds one DjHomeMssxFragment per entry, with mc as the tab title and dm passed as the
     * "tabType" argument, so tab i and fragment i describe the same entry.
     */
    public void initTab(List<DictBean> dataList) {
        // The lists are cleared first, so a second call replaces the existing tabs.
        tabStrList.clear();
        fragmentList.clear();
        for (DictBean item : dataList) {
            tabStrList.add(item.getMc());
            DjHomeMssxFragment mssxItemFragment = new DjHomeMssxFragment();
            Bundle myReleaseBundle = new Bundle();
            myReleaseBundle.putString("tabType", item.getDm());
            mssxItemFragment.setArguments(myReleaseBundle);
            fragmentList.add(mssxItemFragment);
        }
        // 下划线颜色
        homeTabParty.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue2_font_color));
        // 字体颜色
        homeTabParty.setTabTextColors(getResources().getColor(R.color.gray_text), getResources().getColor(R.color.blue2_font_color));
        // The child fragment manager is used because the tab fragments live inside this fragment.
        adapter = new TabFragmentAdapter(getChildFragmentManager(), fragmentList, tabStrList);
        // The adapter is set before setupWithViewPager, which builds the tabs from the adapter's
        // page titles.
        homeViewPager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来
        homeTabParty.setupWithViewPager(homeViewPager);
    }


    /**
     * 民生事项统计数据_tabS
     */
    private void searchMssxTjJurisdiction() {
        // Fetches the menus allowed for this user's role; the panel is revealed only if some
        // menuid equals "mobileshouyemssxtj", compared ignoring case.
        HttpPresenter townSearch = new HttpPresenter<>().initQueryBeanPresenTer("mobileSys/default.do?method=qryRoleMenuBtnList",
                MenuAll.class, new HttpPresenter.HttpQueryBeanCallBackListener<MenuAll>() {
                    @Override
                    public void onSuccess(MenuAll data) {
                        if (homeStatisticsLayout == null) return;
                        for (MenuList item : data.getMenulist()) {
                            if (item.getMenuid().equalsIgnoreCase("mobileshouyemssxtj")) {
                                homeStatisticsLayout.setVisibility(View.VISIBLE);
                                // Counts are requested only after this permission check passes.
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

    private void searchMssxTjList() {
        // Fills the four counters from one reply: three values arrive as strings and are parsed
        // with Integer.valueOf, while ljbj goes to setNum as it is.
        HttpPresenter townSearch = new HttpPresenter<>().initQueryBeanPresenTer("/mobileZmhd/default.do?method=qryMsfwTj",
                MssxTjBean.class, new HttpPresenter.HttpQueryBeanCallBackListener<MssxTjBean>() {
                    @Override
                    public void onSuccess(MssxTjBean data) {
                        // Only the first counter is tested; all four are bound and unbound
                        // together, so one null means all are null.
                        if (homeStatisticsDrl == null) return;
                        homeStatisticsDrl.setNum(Integer.valueOf(data.getDrl()));
                        homeStatisticsClz.setNum(Integer.valueOf(data.getClz()));
                        homeStatisticsYear.setNum(Integer.valueOf(data.getNdbj()));
                        homeStatisticsAll.setNum(data.getLjbj());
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
     * 通知公告_tabS
     */
    private void searchNewsList() {
        // The notice list arrives inside a MenuAll reply and is read through getNewslist.
        HttpPresenter townSearch = new HttpPresenter<>().initQueryBeanPresenTer("mobileSys/default.do?method=qryNewsList", MenuAll.class,
                new HttpPresenter.HttpQueryBeanCallBackListener<MenuAll>() {
                    @Override
                    public void onSuccess(MenuAll data) {
                        if (homeAutoTipView == null) return;
                        initList(data.getNewslist());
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
     * Appends to newslist rather than replacing it; emptying it is left to onDestroyView.
     */
    private void initList(List<Newslist> list) {

        // A null or empty reply becomes a single placeholder notice carrying only a title, so the
        // tip view is not handed an empty list.
        if (list == null || list.size() == 0) {
            Newslist data = new Newslist();
            data.setBt("暂无通知公告");
            newslist.add(data);
        } else {
            newslist.addAll(list);
        }

        homeAutoTipView.setTipList(newslist); // 通知
        homeAutoTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the entry currently on screen; since newslist is the list given to
                // setTipList, the index lines up.
                Newslist data = newslist.get(homeAutoTipView.getCurTipIndex());
                if (data != null) {
                    Intent intent = new Intent(appContext, ZccxInfoDetailActivity.class);
                    // Only entries with a non-empty guid open the detail screen; a tap on any
                    // other entry does nothing.
                    if (!StringUtils.isEmpty(data.getGuid())) {
                        intent.putExtra("guid", data.getGuid());
                        intent.putExtra("title", "掌上胶州");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the early returns in the request callbacks rely
        // on.
        mUnbinder.unbind();
        // Without clearing, a recreated view would start with four stored descriptions and the cap
        // would admit no new item, and newslist would keep the old notices ahead of new ones.
        ddhjsStrList.clear();
        ddhjsViewList.clear();
        newslist.clear();
    }


    /**
     * The drl, year and all counters open the list screen on the same tab, "待认领"; only clz opens
     * "处理中".
     */
    @OnClick({R.id.home_statistics_drl, R.id.home_statistics_clz, R.id.home_statistics_year, R.id.home_statistics_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_statistics_drl:
            case R.id.home_statistics_year:
            case R.id.home_statistics_all:
                toMssxActivity("待认领");
                break;
            case R.id.home_statistics_clz:
                toMssxActivity("处理中");
                break;
        }
    }

    /**
     * The chosen tab name travels as the "ShowTabName" extra.
     */
    private void toMssxActivity(String showTabName) {
        Intent intent = new Intent(context, MqsdActivity.class);
        intent.putExtra("ShowTabName", showTabName);
        startActivity(intent);
    }
}
