/*
 * Lets a subscriber handle errors in one classified form: the Throwable overload converts the
 * error and passes it to the abstract overload.
 */
package com.common.common.http;

import rx.Subscriber;

/**
 * 请求订阅者：出错时先把异常归类为 ExceptionHandle.ResponeThrowableException
 */
public abstract class MySubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    public abstract void onError(ExceptionHandle.ResponeThrowableException throwable);
}
