/*
 * Drives a personal-information screen through PersonInfoView. Each public method sends one HTTP
 * request through an HttpRequestPlusModel, and its callback passes the parsed result or the
 * failure message back to the view. The cancel and check requests reuse two models built in the
 * constructor with an empty URL, so each call sets the URL just before execute. Cancel, check and
 * organisation-points calls share the inherited pause flag: it is set before a request and cleared
 * in both callbacks, so while one of them is in flight any further call to these three is dropped.
 * getPersonInfoData ignores the flag and uses its own fixed endpoint.
 */
package com.common.main.dangyuan;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnBaseHttpFinishListener;
import com.common.common.http.net.OnBeanHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.login.domain.VericationCode;

import java.util.Map;

/**
 * T is the bean type that the check and identity replies are parsed into; the view receives it
 * wrapped in ResultCustomPlus.
 */
public class PersonInfoPresenter<T> extends BasePresenter {

    /**
     * Fixed endpoint used only by getPersonInfoData; cansel, checkMeid and getOrginationPoints
     * take their URL as a parameter that shadows this field.
     */
    private String actionUrl = "mobile/identification.do?method=SelectBaseAndIdentInfo";//身份信息


    private PersonInfoView mView;
    private IHttpRequestPlusModel mHttpRequestPlusModelCansel;
    private IHttpRequestPlusModel mHttpRequestPlusModelCheckMeid;
    /**
     * Raw Class from the constructor, stored unchecked as Class<T>; the same value sets the parse
     * type of the check model.
     */
    private Class<T> clazz;

    public PersonInfoPresenter(PersonInfoView view, Class clazz) {
        mView = view;
        this.clazz = clazz;
        // Built once and reused for every cancel call; its URL stays empty until cansel sets it.
        mHttpRequestPlusModelCansel = new HttpRequestPlusModel("", new OnBaseHttpFinishListener<ResultCustom>() {
            @Override
            public void onFinishSuccess(ResultCustom resultCustom) {
                mView.hideLoding();
                // pause is cleared on both outcomes so that the next guarded request can run; if
                // neither callback ran, cancel, check and points calls would stay blocked.
                pause = false;
                mView.canselSuccess(resultCustom);
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                mView.hideLoding();
                mView.canselError(resultCustom.getMessage());
                pause = false;
            }
        }, ResultCustom.class);
        mHttpRequestPlusModelCheckMeid = new HttpRequestPlusModel("", new OnBeanHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<T> resultCustomPlus) {
                mView.hideLoding();
                pause = false;
                mView.checkMeidSuccess(resultCustomPlus);
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                mView.hideLoding();
                mView.checkMeidError(resultCustom.getMessage());
                pause = false;
            }
        }, clazz);
    }

    /**
     * @description 取消授权
     */
    public void cansel(String actionUrl,Map map) {
        // The loading indicator is shown only for a request that runs, whose callback hides it.
        if (!pause) {
            mView.showLoading();
            pause = true;
            mHttpRequestPlusModelCansel.setHttpUrl(actionUrl);
            mHttpRequestPlusModelCansel.execute(map);
        }
    }

    /**
     * Same pause guard as cansel, but the loading view is not shown here; the reply goes to
     * checkMeidSuccess or checkMeidError.
     */
    public void checkMeid(String actionUrl,Map map) {
        if (!pause) {
            pause = true;
            mHttpRequestPlusModelCheckMeid.setHttpUrl(actionUrl);
            mHttpRequestPlusModelCheckMeid.execute(map);
        }
    }

    /**
     * 获取身份信息
     */
    public void getPersonInfoData(Map paramsmap, Class<T> clazz) {
        // A new model on every call with no pause guard, so repeated calls send parallel requests;
        // the clazz argument, not the field, sets the parse type.
        IHttpRequestPlusModel mHttpRequestPlusModelCode = new HttpRequestPlusModel(actionUrl, new OnBeanHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<T> resultCustomPlus) {
                mView.showData(resultCustomPlus);
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                mView.showFailureMessage(resultCustom.getMessage());
            }
        }, clazz);
        mHttpRequestPlusModelCode.execute(paramsmap);
    }


    public  void getOrginationPoints(String actionUrl,Map map) {
        // Built on every call but executed only when pause is clear; replies are parsed as
        // VericationCode and reach the view through the same showData as the identity data.
        HttpRequestPlusModel mHttpRequestPlusModelCode = new HttpRequestPlusModel("", new OnBeanHttpFinishListener<VericationCode>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<VericationCode> resultCustomPlus) {
                pause = false;
                mView.showData(resultCustomPlus);
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                mView.showFailureMessage(resultCustom.getMessage());
                pause = false;
            }
        }, VericationCode.class);
        if (!pause) {
            pause = true;
            mHttpRequestPlusModelCode.setHttpUrl(actionUrl);
            mHttpRequestPlusModelCode.execute(map);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the shared cancel model is released.
        mHttpRequestPlusModelCansel.onDestroy();
    }
}
