/*
 * Fetches one record for an IQueryDataView. query shows loading and builds a fresh
 * HttpRequestPlusModel whose listener parses the response as clazz. When the request finishes, the
 * listener hides the loading and clears the inherited pause flag. While pause is set, further
 * query calls are ignored, so at most one request model is pending at a time.
 */
package com.common.common.activity.presenter;

import com.common.common.activity.view.IQueryDataView;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnBeanHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;

import java.util.Map;

/**
 * 根据id查询数据，并且返回这样的数据;
 *
 * @param <T>
 */
public class QueryDataPresenter<T> extends BasePresenter {

    private IQueryDataView mQueryDataView;
    private Class<T> clazz;
    private IHttpRequestPlusModel mHttpRequestPlusModel; //每次查询时创建


    public QueryDataPresenter(IQueryDataView queryDataView , Class<T> clazz) {
        this.mQueryDataView = queryDataView;
        this.clazz = clazz;
    }

    public void query(String actionUrl, Map map){
        if (!pause) {
            pause = true;
            mQueryDataView.showLoading();
            // A new model per call replaces the field, so onDestroy can reach only the latest one.
            mHttpRequestPlusModel = new HttpRequestPlusModel<>("", new OnBeanHttpFinishListener<T>() {
                @Override
                public void onFinishSuccess(ResultCustomPlus<T> result) {
                    mQueryDataView.hideLoding();
                    pause = false;
                    mQueryDataView.showDetail(result.getData());
                }

                @Override
                public void onFinishFailure(ResultCustom result) {
                    mQueryDataView.hideLoding();
                    pause = false;
                }
            } , clazz);
            mHttpRequestPlusModel.setHttpUrl(actionUrl);
            mHttpRequestPlusModel.execute(map);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null until the first query, so a presenter destroyed before any query
        // has no model to release.
        if (mHttpRequestPlusModel != null) {
            mHttpRequestPlusModel.onDestroy();
        }
    }
}
