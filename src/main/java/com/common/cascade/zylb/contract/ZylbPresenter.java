/*
 * Calls a fixed occupation-list server action with caller-given parameters and hands the outcome
 * to an IZylbView. The constructor builds a single request model whose listener first calls
 * hideLoding and then calls either showResult with the list from the response or showResultFail
 * with the failure result. query calls showLoading before execute, so each request that finishes
 * pairs one show with one hide. onDestroy releases the model after the base presenter.
 */
package com.common.cascade.zylb.contract;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;

import java.util.List;
import java.util.Map;

public class ZylbPresenter<T> extends BasePresenter {

    private IZylbView mGuiShuView;
    private IHttpRequestPlusModel mHttpRequestPlusModel;
    /**
     * Element class handed to the request model along with the listener, matching its List<T>
     * result.
     */
    Class<T> clazz;


    public ZylbPresenter(IZylbView guiShuView, Class<T> clazz) {
        mGuiShuView = guiShuView;
        this.clazz = clazz;
        String actionUrl = "MobileResidentController/default.do?method=getOccupationList";
        mHttpRequestPlusModel = new HttpRequestPlusModel<>(actionUrl, new OnListHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<List<T>> resultCustom) {
                mGuiShuView.hideLoding();
                mGuiShuView.showResult(resultCustom.getData());
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                mGuiShuView.hideLoding();
                mGuiShuView.showResultFail(resultCustom);
            }
        }, clazz);
    }

    public void query(Map map) {
        mGuiShuView.showLoading();
        mHttpRequestPlusModel.execute(map);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mHttpRequestPlusModel.onDestroy();
    }
}
