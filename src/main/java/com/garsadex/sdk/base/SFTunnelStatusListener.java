/*
 * A one-method callback that receives the new tunnel state as an SFTunnelStatus value.
 */
package com.garsadex.sdk.base;

/**
 * 隧道状态变化监听
 */
public interface SFTunnelStatusListener {

    void onTunnelStatusChanged(SFTunnelStatus status);
}
