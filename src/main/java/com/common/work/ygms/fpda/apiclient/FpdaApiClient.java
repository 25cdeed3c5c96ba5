/*
 * Holds relative request paths that share one endpoint and differ only in the method query
 * parameter, which selects a list query or, for the last constant, the add action.
 */
package com.common.work.ygms.fpda.apiclient;

public class FpdaApiClient {
    public static final String JZFPC_SELECT_ZJ = "mobileXxfb/jzfp/default.do?method=qryZjList";
    public static final String JZFPC_SELECT_CZ = "mobileXxfb/jzfp/default.do?method=qryVillageListByTown";
    public static final String JZFPC_SELECT_FPCZ = "mobileXxfb/jzfp/default.do?method=qryFpcList";
    public static final String JZFPH_FPH_SELECT = "mobileXxfb/jzfp/default.do?method=qryFphList";
    public static final String JZFPH_ZFJL_LIST = "mobileXxfb/jzfp/default.do?method=qryFPHzfList";
    public static final String JZFPH_ZFJL_COMMIT = "mobileXxfb/jzfp/default.do?method=addFPHzf";
}
