/*
 * Runs list requests for an IListView: query points one shared HTTP model at the given URL and
 * sends the parameters, and the model's list callback passes the List<T> from the response, or the
 * failure result, back to the view. The inherited pause flag is set before each request and
 * cleared in both callbacks, so query calls made while a request is in flight are dropped without
 * notice.
 */
package com.syrolia.presenter;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.activity.view.IListView;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;

import java.util.List;
import java.util.Map;

public  class ClockListPresenter<T> extends BasePresenter {
    private Class<T> clazz;
    private IListView mCommonView;
    private IHttpRequestPlusModel mHttpRequestPlusModel;
    public ClockListPresenter(IListView commonView, Class<T> clazz){
        super();
        mCommonView = commonView;
        this.clazz = clazz;
         // Built with an empty URL, so query must set the real URL before each execute; clazz is
         // passed along as the element type T of the list callback.
         mHttpRequestPlusModel = new HttpRequestPlusModel("", new OnListHttpFinishListener<T>() {

             @Override
             public void onFinishSuccess(ResultCustomPlus<List<T>> resultCustomPlus) {
                 pause = false;
                 mCommonView.onSuccessResult(true,resultCustomPlus.getData());
             }

             @Override
             public void onFinishFailure(ResultCustom resultCustom) {
                 pause = false;
                mCommonView.onFailureResult(resultCustom);
            }
        }, clazz);
    }

    /**
     * 查询
     *
     * @param params
     */
    public void query(String actionUrl,Map params) {
        if (!pause) {
            pause = true;
            mHttpRequestPlusModel.setHttpUrl(actionUrl);
            mHttpRequestPlusModel.execute(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHttpRequestPlusModel.onDestroy();
    }
}
