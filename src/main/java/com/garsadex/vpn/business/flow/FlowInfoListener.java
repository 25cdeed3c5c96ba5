/*
 * Single callback through which a registered listener receives changed FlowInfo.
 */
package com.garsadex.vpn.business.flow;

/**
 * 流量信息变化监听
 *
 * @see FlowManager#registerFlowInfoListener(FlowInfoListener)
 */
public interface FlowInfoListener {

    void onFlowInfoChanged(FlowInfo info);
}
