package com.common.common.activity.view;

import com.common.common.domain.ResultCustom;

/**
 * 增删改成功
 */

public interface IOperateView<T> extends IMainView {
    //查询内容成功
    void showDetail(T t);

    //数据保存成功
    void saveSuccess(ResultCustom resultCustom);

    //数据删除成功
    void deleteSuccess();
}
