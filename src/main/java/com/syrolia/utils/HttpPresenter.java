/*
 * Wraps a single HttpRequestPlusModel that sends a request to an action URL and reports the
 * outcome to a caller-supplied listener. One of the three init methods must be called first, to
 * build the model for a single bean, a list of beans or a plain result. Each init returns the
 * presenter so execute can be chained. Each init replaces the earlier model, and setHttpUrl,
 * execute and onDestroy all act on whichever model was built last.
 */
package com.syrolia.utils;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.net.OnBaseHttpFinishListener;
import com.common.common.http.net.OnBeanHttpFinishListener;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;

import java.util.List;
import java.util.Map;

public class HttpPresenter<T> extends BasePresenter {

    /**
     * 查询实体bean
     */
    private HttpQueryBeanCallBackListener mHttpQueryBeanCallBackListener;
    /**
     * 查询集合
     */
    private HttpQueryListCallBackListener mHttpQueryListCallBackListener;
    /**
     * 设置接口
     */
    private HttpModifyCallBackListener mHttpModifyCallBackListener;

    private HttpRequestPlusModel mHttpRequestPlusModel;

    public HttpPresenter initQueryBeanPresenTer(String actionUrl, Class dataClass, HttpQueryBeanCallBackListener mHttpCallBackListener) {
        // On either outcome the inherited pause flag is cleared before the listener runs; on
        // success the listener gets only the data part of the result.
        mHttpRequestPlusModel = new HttpRequestPlusModel(actionUrl, new OnBeanHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<T> resultCustomPlus) {
                pause = false;
                mHttpCallBackListener.onSuccess(resultCustomPlus.getData());
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                pause = false;
                mHttpCallBackListener.onFail(resultCustom);
            }
        }, dataClass);

        return this;
    }

    public HttpPresenter initQueryListPresenTer(String actionUrl, Class dataClass, HttpQueryListCallBackListener mHttpCallBackListener) {
        // Same flow as the bean case, but the listener receives the List held in the result's
        // data.
        mHttpRequestPlusModel = new HttpRequestPlusModel(actionUrl, new OnListHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<List<T>> resultCustomPlus) {
                pause = false;
                mHttpCallBackListener.onSuccess(resultCustomPlus.getData());
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                pause = false;
                mHttpCallBackListener.onFail(resultCustom);
            }
        }, dataClass);

        return this;
    }

    public HttpPresenter initModifyPresenTer(String actionUrl, HttpModifyCallBackListener mHttpCallBackListener) {
        // Here ResultCustom.class is the result type, and the listener receives the whole
        // ResultCustom rather than extracted data.
        mHttpRequestPlusModel = new HttpRequestPlusModel(actionUrl, new OnBaseHttpFinishListener<ResultCustom>() {
            @Override
            public void onFinishSuccess(ResultCustom resultCustom) {
                pause = false;
                mHttpCallBackListener.onSuccess(resultCustom);
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                pause = false;
                mHttpCallBackListener.onFail(resultCustom);
            }
        }, ResultCustom.class);

        return this;
    }

    /**
     * Throws NullPointerException if no init method has run yet, as do execute and onDestroy.
     */
    public void setHttpUrl(String url) {
        mHttpRequestPlusModel.setHttpUrl(url);
    }

    /**
     * The map is handed straight to the model; the reply arrives later through the listener given
     * to init.
     */
    public void execute(Map map) {
        this.mHttpRequestPlusModel.execute(map);
    }

    public interface HttpQueryBeanCallBackListener<T> {

        void onSuccess(T result);

        void onFail(ResultCustom resultCustom);
    }

    public interface HttpQueryListCallBackListener<T> {
        void onSuccess(List<T> result);

        void onFail(ResultCustom resultCustom);
    }

    public interface HttpModifyCallBackListener {
        void onSuccess(ResultCustom resultCustom);

        void onFail(ResultCustom resultCustom);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the model after the base presenter's own teardown.
        mHttpRequestPlusModel.onDestroy();

    }
}
