/*
 * Callbacks RegisterPresenter calls: a successful name query reports usernameNotExist and a failed
 * one usernameExist.
 */
package com.syrolia.presenter;

import com.common.common.activity.view.IMainView;
import com.common.common.domain.ResultCustom;

public interface IRegisterView<T> extends IMainView {
    void usernameNotExist(ResultCustom resultCustom);
    void usernameExist(ResultCustom resultCustom);
    void saveSuccess(ResultCustom resultCustom);
    void deleteSuccess();

}
