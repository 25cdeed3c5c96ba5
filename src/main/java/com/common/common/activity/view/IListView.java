/*
 * List-screen contract that adds typed page success and failure callbacks to the base main-view
 * callbacks.
 */
package com.common.common.activity.view;

import com.common.common.domain.ResultCustom;

import java.util.List;

public interface IListView<T> extends IMainView {
    //成功时执行,isRefresh是否是刷新,list数据内容
    void onSuccessResult(boolean isRefresh, List<T> list);

    //失败
    void onFailureResult(ResultCustom resultCustom);
}
