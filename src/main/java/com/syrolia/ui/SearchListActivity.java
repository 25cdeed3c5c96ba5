/*
 * Lets the user search for organisations, pick one or several, and return the picks to the caller.
 * It has two modes: when a parentid extra is given it lists the child entries of that parent and
 * hides the search box; otherwise it sends a name search filtered by the key and lffq extras, or
 * an exact lookup when orgid is set. Results live in the base class's mDatas and are shown by
 * listAdapter. Current picks live in mList and are shown in a second list through mAdapter. Both
 * lists share each bean's selected flag, and the handlers keep the flag and mList in step.
 */
package com.syrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.listener.OnClickCustomListener;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yinglan.scrolllayout.content.ContentRecyclerView;
import com.syrolia.adapter.SearchAdapter;
import com.syrolia.adapter.SearchSelectAdapter;
import com.syrolia.bean.SearchBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchListActivity extends MainRecycleViewActivity<SearchBean> {
    String key;
    String lffq;
    @BindView(R.id.titles)
    EditText mTitle;

    String orgid;
    @BindView(R.id.searchs)
    TextView mSearch;
    /**
     * Current picks. They are seeded from the caller's "values" bundle, changed by taps and by the
     * remove callback, and returned by sure().
     */
    List<SearchBean> mList = new ArrayList<>();
    @BindView(R.id.sures)
    TextView mSure;
    private ContentRecyclerView recyclerView;
    /**
     * When true, a tap clears every other pick, so at most one organisation is returned.
     */
    private boolean isSingle;
    private String parentid;
    SearchSelectAdapter mAdapter;
    @Override
    protected CommonAdapter getListViewAdapter() {

        return new SearchAdapter(this, mDatas);
    }

    @Override
    protected void initContentData() {
        layoutTitle.setVisibility(View.GONE);
        key = getIntent().getStringExtra("key");
        lffq = getIntent().getStringExtra("lffq");
        orgid = getIntent().getStringExtra("orgid");
        // Defaults to true, so callers must pass false explicitly to allow several picks.
        isSingle = getIntent().getBooleanExtra("isSingle", true);
        // Earlier picks come back under the same "values"/"value" keys that sure() writes. This
        // lets the caller reopen the screen with its previous selection, whose elements are used
        // as SearchBean.
        Bundle extrasBundle = getIntent().getBundleExtra("values");
        if (extrasBundle != null) {
            List list = (List) extrasBundle.get("value");
            if (list != null) {
                mList.addAll(list);
            }
        }

        parentid = getIntent().getStringExtra("parentid");
        if(!StringUtils.isEmpty(parentid)){
            mTitle.setVisibility(View.GONE);
            mSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initContentView() {
        // The callback gets the organisation id in type. It removes every pick with that id, then
        // clears the selected flag on matching result rows so the result list no longer shows them
        // as picked.
        mAdapter = new SearchSelectAdapter(context, mList, new OnClickCustomListener() {
            @Override
            public void onClickCustom(Object type, Object o2, String text1) {
                Iterator<SearchBean> iterator = mList.iterator();
                while (iterator.hasNext()) {
                    SearchBean str = iterator.next();
                    if (type.equals(str.getOrgId())) {
                        iterator.remove();
                    }
                }
                mAdapter.notifyDataSetChanged();
                for (SearchBean bean : mDatas) {
                    if (type.equals(bean.getOrgId())) {
                        bean.setSel(false);
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });
        // This is the picks list (recycler_views), separate from the results list (recycler_view)
        // returned by getRecyclerView().
        recyclerView = (ContentRecyclerView) findViewById(R.id.recycler_views);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        updateSuccessView();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search;
    }


    @Override
    protected Map<String, String> getParamsMap() {
        // The map is built fresh on each request, so it always carries the text currently in the
        // search box.
        Map<String, String> mapParams = new HashMap<String, String>();
        if(!StringUtils.isEmpty(parentid)){
            mTitle.setVisibility(View.GONE);
            mSearch.setVisibility(View.GONE);
            mapParams.put("parentid", parentid);
            mapParams.put("userid", CommentUtils.getUserid(appContext));
        }else {
            mapParams.put("userid", CommentUtils.getUserid(appContext));
            // Example: key "A", empty orgid and title "x" give userid, org_type=A, lffq,
            // fuzzyQuery=1 and orgName=x. A non-empty orgid adds orgId and overwrites fuzzyQuery
            // with 0, because the map keeps only the last value for a key.
            mapParams.put("org_type", key);
            mapParams.put("lffq", lffq);
            //1为模糊查询
            mapParams.put("fuzzyQuery", "1");
            mapParams.put("orgName", mTitle.getText().toString());
            if (!StringUtils.isEmpty(orgid)) {
                mapParams.put("orgId", orgid);
                //0为非模糊查询
                mapParams.put("fuzzyQuery", "0");
            }
        }


        return mapParams;
    }

    @Override
    public void doSearch() {
        String title = mTitle.getText().toString();
        if(!StringUtils.isEmpty(parentid)){
            mListSearchPresenter.doSearch(getHttpUrl(), getParamsMap());
            return;
        }

        // In search mode with no orgid, an empty title sends no request. The refresh and load-more
        // indicators are stopped instead so they do not keep spinning.
        if (StringUtils.isEmpty(orgid)) {
            if (!StringUtils.isEmpty(title)) {
                mListSearchPresenter.doSearch(getHttpUrl(), getParamsMap());
            }else{
                stopRefreshAndLoadMore();
            }
        }else{
            mListSearchPresenter.doSearch(getHttpUrl(), getParamsMap());
        }
    }

    @Override
    protected Class<SearchBean> getListBeanClass() {
        return SearchBean.class;
    }

    @Override
    protected String getHttpUrl() {
      // The URL test matches the one in getParamsMap(), so the child listing and the search
      // endpoint each get their own parameter set.
      if(!StringUtils.isEmpty(parentid)){
          return "mobileZxbd/default.do?method=getListByParentId";
      }
        return "mobile/identification.do?method=selectIdentOrgInfo";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
          // The tap toggles the bean's flag first, and the steps below work from that new state.
          SearchBean searchBean=mDatas.get(position);
          if(searchBean.isSel()){
              searchBean.setSel(false);
          }else{
              searchBean.setSel(true);
          }
          // Example in single mode with A picked, then a tap on B: B becomes selected, A is
          // cleared, mList is emptied, and B is added below, leaving mList as [B]. Tapping B again
          // clears it, and nothing is added.
          if(isSingle){
             for(SearchBean bean:mDatas){
                 if(!searchBean.getOrgId().equals(bean.getOrgId())){
                     bean.setSel(false);
                 }
             }
              mList.clear();
              mAdapter.notifyDataSetChanged();
          }
          // When an org is not yet picked it is added only if the tap just selected it. When it
          // is already picked and now deselected, every entry with its id is removed.
          boolean isHave=false;
          boolean isDelete=false;
          // This pass only records what to do. Removing from mList inside this for-each loop would
          // throw ConcurrentModificationException, so removal is done afterwards through an
          // explicit iterator.
          for(SearchBean bean:mList){
              if(searchBean.getOrgId().equals(bean.getOrgId())){
                 if(!searchBean.isSel()){
                     isDelete=true;
                 }
                  isHave=true;
              }
         }
         if(!isHave && searchBean.isSel()){
             mList.add(searchBean);
             mAdapter.notifyDataSetChanged();
         }
        if(isDelete){
            Iterator<SearchBean> iterator = mList.iterator();
            while (iterator.hasNext()) {
                SearchBean str = iterator.next();
                if (searchBean.getOrgId().equals(str.getOrgId())) {
                    iterator.remove();
                }
            }
        }
        // The results list is redrawn in every case, because at least the tapped row's flag has
        // changed.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @OnClick({R.id.searchs, R.id.sures})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchs:
                reSearch();
                break;
            case R.id.sures:
                sure();
                break;
        }
    }

    /**
     * Example: picks with ids "1","2" and names "a","b" give resultid "1,2" and resultname "a,b".
     * The trailing comma is cut only when something was added. With no picks, both values are
     * empty strings and RESULT_OK is still returned.
     */
    private void sure() {

        String resultid = "";
        String resultname = "";

        for (SearchBean bean : mList) {
            resultid += bean.getOrgId() + ",";
            resultname += bean.getStrName() + ",";
        }
        if(!StringUtils.isEmpty(resultid)){
            resultid = resultid.substring(0, resultid.length() - 1);
        }
        if(!StringUtils.isEmpty(resultname)){
            resultname = resultname.substring(0, resultname.length() - 1);
        }
        Intent mIntent = new Intent();
        mIntent.putExtra("resultid", resultid);
        mIntent.putExtra("resultname", resultname);
        Bundle extras = new Bundle();
        // mList is created as an ArrayList and never reassigned, so the Serializable cast holds.
        // It is stored under the keys initContentData() reads back.
        extras.putSerializable("value", (Serializable) mList);
        mIntent.putExtra("values", extras);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }
}
