/*
 * Runs a list search with a new HttpRequestPlus on every query and passes each result back to the
 * IListSearchView through a Handler. The view callbacks therefore run on the thread that built the
 * presenter. onDestroy cancels the last request that was started.
 */
package com.common.common.activity.presenter;

import android.os.Handler;

import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.common.http.net.HttpRequestPlus;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;

import java.util.List;
import java.util.Map;

public class ListSearchPresenter<T> extends BasePresenter {

    private HttpRequestPlus mHttpRequestPlusModel;
    private IListSearchView mListSearchView;
    private Class<T> clazz;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this presenter
     * must be created on a thread that has one, normally the main thread.
     */
    private Handler mHandler = new Handler();

    public ListSearchPresenter(IListSearchView listSearchView, Class<T> clazz) {
        mListSearchView = listSearchView;
        this.clazz = clazz;
    }

    /**
     * There is no pause guard here: each call starts another request and overwrites the field, so
     * onDestroy can only cancel the most recent one.
     */
    public void query(String ACTION_URL, Map map) {
        mHttpRequestPlusModel = new HttpRequestPlus<>(null, null, ACTION_URL, new OnListHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(final ResultCustomPlus<List<T>> result) {
                // The response callback may come from another thread, so view updates are posted
                // to the handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListSearchView.onSuccess(true, result.getData());
                    }
                });
            }

            @Override
            public void onFinishFailure(final ResultCustom resultCustom) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListSearchView.onFailure(resultCustom);
                    }
                });
            }

        }, clazz);
        mHttpRequestPlusModel.execute(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 请求只在 query 时创建
        if (mHttpRequestPlusModel != null) {
            mHttpRequestPlusModel.cancel(true);
        }
        mHttpRequestPlusModel = null;
    }

}
