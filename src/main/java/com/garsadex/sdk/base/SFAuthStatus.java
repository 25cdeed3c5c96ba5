/*
 * Lists four auth states, each pinned to a fixed int code from 0 to 3. intValue converts a state
 * to its code, and valueOf(int) converts a code back, throwing for any other number.
 */
package com.garsadex.sdk.base;

/**
 * 认证状态
 */
public enum SFAuthStatus {
    //未认证
    AUTH_STATUS_NONE(0),
    //认证中
    AUTH_STATUS_AUTHING(1),
    //认证成功
    AUTH_STATUS_AUTH_OK(2),
    //注销中
    AUTH_STATUS_LOGOUTING(3);

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private int mValue;

    public int intValue() {
        return mValue;
    }

    /**
     * Like SFSDKMode.valueOf(int): a value outside 0 to 3 throws.
     */
    public static SFAuthStatus valueOf(int value) {
        // Uses explicit cases rather than ordinal(), so the codes stay stable even if the
        // constants are reordered.
        switch (value) {
            case 0:
                return AUTH_STATUS_NONE;

            case 1:
                return AUTH_STATUS_AUTHING;

            case 2:
                return AUTH_STATUS_AUTH_OK;

            case 3:
                return AUTH_STATUS_LOGOUTING;

            default:
                throw new IllegalArgumentException("SFAuthStatus valueOf failed, invalid value = " + value);
        }
    }

    SFAuthStatus(int value) {
        mValue = value;
    }
}
