/*
 * Minimal contract for a screen that loads and shows one typed record.
 */
package com.common.common.activity.view;

/**
 * 基本的查询数据类型
 */

public interface IQueryDataView<T> {

    void showLoading();

    void hideLoding();

    //查询内容成功
    void showDetail(T t);
}
