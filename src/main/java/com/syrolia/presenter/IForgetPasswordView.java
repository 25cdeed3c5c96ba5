/*
 * Callbacks ForgetPasswordPresenter calls with its results; showLoading and hideLoding come from
 * IMainView.
 */
package com.syrolia.presenter;

import com.common.common.activity.view.IMainView;
import com.common.common.domain.ResultCustom;

public interface IForgetPasswordView<T> extends IMainView{
    void querySuccess(T t);
    void saveSuccess(ResultCustom resultCustom);
    void queryError(ResultCustom resultCustom);
    void sendCodeSuccess(ResultCustom resultCustom);

}
