/*
 * Connects the version query to the view. The HTTP model sends the map to ApkApiClient.updateInfo
 * and parses the reply into the given class. Its callbacks then forward either the data or the
 * failure to IApkUpdateView.
 */
package com.common.apkupdate.contract;

import com.common.apkupdate.apiclient.ApkApiClient;
import com.common.common.activity.presenter.BasePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnBeanHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;

import java.util.Map;

public class ApkUpdatePresenter<T> extends BasePresenter {
    private IApkUpdateView mApkUpdateView;
    private IHttpRequestPlusModel mHttpRequestPlusModel;
    Class<T> clazz;
    public ApkUpdatePresenter(IApkUpdateView attenMainView, Class<T> clazz) {
        mApkUpdateView = attenMainView;
        this.clazz  = clazz;
        // The listener and the target class are fixed at construction, so every query on this
        // presenter parses into the same type.
        mHttpRequestPlusModel = new HttpRequestPlusModel(ApkApiClient.updateInfo,new OnBeanHttpFinishListener<T>(){

            @Override
            public void onFinishSuccess(ResultCustomPlus<T> resultCustom) {
                mApkUpdateView.showResult(resultCustom.getData());
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                mApkUpdateView.showResultFail(resultCustom);
            }
        },clazz);
    }

    public void query(Map map){
        mHttpRequestPlusModel.execute(map);
    }

    /**
     * Releases the HTTP model as well as the base presenter's state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHttpRequestPlusModel.onDestroy();
    }
}
