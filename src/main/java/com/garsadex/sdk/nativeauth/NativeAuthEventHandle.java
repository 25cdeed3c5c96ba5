/*
 * Callbacks the host app implements for a cancelled lock check and for a logout request.
 */
package com.garsadex.sdk.nativeauth;

/**
 * 应用锁事件由接入方处理: 取消验证和退出登录
 */
public interface NativeAuthEventHandle {
    void onNativeAuthCanceled(int reason);

    void requestLogout(boolean logRecorded, boolean reLoginImmediate);
}
