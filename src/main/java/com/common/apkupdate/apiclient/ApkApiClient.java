/*
 * Holds the relative server path that returns version info.
 */
package com.common.apkupdate.apiclient;

import com.common.common.http.ApiClient;

public class ApkApiClient extends ApiClient {

    /**
     * 软件更新检测信息
     */
    public static String updateInfo = "mobileSys/default.do?method=getVerInfo";

 }
