/*
 * Fetches the queryDzzPoint list and reports it to an OrgPointView. getOrgData first shows loading
 * and then sends the map as request parameters. Either callback clears the inherited pause flag
 * and hides loading, then passes on the parsed list or the failure message. The Class argument
 * tells the request model what type to parse each list item into.
 */
package com.common.main.dangyuan;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;

import java.util.List;
import java.util.Map;

public class OrgPointPresenter<T> extends BasePresenter {

    /**
     * Raw-typed view, so the list cast to List<T> reaches showData unchecked.
     */
    OrgPointView mView;

    String url = "MobileDytj/default.do?method=queryDzzPoint";

    public OrgPointPresenter(OrgPointView mview) {
        mView = mview;
    }

    /**
     * The map is passed to execute as the request parameters. The request model is built with an
     * empty first argument, and its URL is set afterwards.
     */
    public void getOrgData(Map map, Class<T> cls) {

        mView.showLoading();

        HttpRequestPlusModel mHttpRequestPlusModel = new HttpRequestPlusModel(
                "", new OnListHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(
                    ResultCustomPlus<List<T>> resultCustom) {
                // pause is reset in both callbacks so the presenter is not left paused whether the
                // call succeeds or fails.
                pause = false;
                mView.hideLoding();
                List<T> list = (List<T>) resultCustom
                        .getData();
                mView.showData(list);
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                pause = false;
                mView.hideLoding();
                mView.showFailureMessage(
                        resultCustom.getMessage());
            }

        }, cls);
        // The URL must be set before execute, otherwise the request would not target
        // queryDzzPoint.
        mHttpRequestPlusModel.setHttpUrl(url);
        mHttpRequestPlusModel.execute(map);
    }


}
