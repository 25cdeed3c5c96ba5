/*
 * A one-method callback that passes a success flag and a message object to its implementer.
 */
package com.garsadex.sdk.base;

/**
 * 重新获取短信验证码结果监听
 */
public interface SFRegetSmsListener {

    void onRegetSmsCode(boolean success, SFBaseMessage message);
}
