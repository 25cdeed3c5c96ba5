/*
 * Runs one request at a time for a single bean type and reports the result to an IBaseView. Each
 * query builds a new request model bound to clazz. The inherited pause flag blocks new queries
 * until success or failure clears it.
 */
package com.common.common.activity.presenter;

import com.common.common.activity.view.IBaseView;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnBeanHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;

import java.util.Map;

public class IBasePresenter<T> extends BasePresenter {

    private IHttpRequestPlusModel mHttpRequestPlusModel;
    private IBaseView iBaseView;
    private Class<T> clazz;

    public IBasePresenter(IBaseView iBaseView, Class<T> clazz) {
        this.iBaseView = iBaseView;
        this.clazz = clazz;
    }

    /**
     * While pause is set, the call is dropped without any callback to the view. Both callbacks
     * clear pause so the next query can run.
     */
    public void query(String ACTION_URL, Map map) {
        if (!pause) {//不加锁，连续点击会多发请求
            pause = true;
            mHttpRequestPlusModel = new HttpRequestPlusModel<T>("", new OnBeanHttpFinishListener<T>() {

                @Override
                public void onFinishSuccess(ResultCustomPlus<T> result) {
                    pause = false;
                    // The view gets the result first and is only then told to switch to its
                    // success state.
                    iBaseView.doSuccess(result);
                    iBaseView.updateSuccessView();
                }

                @Override
                public void onFinishFailure(ResultCustom resultCustom) {
                    pause = false;
                    iBaseView.doFail();
                }
            }, clazz);
            // The URL is set before execute so the request goes to ACTION_URL.
            mHttpRequestPlusModel.setHttpUrl(ACTION_URL);
            mHttpRequestPlusModel.execute(map);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // 请求模型只在 query 时创建
        if (mHttpRequestPlusModel != null) {
            mHttpRequestPlusModel.onDestroy();
        }
    }

}
