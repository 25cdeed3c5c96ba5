/*
 * Screen side of the presenter: loading indicator, reply display, two error messages.
 */
package com.common.main.xcfc;

public interface MvpView {

    void showLoading();

    void hideLoading();

    void showData(String data);

    void showFailureMessage(String msg);

    void showErrorMessage();
}
