/*
 * Relative request paths for the fpsj screens. The "method" query parameter picks the server
 * action each path calls.
 */
package com.common.work.ygms.fpsj.apiclient;

public class FpsjApiClient {

    /**
     * 统计分析
     */
    public static final String SJFX = "mobileXxfb/jzfp/default.do?method=getqyList";

    public static final String FPSJ_JBQK_S_PEOPLE = "mobileXxfb/jzfp/default.do?method=qryFpcfbList";

    public static final String FPSJ_JBQK_SS_PEOPLE = "mobileXxfb/jzfp/default.do?method=qryRkfbList";

}
