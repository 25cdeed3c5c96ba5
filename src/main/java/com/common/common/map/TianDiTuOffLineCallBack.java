/*
 * Callback that reports whether offline map preparation succeeded or failed.
 */
package com.common.common.map;

public interface TianDiTuOffLineCallBack {

    void onCallBackSuccess();

    void onCallBackFail();
}
