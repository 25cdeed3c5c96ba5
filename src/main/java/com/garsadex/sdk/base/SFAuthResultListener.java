package com.garsadex.sdk.base;

/**
 * 认证结果监听
 */
public interface SFAuthResultListener {

    /**
     * 认证成功
     */
    void onAuthSuccess(SFBaseMessage message);

    /**
     * 认证失败
     * @param type 失败的认证方式
     */
    void onAuthFailed(SFAuthType type, SFBaseMessage message);

    /**
     * 认证进行中（需要下一步认证）
     * @param type 下一步的认证方式
     */
    void onAuthProgress(SFAuthType type, SFBaseMessage message);
}
