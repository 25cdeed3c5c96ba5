/*
 * A one-method callback that receives only a message object, with no success or status flag.
 */
package com.garsadex.sdk.base;

/**
 * TCP服务器连接断开监听
 */
public interface SFTcpServerDisconnectListener {

    void onTcpServerDisconnected(SFBaseMessage message);
}
