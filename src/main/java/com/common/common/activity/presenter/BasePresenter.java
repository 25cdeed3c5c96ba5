/*
 * Subclasses set pause while a request is running and register its subscription. loadError clears
 * the flag so the request can be repeated, and onDestroy cancels all registered subscriptions.
 */
package com.common.common.activity.presenter;

import com.common.common.http.ExceptionHandle;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有 presenter 的基类：pause 防止重复请求；登记的订阅在 onDestroy 时全部取消
 */
public class BasePresenter {

    protected boolean pause = false;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public void addSubscription(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    /**
     * 请求出错：放开 pause，允许再次请求
     */
    public void loadError(ExceptionHandle.ResponeThrowableException throwable) {
        pause = false;
    }

    public void onDestroy() {
        // clear unsubscribes every subscription but keeps the composite usable for later
        // additions, unlike unsubscribe.
        compositeSubscription.clear();
    }
}
