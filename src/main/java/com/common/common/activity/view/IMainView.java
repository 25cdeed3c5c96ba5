package com.common.common.activity.view;

/**
 * 基础view
 */

public interface IMainView {
    //显示等待加载
    void showLoading();

    //取消加载
    void hideLoding();

    //更新UI界面
    void updateSuccessView();

    //数据异常
    void updateErrorView();

    //无网络
    void updateNoNetView();

    /**
     * Entry point that starts or repeats the screen's data query.
     */
    void doSearch();
}
