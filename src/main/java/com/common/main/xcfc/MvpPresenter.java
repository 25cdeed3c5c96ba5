/*
 * Connects a MvpView to MvpModel: each request shows the loading indicator, then forwards the
 * callback outcomes to the view unchanged, with onComplete hiding the indicator.
 */
package com.common.main.xcfc;

import java.util.HashMap;

public class MvpPresenter {

    private MvpView mView;

    public MvpPresenter(MvpView mView) {
        this.mView = mView;
    }

    public void getData(String url, String params) {
        mView.showLoading();

        // showData, showFailureMessage and showErrorMessage are reached from OkHttp's worker
        // thread, so the view must move to the UI thread itself; hideLoading arrives on the main
        // thread.
        MvpModel.getNetData(url, params, new MvpCallback() {
            @Override
            public void onSuccess(String data) {
                mView.showData(data);
            }

            @Override
            public void onFailure(String msg) {
                mView.showFailureMessage(msg);
            }

            @Override
            public void onError() {
                mView.showErrorMessage();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Same flow as getData, but for MvpModel.signIn, whose success data is always "true".
     */
    public void sign(HashMap<String,String>params) {
        mView.showLoading();

        MvpModel.signIn(params, new MvpCallback() {
            @Override
            public void onSuccess(String data) {
                mView.showData(data);
            }

            @Override
            public void onFailure(String msg) {
                mView.showFailureMessage(msg);
            }

            @Override
            public void onError() {
                mView.showErrorMessage();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

}
