/*
 * Outcome of one MvpModel request: data, transport failure or server-side error, then completion.
 */
package com.common.main.xcfc;

public interface MvpCallback {

    void onSuccess(String responseBody);

    void onFailure(String e);

    void onError();

    void onComplete();

}
