/*
 * Shows a paged list of prevention statistics and lets the user narrow it through a popup with
 * three filters: region, a second list loaded from a dictionary, and a unit filter searched by
 * text. Loading, paging and refresh come from MainRecycleViewActivity; this class supplies the
 * views, adapter, URL and request parameters. When the user confirms the popup, each filter
 * commits its selection, the chosen names are shown as tags, and reSearch reloads the list, which
 * reads the selections back in getParamsMap. Picking a region queries the dictionary that fills
 * the second filter. Typing in the unit filter sends a server search that replaces that filter's
 * options.
 */
package com.common.main.prevention.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.doubleregister.bean.DictBean;
import com.common.main.doubleregister.bean.ScreenConditionBean;
import com.common.main.doubleregister.view.ScreenConditionView;
import com.common.main.prevention.adapter.PreventionStatisticsAdapter;
import com.common.main.prevention.beans.PreventionStatisticsData;
import com.common.main.warreport.beans.LfqyData;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.TagTextView;
import com.syrolia.view.WarpLinearLayout;
import com.syrolia.view.popwindow.PopupWindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreventionListActivity extends MainRecycleViewActivity<PreventionStatisticsData> {


    /**
     * These filter views live in the popup layout rather than the activity layout, so ButterKnife
     * does not bind them; they stay null until initScreenPop runs.
     */
    ScreenConditionView preventionFilterLfqy;
    ScreenConditionView preventionFilterLfxd;
    ScreenConditionView preventionFilterLfdw;
    TextView preventionFilterScreenok;

    HttpPresenter mHttpPresenter;


    /**
     * Holds the tag views that showConditionsTag adds for the active filters.
     */
    @BindView(R.id.preventionlist_conditions)
    WarpLinearLayout preventionlistConditions;
    /**
     * Comes from a shared instance, so initScreenPop dismisses it before putting this screen's
     * content in.
     */
    private PopupWindowManager mPopupWindowManager;
    private View btnFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParamsMap checks the filter views for null, so a query issued before this line is
        // sent without filter parameters.
        initScreenPop();
    }

    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return findViewById(R.id.recycler_view);
    }


    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter is given the base class's mDatas list, so the results the base class writes
        // into that list are what the adapter displays.
        PreventionStatisticsAdapter mPreventionStatisticsAdapter = new PreventionStatisticsAdapter(this, mDatas);
        return mPreventionStatisticsAdapter;
    }


    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        toDetail(position);
    }

    /**
     * The position indexes mDatas directly, so it must be within the current list; the detail
     * screen gets the row's oper id as "userId" and the flag isLfzp set to true.
     */
    public void toDetail(Integer positon) {
        Intent intent = new Intent(this, PreventionClockActivity.class);
        intent.putExtra("userId", mDatas.get(positon).getOper_id());
        intent.putExtra("isLfzp", true);
        startActivity(intent);

    }


    @Override
    public void onSuccess(boolean isresearch, List<PreventionStatisticsData> resultDatas) {
        super.onSuccess(isresearch, resultDatas);
    }

    @Override
    protected void initContentData() {
        title.setText("联防综评");

        btnFilter = findViewById(R.id.btn_filter);
        btnFilter.setVisibility(View.VISIBLE);
        // The listener reads mPopupWindowManager when it is clicked, so the popup only needs to
        // exist by the time the user taps the button.
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowManager.showAsDropDown(v);
            }
        });
    }

    public void shouFilterPop() {

    }

    private void initScreenPop() {
        // Inflated with no parent; the popup manager hosts this view.
        View customView = View.inflate(this, R.layout.view_prevention_screenpop, null);
        preventionFilterLfqy = customView.findViewById(R.id.prevention_filter_lfqy);
        preventionFilterLfxd = customView.findViewById(R.id.prevention_filter_lfxd);
        preventionFilterLfdw = customView.findViewById(R.id.prevention_filter_lfdw);
        preventionFilterScreenok = customView.findViewById(R.id.prevention_filter_screenok);

        // Only the unit filter uses typed search, through its search listener below, so the region
        // filter hides its search box.
        preventionFilterLfqy.hideSearchLayout();

        // consume clicks on the popup content
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mPopupWindowManager = PopupWindowManager.getInstance();
        // Closes any popup still showing from the shared instance before its content is replaced
        // with this screen's view.
        mPopupWindowManager.dismiss();
        mPopupWindowManager.init(customView);
        // Runs on every dismissal, including the one done by the confirm button.
        mPopupWindowManager.setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                preventionFilterLfqy.cancelSelect();
                preventionFilterLfxd.cancelSelect();
                preventionFilterLfdw.cancelSelect();


            }
        });


        TextView screenok = customView.findViewById(R.id.prevention_filter_screenok);
        screenok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selections are committed first, because showConditionsTag and getParamsMap
                // (called by reSearch) read them. Dismissing comes last, because its listener
                // calls cancelSelect on all three filters.
                preventionFilterLfqy.determineSelect();
                preventionFilterLfxd.determineSelect();
                preventionFilterLfdw.determineSelect();

                showConditionsTag();
                reSearch();
                mPopupWindowManager.dismiss();
            }
        });


        // The region options are fetched once, when the popup is built; the other two filters get
        // their options later from user actions.
        searchLffqList();


        preventionFilterLfdw.setOnSearchListener(new ScreenConditionView.OnSearchListener() {
            @Override
            public void onSearch(String par) {
                searchLfdwList(par);
            }
        });


        // Choosing a region passes its field value as the dictionary group id, and the options of
        // the second filter are rebuilt from the result.
        preventionFilterLfqy.setOnFiledChangeListener(new ScreenConditionView.OnFiledChangeListener() {
            @Override
            public void onFiledChange(ScreenConditionBean screenConditionBeanPar) {

                System.out.println(screenConditionBeanPar.getFieldValue());
                qryDictList(screenConditionBeanPar.getFieldValue(), preventionFilterLfxd);


            }
        });


    }

    /**
     * Rebuilds the tags from scratch: it clears and hides the row, then adds one tag per filter
     * that has a selection, using only the first selected field's name. The row is shown again
     * only if at least one tag is added; with just a region chosen, the row shows one tag.
     */
    public void showConditionsTag() {
        preventionlistConditions.removeAllViews();
        preventionlistConditions.setVisibility(View.GONE);
        if (preventionFilterLfqy.getSelectField().size() > 0) {
            addTagView(preventionFilterLfqy.getSelectField().get(0).fieldName);
        }
        if (preventionFilterLfxd.getSelectField().size() > 0) {
            addTagView(preventionFilterLfxd.getSelectField().get(0).fieldName);
        }
        if (preventionFilterLfdw.getSelectField().size() > 0) {
            addTagView(preventionFilterLfdw.getSelectField().get(0).fieldName);
        }


    }

    private void addTagView(String tagName) {
        preventionlistConditions.setVisibility(View.VISIBLE);
        TagTextView tag = new TagTextView(this);
        tag.setType(TagTextView.TagType.MAIN.getType());
        tag.setText(tagName);
        preventionlistConditions.addView(tag);
    }



    /**
     * Replaced by each successful region query; an empty list becomes an empty option list.
     */
    private List<LfqyData> lfqyBeans = new ArrayList<>();

    private void searchLffqList() {
        // A new presenter is built on every call; the only caller here is initScreenPop.
        HttpPresenter lffqSearch = new HttpPresenter<LfqyData>().initQueryListPresenTer("mobile/identification.do?method=selectIdentOrgInfo", LfqyData.class, new HttpPresenter.HttpQueryListCallBackListener<LfqyData>() {
            @Override
            public void onSuccess(List<LfqyData> dataList) {
                lfqyBeans = dataList;
                preventionFilterLfqy.setFieldBeans(getLfqyScreenConditionList(lfqyBeans));

            }

            @Override
            public void onFail(ResultCustom resultCustom) {

            }
        });

        Map<String, String> townMap = new HashMap<>();
        // Asks for fuzzy-matched organisations of type "zjd" with the lffq flag set, for the
        // current user.
        townMap.put("userid", CommentUtils.getUserid(context));
        townMap.put("org_type", "zjd");
        townMap.put("lffq", "1");
        townMap.put("fuzzyQuery", "1");
        lffqSearch.execute(townMap);
    }

    private List<LfqyData> lfdwBeans = new ArrayList<>();
    /**
     * Created on the first search and reused afterwards, so each search only sends new parameters.
     */
    private HttpPresenter lfdwSearch;

    private void searchLfdwList(String orgName) {

        if (lfdwSearch == null) {
            lfdwSearch = new HttpPresenter<LfqyData>().initQueryListPresenTer("mobile/identification.do?method=selectIdentOrgInfo", LfqyData.class, new HttpPresenter.HttpQueryListCallBackListener<LfqyData>() {
                @Override
                public void onSuccess(List<LfqyData> dataList) {
                    // The result replaces the unit filter's options wholesale; onFail leaves the
                    // current options as they are.
                    lfdwBeans = dataList;
                    preventionFilterLfdw.setFieldBeans(getLfqyScreenConditionList(lfdwBeans));
                }

                @Override
                public void onFail(ResultCustom resultCustom) {

                }
            });
        }


        Map<String, String> pars = new HashMap<>();
        pars.put("userid", CommentUtils.getUserid(appContext));
        // The comma-separated org types are sent as one string, and orgName carries the text typed
        // in the unit filter.
        pars.put("org_type", "zjd,szdw,ssgq,jyxtdzz,qydzz,qtdzz,ssgq");
        pars.put("orgName", orgName);
        pars.put("fuzzyQuery", "1");
        lfdwSearch.execute(pars);
    }


    private HttpPresenter lfxdSearch;

    private void qryDictList(String groupId, final ScreenConditionView view) {

        // The presenter and its callback are made on the first call only, so results always go to
        // the view passed that first time. The only caller passes preventionFilterLfxd every time.
        if (lfxdSearch == null) {
            lfxdSearch = new HttpPresenter<DictBean>().initQueryListPresenTer("mobileSys/default.do?method=qryDictList", DictBean.class, new HttpPresenter.HttpQueryListCallBackListener<DictBean>() {
                @Override
                public void onSuccess(List<DictBean> dataList) {
                    List<ScreenConditionBean> fields = new ArrayList<>();
                    for (DictBean item : dataList) {
                        // Each dictionary entry's dm becomes the option value and its mc the
                        // displayed name.
                        fields.add(new ScreenConditionBean(item.getDm(), item.getMc()));
                    }
                    view.setFieldBeans(fields);
                }

                @Override
                public void onFail(ResultCustom resultCustom) {
                    // A failed lookup clears the options, so the second filter never keeps entries
                    // from a previously chosen region.
                    view.setFieldBeans(new ArrayList<ScreenConditionBean>());
                }
            });
        }

        Map<String, String> parMap = new HashMap<>();
        parMap.put("groupid", groupId);
        lfxdSearch.execute(parMap);
    }


    /**
     * Maps each organisation's id to the option value and its name to the label. A null list gives
     * an empty result, which clears the filter.
     */
    private List<ScreenConditionBean> getLfqyScreenConditionList(List<LfqyData> datas) {
        List<ScreenConditionBean> resultList = new ArrayList<>();
        if (datas != null) {
            for (LfqyData item : datas) {
                resultList.add(new ScreenConditionBean(item.getOrgId(), item.getOrgName()));
            }
        }
        return resultList;
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_prevention_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);
        params.put("qry_type", "lfry");

        // Each filter adds its id only when something is selected, and only the first selected
        // field is sent. The null checks cover requests made before initScreenPop has created the
        // views.
        if (preventionFilterLfqy != null && preventionFilterLfqy.getSelectField().size() > 0) {
            params.put("qy_dzz_id", preventionFilterLfqy.getSelectField().get(0).getFieldValue());
        }
        if (preventionFilterLfxd != null && preventionFilterLfxd.getSelectField().size() > 0) {
            params.put("xd_dzz_id", preventionFilterLfxd.getSelectField().get(0).getFieldValue());
        }
        if (preventionFilterLfdw != null && preventionFilterLfdw.getSelectField().size() > 0) {
            params.put("dw_dzz_id", preventionFilterLfdw.getSelectField().get(0).getFieldValue());
        }
        // The page values are fixed here at page 1, 10 rows.
        params.put("page_goto", "1");
        params.put("page_size", "10");
        return params;
    }

    @Override
    protected Class<PreventionStatisticsData> getListBeanClass() {
        return PreventionStatisticsData.class;
    }

    @Override
    protected String getHttpUrl() {
        // A relative endpoint path; the base class issues the request with getParamsMap.
        return "mobileKqdk/default.do?method=kqdkPageStatistics";
    }
}
