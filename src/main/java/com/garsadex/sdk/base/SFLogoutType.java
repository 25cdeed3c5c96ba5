/*
 * Four logout reasons, each with a fixed int code from 0 to 3 exposed through intValue. This enum
 * has no int-to-value lookup.
 */
package com.garsadex.sdk.base;

/**
 * 注销原因
 */
public enum SFLogoutType {
    //用户主动注销
    LOGOUT_TYPE_USER(0),
    //会话超时
    LOGOUT_TYPE_TIMEOUT(1),
    //被服务端踢下线
    LOGOUT_TYPE_SERVER(2),
    //本地（锁屏/手势等）要求注销
    LOGOUT_TYPE_LOCAL(3);

    private int mValue;

    public int intValue() {
        return mValue;
    }

    SFLogoutType(int value) {
        mValue = value;
    }
}
