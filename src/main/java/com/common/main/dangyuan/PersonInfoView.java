/*
 * Callbacks that PersonInfoPresenter calls on the screen: loading show and hide, data through
 * showData, failure messages, and separate success and error results for the cancel and check
 * requests.
 */
package com.common.main.dangyuan;

import com.common.common.domain.ResultCustom;
import com.common.common.http.net.ResultCustomPlus;

public interface PersonInfoView<T> {
    void showLoading();

    void hideLoding();

    void showErrorMessage();

    /**
     * 操作失败
     */
    void showFailureMessage(String message);

    void showData(ResultCustomPlus<T> resultCustomPlus);

    void canselSuccess(ResultCustom resultCustom);

    void canselError(String message);


    void checkMeidSuccess(ResultCustomPlus<T> resultCustomPlus);

    void checkMeidError(String message);
}
