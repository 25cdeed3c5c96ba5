/*
 * Callback contract for a refreshable, pageable list screen: it has hooks for the start, end and
 * error of loading, typed page results, and a flag saying whether more pages remain.
 */
package com.common.common.activity.view;

import com.common.common.domain.ResultCustom;

import java.util.List;

public interface IListSearchView<T> extends IMainView {
    //普通列表刷新，查询
    void doSearch();

    void showRefresh();//显示加载框

    void stopRefreshAndLoadMore();

    void initStart();

    void initOver();

    void initError();

    /**
     * isRefresh tells a refresh result apart from a load-more result.
     */
    void onSuccess(boolean isRefresh, List<T> list);

    void onFailure(ResultCustom resultCustom);

    //加载更多，加载完成后
    void loadMoreFinish(boolean hasMore, boolean isSuccess);

    void onLoadFinish();
}
