/*
 * Lists two send modes, VPN and isolated-app, plus LAUNCH_TYPE_LAST, each with an int code.
 */
package com.garsadex.vpn.business;

public enum NetworkType {
  NET_TYPE_VPN(0),                         // vpn发送模式
  NET_TYPE_ISOLATION(1),                  // 隔离应用发送模式
  LAUNCH_TYPE_LAST(-1);

  private int value;
  
  NetworkType(int iValue) {
    value = iValue;
  }
}
