/*
 * Three tunnel states with fixed int codes from 0 to 2, read through intValue. This enum has no
 * reverse lookup from int to state.
 */
package com.garsadex.sdk.base;

/**
 * L3VPN隧道状态
 */
public enum SFTunnelStatus {
    //隧道关闭
    TUNNEL_STATUS_CLOSED(0),
    //隧道连接中
    TUNNEL_STATUS_CONNECTING(1),
    //隧道已建立
    TUNNEL_STATUS_OPENED(2);

    private int mValue;

    public int intValue() {
        return mValue;
    }

    SFTunnelStatus(int value) {
        mValue = value;
    }
}
