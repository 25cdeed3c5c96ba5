/*
 * View contract for GetDataPresenter, with one callback for each of its query methods.
 */
package com.common.work.jcdj.djkh.dialog;

import com.common.common.activity.view.IMainView;

import java.util.List;

public interface GetDataView<T> extends IMainView {

    public void showData1(List<T> list);

    public void showData2(T data);

    public void showData3(List<T> list);
}
