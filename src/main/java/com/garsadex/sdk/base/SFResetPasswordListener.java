package com.garsadex.sdk.base;

/**
 * 修改密码结果监听
 */
public interface SFResetPasswordListener {

    /**
     * @param message 失败时可为 SFChangePswMessage（带密码策略）
     */
    void onResetPassword(boolean success, SFBaseMessage message);
}
