/*
 * Callbacks through which a view receives typed data or a failure and refreshes its UI.
 */
package com.common.common.activity.view;

/**
 * 基础接口
 */

public interface IBaseView<T> {
    //成功
    void doSuccess(T data);

    //失败
    void doFail();

    //更新UI界面
    void updateSuccessView();

    void updateErrorView();
}
