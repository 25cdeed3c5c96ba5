package com.garsadex.sdk.nativeauth;

/**
 * 锁屏页面的fragment向LockActivity报告验证与录制结果
 */
public interface LockVerifyCallback {
    /**
     * @param authType LockActivity.TYPE_UNLOCK_FINGER 或 TYPE_UNLOCK_GESTURE
     */
    void onUnLockVerifySuccess(int authType);

    /**
     * @param pwdType LockActivity.TYPE_UNLOCK_FINGER 或 TYPE_UNLOCK_GESTURE
     * @param value   手势密码，指纹时为null
     */
    void onRecordPatternPasswordSuccess(int pwdType, String value);
}
