/*
 * A one-method callback that delivers a success flag together with a message object.
 */
package com.garsadex.sdk.base;

/**
 * 申请权限结果监听
 */
public interface SFRaiseAuthorListener {

    void onRaiseAuthor(boolean success, SFBaseMessage message);
}
