/*
 * Prepares paged list requests for an IListSearchView. doSearch checks the network and hands off
 * to query, which writes paging and org parameters into the caller's map and then closes the
 * view's loading, refresh and load-more indicators. Paging state sits in public fields. reSearch
 * resets page_goto to 1 and clears isend for pull-to-refresh, and onLoadMore uses isend and the
 * inherited pause flag to decide whether to ask the view for another search. query passes no data
 * to the view and never changes page_goto or isend, so within this class only reSearch sets them.
 */
package com.common.common.activity.presenter;

import com.common.common.activity.view.IListSearchView;
import com.common.common.app.AppContext;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.StringUtils;
import com.common.login.domain.Org;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;

import java.util.Map;

public class ListSearchRecycleViewPresenterTest<T> extends BasePresenter{
    
    private IListSearchView mListSearchView;
    private Class<T> clazz;
    public String page_size = "15";
    public int page_goto = 1;
    public boolean isresearch;
    public boolean isend;
    public boolean isNeedSearch = true;
    
    public ListSearchRecycleViewPresenterTest(IListSearchView listSearchView , Class<T> clazz) {
        mListSearchView = listSearchView;
        this.clazz = clazz;
    }
    
    public void query(String actionUrl, Map map){
        //如果不需要查询
        if (!isNeedSearch) {
            return;
        }
        if (pause) {
            return;
        }
        
        mListSearchView.initStart();
        pause = true;

        // Written into the caller's map in place; page_goto is sent as its decimal string, for
        // example "1" on the first request.
        map.put("page_goto", ""+page_goto);
        map.put("page_size", page_size);
        

        // orgid is filled only when missing, from the first org in the user's authority list; an
        // empty list leaves it unset.
        if (StringUtils.isEmpty((String)map.get("orgid"))) {
            User user = UserUtils.getUser(AppContext.getInstance(), CommentUtils.getUserid(AppContext.getInstance()));
            if (user.getAuthlist()!=null && user.getAuthlist().size()>0) {
                    map.put("orgid",((Org) user.getAuthlist().get(0)).getOrgid());
               
            }
        }

        pause = false;
        // 关闭加载的样式
        mListSearchView.onLoadFinish();
        mListSearchView.stopRefreshAndLoadMore();
        
    }
    
    public void onLoadMore() {
        // Once isend is set, or while pause is on, load-more does nothing but stop the view's
        // indicators.
        if (!isend) {
            if (!pause) {
                mListSearchView.doSearch();
            }else{
                mListSearchView.stopRefreshAndLoadMore();
            }
        }else{
            mListSearchView.stopRefreshAndLoadMore();
        }
    }
    
    public void doSearch(String actionUrl, Map map){
        //没有网络的处理;
        if (CommonUtil.checkNetState(AppContext.getInstance())) {
            query(actionUrl, map);
        }else{
            mListSearchView.updateNoNetView();
        }
        
    }
    
    public void setNeedSearch(boolean isNeedSearch) {
        this.isNeedSearch = isNeedSearch;
    }
    
    //做下拉刷新的时候需要的重搜；
    public void reSearch() {
        mListSearchView.initStart();
        mListSearchView.showRefresh();
        isend = false;
        page_goto = 1;
        isresearch = true; //重新搜索
        mListSearchView.doSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
