/*
 * Drives a paged list screen through the IListSearchView callbacks. doSearch checks the network
 * and hands off to query. query writes paging and org parameters into the caller's map, passes a
 * page to the view and decides whether more pages remain. Paging state lives in public fields
 * shared across calls: page_goto advances after a full page, isend blocks further load-more, and
 * isresearch tells the view to replace rather than append. reSearch resets that state for
 * pull-to-refresh, and the inherited pause flag makes query and onLoadMore ignore calls while it
 * is set.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListSearchRecycleViewPresenterDemo<T> extends BasePresenter{
    
    private IListSearchView mListSearchView;
    private Class<T> clazz;
    /**
     * Kept as a string because it goes into the request map unchanged; query parses it only to
     * compare against the page length.
     */
    public String page_size = "15";
    public int page_goto = 1;
    public boolean isresearch;
    public boolean isend;
    public boolean isNeedSearch = true;
    
    public ListSearchRecycleViewPresenterDemo(IListSearchView listSearchView , Class<T> clazz) {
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

        // The caller's map is changed in place, so after this call it carries the current page
        // number and size.
        map.put("page_goto", ""+page_goto);
        map.put("page_size", page_size);

        // orgid is filled only when the caller left it empty, using the first org in the current
        // user's authority list; a null or empty list leaves the key unset.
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
        
        List<T> benifitDomains = new ArrayList<>();
        //2.成功
        if (page_goto == 1) {
            isresearch = true; //重新搜索
        }
        // The first page is always handed to the view as a fresh search, and the flag is cleared
        // afterwards so later pages are appended.
        mListSearchView.onSuccess(isresearch, benifitDomains);
        if (isresearch) {
            isresearch = false;
        }
        //3.判断是否有下一页
        if (benifitDomains.size()>0 && benifitDomains.size() == Integer.parseInt(page_size)) {
            // Only a full page means more data may follow: with page_size "15", 15 items move
            // page_goto from 1 to 2 and keep load-more open, while 0 to 14 items set isend and
            // close it.
            page_goto = page_goto + 1;
            mListSearchView.loadMoreFinish(false, true);
        }else{
            isend = true;
            mListSearchView.loadMoreFinish(false, false);
            mListSearchView.initOver();
        }
        
    //4.至少请求完第一页的时候，更新成功图层
        mListSearchView.updateSuccessView();
    }
    
    public void onLoadMore() {
        // Once isend is set, or while pause is on, load-more only stops the view's refresh and
        // load-more indicators.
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
        // Back on page 1 with isend cleared, query treats the next result as a fresh first page.
        page_goto = 1;
        isresearch = true; //重新搜索
        mListSearchView.doSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
