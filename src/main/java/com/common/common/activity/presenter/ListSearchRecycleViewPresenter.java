/*
 * Drives a paged list search for an IListSearchView. query adds page_goto and page_size to the
 * request map and sends it through one reused request model, guarded by the inherited pause flag.
 * A full page advances page_goto and leaves load-more on. A short or empty page sets isend.
 * reSearch resets paging to page 1, and if a request is still running it defers the new search
 * until that response arrives and discards it.
 */
package com.common.common.activity.presenter;

import com.common.common.activity.view.IListSearchView;
import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.StringUtils;
import com.common.login.domain.Org;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;

import java.util.List;
import java.util.Map;

public class ListSearchRecycleViewPresenter<T> extends BasePresenter {

    private IHttpRequestPlusModel mHttpRequestPlusModel;
    private IListSearchView mListSearchView;
    private Class<T> clazz;
    /**
     * Kept as a string for the request map, but parsed as an int to check for a full page, so it
     * must hold a number.
     */
    public String page_size = "15";
    /**
     * One-based page number for the next request; it advances only after a full page arrives.
     */
    public int page_goto = 1;
    /**
     * Set once a short page arrives; only reSearch clears it, and while it is set onLoadMore does
     * nothing but stop the spinner.
     */
    public boolean isend;
    /**
     * Passed as the first onSuccess argument; true for page 1 or right after reSearch, and reset
     * once delivered.
     */
    public boolean isresearch;
    /**
     * Set when reSearch is called during a pending request; that request's response is then
     * dropped and a fresh search is started instead.
     */
    private boolean pendingResearch;

    /**
     * When false, query returns at once without touching the view.
     */
    public boolean isNeedSearch = true;

    public ListSearchRecycleViewPresenter(IListSearchView listSearchView, Class<T> clazz) {
        mListSearchView = listSearchView;
        this.clazz = clazz;
        mHttpRequestPlusModel = new HttpRequestPlusModel<T>("", new OnListHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<List<T>> result) {
                pause = false;
                // The response belongs to the search that was replaced, so it is not shown and the
                // new search starts at page 1.
                if (pendingResearch) {
                    pendingResearch = false;
                    mListSearchView.doSearch();
                    return;
                }
                mListSearchView.onLoadFinish();
                mListSearchView.stopRefreshAndLoadMore();

                List<T> data_list = result.getData();
                // Page 1 is always reported as a fresh load, even when reSearch did not set the
                // flag.
                if (page_goto==1){
                    isresearch = true;
                }

                mListSearchView.onSuccess(isresearch,data_list);
                if (isresearch) {
                    isresearch = false;
                }

                // 返回满一页才认为还有下一页
                if (data_list.size()>0 && data_list.size()==Integer.parseInt(page_size)){
                    page_goto++;
                    mListSearchView.loadMoreFinish(false,true);
                }else {
                    isend = true;
                    mListSearchView.loadMoreFinish(false,false);
                    mListSearchView.initOver();
                }
                mListSearchView.updateSuccessView();
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                // page_goto is not advanced on failure, so the next query asks for the same page
                // again.
                pause = false;
                if (pendingResearch) {
                    pendingResearch = false;
                    mListSearchView.doSearch();
                    return;
                }
                mListSearchView.onLoadFinish();
                mListSearchView.initError();
                mListSearchView.updateErrorView();
                mListSearchView.onFailure(resultCustom);
            }

        }, clazz);
    }

    public void query(String ACTION_URL, Map map) {
        if (!isNeedSearch){
            return;
        }
        if (!pause) {//不加锁，连续点击会多发请求
            // initStart is shown only when the request will really be sent, not when the call is
            // blocked by pause.
            mListSearchView.initStart();

            pause = true;

            // Written into the caller's map on every call, so a reused map always carries the
            // current page.
            map.put("page_goto",page_goto+"");
            map.put("page_size",page_size);

            /**ORG_ID**/
            if (StringUtils.isEmpty((String)map.get("orgid"))){
                User user = UserUtils.getUser(AppContext.getInstance(),CommentUtils.getUserid(AppContext.getInstance()));
                if (null!=user.getAuthlist()&&user.getAuthlist().size()>0){
                    map.put("orgid",((Org) user.getAuthlist().get(0)).getOrgid());
                }
            }

            mHttpRequestPlusModel.setHttpUrl(ACTION_URL);
            mHttpRequestPlusModel.execute(map);
        }
    }

    /**
     * Asks the view to run its search only when more pages exist and nothing is pending; otherwise
     * it just stops the refresh and load-more indicators.
     */
    public void onLoadMore(){
        if(!isend){
            if(!pause){
                mListSearchView.doSearch();
            } else {
                mListSearchView.stopRefreshAndLoadMore();
            }
        } else {
            mListSearchView.stopRefreshAndLoadMore();
        }
    }

    public void doSearch(String actionUrl , Map requestParam){
        // Without a network connection, no request is made and the view shows its no-network
        // state.
        if (CommonUtil.checkNetState(AppContext.getInstance())){
            query(actionUrl,requestParam);
        }else {
            mListSearchView.updateNoNetView();
        }
    }

    public void setNeedSearch(boolean isNeedSearch) {
        this.isNeedSearch = isNeedSearch;
    }

    /**
     * Resets paging so the next response is treated as a fresh page 1.
     */
    public void reSearch(){
        mListSearchView.initStart();
        mListSearchView.showRefresh();
        isend = false;
        page_goto = 1;
        isresearch = true;
        if (pause) {
            pendingResearch = true;
        } else {
            mListSearchView.doSearch();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        mHttpRequestPlusModel.onDestroy();
    }

}
