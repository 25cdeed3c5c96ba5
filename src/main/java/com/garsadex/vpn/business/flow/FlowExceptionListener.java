/*
 * One no-argument callback for reporting abnormal traffic.
 */
package com.garsadex.vpn.business.flow;

/**
 * 流量异常监听
 */
public interface FlowExceptionListener {

    void onFlowException();
}
