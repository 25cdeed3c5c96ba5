/*
 * Binds a view to an HTTP model for one fixed query action. query shows the loading state and runs
 * the request. The listener built in the constructor hides the loading state again and hands the
 * view either the parsed list or the failure result.
 */
package com.common.cascade.guishu.contract;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;

import java.util.List;
import java.util.Map;

public class GuiShuPresenter<T> extends BasePresenter
{
    private IGuiShuView mGuiShuView;
    Class<T> clazz;
    private IHttpRequestPlusModel mHttpRequestPlusModel;
    public GuiShuPresenter(IGuiShuView guiShuView, Class<T> clazz)
    {
        this.mGuiShuView = guiShuView;
        this.clazz = clazz;
        String actionUrl = "mobileL/default.do?method=gsxxQuery";
        // The callback is created once here, so every query run through this model reports to the
        // same view; clazz is handed to the model along with it.
        this.mHttpRequestPlusModel =   new HttpRequestPlusModel<T>(actionUrl, new OnListHttpFinishListener<T>()
        {

            @Override
            public void onFinishSuccess( ResultCustomPlus<List<T>> resultCustomPlus)
            {
                mGuiShuView.hideLoding();
                mGuiShuView.showResult(resultCustomPlus.getData());

            }

            @Override
            public void onFinishFailure( ResultCustom resultCustom)
            {
                mGuiShuView.hideLoding();
                mGuiShuView.showResultFail(resultCustom);
            }
        },clazz);

    }

    @SuppressWarnings("unchecked")
    public void query(Map map)
    {
        // Loading is shown before execute so that the hideLoding call in either callback has
        // something to close.
        mGuiShuView.showLoading();
        mHttpRequestPlusModel.execute(map);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The model is released after the base presenter's own cleanup has run.
        this.mHttpRequestPlusModel.onDestroy();
    }
}
