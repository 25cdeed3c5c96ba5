/*
 * Holds the relative request paths for the 基层传真 list and detail queries.
 */
package com.common.work.jcdj.jcdj.apiclient;

public class JcczApiClient {
    /**
     * 基层传真-列表
     */
    public static final String JCCZ_LIST = "mobileXxfb/jcdj/default.do?method=qryJcczList";
    /**
     * 基层传真-详情
     */
    public static final String JCCZ_DETAIL = "mobileXxfb/jcdj/default.do?method=getJcdjXxfbDetail";

}
