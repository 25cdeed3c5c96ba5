/*
 * Runs a list query for a select view and, on success, hands the typed list to the view, then tags
 * each item with the category code from the last query and stores the list through GbUtils. query
 * records the code and starts the request, and the request's listener drives the rest. onDestroy
 * releases the request model and cancels any save still running.
 */
package com.common.common.dialog.contract;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.login.domain.Gb;
import com.common.login.utils.GbUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectByUrlPresenter<T> extends BasePresenter {
    private IHttpRequestPlusModel mHttpRequestPlusModel;
    private ISelectView mSelectView;
    /**
     * Category code read from the last query map; it is null until query runs or if the map lacks
     * the key.
     */
    String lbdm;
    Class<T> clazz;
    /**
     * Holds only the latest save, so onDestroy cancels that one while earlier saves keep running.
     */
    Subscription subscriber;

    public SelectByUrlPresenter(final ISelectView selectView, final Class<T> clazz, String url) {
        mSelectView = selectView;
        this.clazz = clazz;
        mHttpRequestPlusModel = new HttpRequestPlusModel<T>(url, new OnListHttpFinishListener<T>() {

            @Override
            public void onFinishSuccess(ResultCustomPlus<List<T>> resultCustomPlus) {

                mSelectView.showResult(resultCustomPlus.getData());
                // The view gets the list first, and its items are tagged afterwards on the main
                // thread; the list is cast to Gb items.
                saveGb((List<Gb>) resultCustomPlus.getData());
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                mSelectView.showResultFail(resultCustom);
            }
        }, clazz);
    }


    public void saveGb(final List<Gb> gb) {//保存数据
        // A null list saves nothing and starts no subscription.
        if (gb == null) {
            return;
        }
        final String code = lbdm;
        // Each element gets the category code current when the save starts before the whole list is saved
        // on completion.
        subscriber = Observable.from(gb).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Gb>() {


            @Override
            public void onCompleted() {
                // Runs only after every item has been tagged; on error nothing is stored.
                GbUtils.setGb(AppContext.getInstance(), gb);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Gb photoAibumList) {
                // The code is taken when the save starts, so a newer query before this runs does
                // not change the tag.
                photoAibumList.setLb_dm(code);

            }
        });
    }

    public void query(Map map) {
        // Must be set before execute, since the response's save reads it; a non-String value
        // throws ClassCastException.
        lbdm = (String) map.get("lb_dm");
        mHttpRequestPlusModel.execute(map);
    }
    @Override	public void onDestroy() {
        super.onDestroy();
        mHttpRequestPlusModel.onDestroy();
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

}
