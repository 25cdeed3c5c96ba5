/*
 * A one-method callback that receives a logout reason and a message object together.
 */
package com.garsadex.sdk.base;

/**
 * 注销监听
 */
public interface SFLogoutListener {

    void onLogout(SFLogoutType type, SFBaseMessage message);
}
