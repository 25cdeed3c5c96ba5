/*
 * Holds request paths for mobile endpoints. Each one points at default.do with a method query
 * parameter that selects the server operation.
 */
package com.common.main.api;

public class ZzgkApiClient {
    public static final String WG_DETAIL="mobileSys/default.do?method=getOrgDetail";
    public static final String WG_CX_DETAIL="mobileSys/default.do?method=qryOrgInfoList";
    public static final String HOME_MQSD_NUM = "mobileZmhd/default.do?method=qrySjNum";
    public static final String PUSH_CHANNEL_ID = "mobileOper/default.do?method=modifyOperChannelid";

}
