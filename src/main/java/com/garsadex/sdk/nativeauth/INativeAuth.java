/*
 * Public contract of the app lock. It covers queries on whether the lock is enabled, needed now or
 * already verifying, and entry points that start verification, gesture recording or gesture
 * changes from a given activity with a request id. It also controls the automatic lock policy,
 * with its pre-check callback, a config string and a whitelist of activity class names.
 */
package com.garsadex.sdk.nativeauth;

import android.app.Activity;

import java.util.List;

/**
 * 应用锁对外接口，由NativeAuthManager实现
 */
public interface INativeAuth {

    /**
     * 自动应用锁弹出前的回调
     */
    interface AutoNativeAuthCbk {
        /**
         * @return true:本次不锁定
         */
        boolean preVerify();
    }

    interface NativeAuthStatusChangeListener {
        void onVerifySuccess();
    }

    boolean isNativeAuthEnabled();

    boolean isNeedAuthNow();

    boolean isVerifying();

    boolean isVerifyActivity(Activity activity);

    boolean verifyIfNeed(Activity from, int requestId);

    void verifyNow(Activity from, int requestId);

    void verifyBy(Activity from, int requestId, AuthTypeEnum type, boolean isFromSettings);

    void cancelVerify();

    void modifyGesture(Activity from, int requestId);

    void recorderGesture(Activity from, int requestId);

    void enableAutoAuthPolicy();

    void setAutoAuthEventCbk(AutoNativeAuthCbk cbk);

    void disableAutoAuthPolicy();

    boolean isAutoAuthPolicyEnabled();

    boolean updateNativeAuthPolicy(String config);

    void addWhiteActivity(String className);

    void removeWhiteActivity(String className);

    List<String> getWhiteActivitiesList();
}
