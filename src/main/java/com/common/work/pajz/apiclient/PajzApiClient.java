/*
 * Holds only string constants of two kinds. One kind is relative request paths, each a default.do
 * address under mobileXxfb with a method query parameter. The other is lowercase underscore-joined
 * codes grouped by shared prefix. Nothing here builds a request; callers combine these values with
 * their own base address and parameters.
 */
package com.common.work.pajz.apiclient;

/**
 * Has no instance state. Every member is a public static final String literal, so Java copies each
 * value into the code that uses it, and changing one here needs those callers recompiled.
 */
public class PajzApiClient {

    /**
     * Relative paths with no scheme, host or leading slash. Each already ends in a method query
     * parameter, so further parameters must be appended with an ampersand rather than a question
     * mark.
     */
    public static final String JZXM_LIST = "mobileXxfb/jzxm/default.do?method=qryXmxxList";
    public static final String JZXM_XMDH_LIST = "mobileXxfb/jzxm/default.do?method=qryXmdhList";
    /**
     * These codes share the sy_xxwh_gzfw prefix and differ only in the last segment; unlike the
     * paths they contain no slash or query part.
     */
    public static final String SY_XXWH_GZFW_JSXX = "sy_xxwh_gzfw_jsxx";
    public static final String SY_XXWH_GZFW_AQZS = "sy_xxwh_gzfw_aqzs";
    public static final String SY_XXWH_GZFW_XKFW = "sy_xxwh_gzfw_xkfw";
    public static final String SY_XXWH_GZFW_YNXW = "sy_xxwh_gzfw_ynxw";
    public static final String SY_XXWH_GZFW_AJBL = "sy_xxwh_gzfw_ajbl";
    public static final String SY_XXWH_GZFW_FGWJ = "sy_xxwh_gzfw_fgwj";

    /**
     * Same sy_xxwh prefix as the group above, but with zxdt as the middle segment.
     */
    public static final String SY_XXWH_ZXDT_TSCL = "sy_xxwh_zxdt_tscl";
    public static final String SY_XXWH_ZXDT_YPJG = "sy_xxwh_zxdt_ypjg";
    public static final String SY_XXWH_ZXDT_SPJG = "sy_xxwh_zxdt_spjg";

    public static final String JZGA_JQBB_LIST = "mobileXxfb/jzga/default.do?method=qryGaxxList";
    public static final String JZGA_DETAIL = "mobileXxfb/jcdj/default.do?method=getJcdjXxfbDetail";
    /**
     * Codes with the ga_xxwh_gayw prefix, kept beside the jzga paths.
     */
    public static final String GA_XXWH_GAYW_JQBB = "ga_xxwh_gayw_jqbb";
    public static final String GA_XXWH_GAYW_AQZS = "ga_xxwh_gayw_aqzs";
    public static final String JZGA_JWDH_LIST = "mobileXxfb/jzga/default.do?method=qryJwdhList"; // 警务电话列表
    /**
     * Two jzaj list paths, then codes whose aq_ajxx prefix splits into gzaq and gzdt groups, the
     * same words that end the two method names.
     */
    public static final String JZAJ_GZAQ_LIST = "mobileXxfb/jzaj/default.do?method=qryGzaqList";
    public static final String JZAJ_GZDT_LIST = "mobileXxfb/jzaj/default.do?method=qryGzdtList";
    public static final String AQ_AJXX_GZAQ_FLFG = "aq_ajxx_gzaq_flfg";  // 法律法规
    public static final String AQ_AJXX_GZAQ_AQZS = "aq_ajxx_gzaq_aqzs";
    public static final String AQ_AJXX_GZAQ_YHPC = "aq_ajxx_gzaq_yhpc";  // 隐患排查
    public static final String AQ_AJXX_GZAQ_YJJB = "aq_ajxx_gzaq_yjjb";
    public static final String AQ_AJXX_GZDT_SGDC = "aq_ajxx_gzdt_sgdc";  // 事故调查
    public static final String AQ_AJXX_GZDT_XZXK = "aq_ajxx_gzdt_xzxk";  // 行政许可
    public static final String AQ_AJXX_GZDT_ZXJC = "aq_ajxx_gzdt_zxjc";
    public static final String AQ_AJXX_GZDT_JBCC = "aq_ajxx_gzdt_jbcc";
    /**
     * Single jzfxj list path; the fxj_xxwh_jzfxj codes below repeat jzfxj as their third segment.
     */
    public static final String JZFXJ_LIST = "mobileXxfb/jzfxj/default.do?method=qryJzfxjList";

    public static final String FXJ_XXWH_JZFXJ_XJBX = "fxj_xxwh_jzfxj_xjbx";
    public static final String FXJ_XXWH_JZFXJ_FXDT = "fxj_xxwh_jzfxj_fxdt";
    public static final String FXJ_XXWH_JZFXJ_XSJC = "fxj_xxwh_jzfxj_xsjc";
    public static final String FXJ_XXWH_JZFXJ_FLFG = "fxj_xxwh_jzfxj_flfg";  // 法律法规
    public static final String FXJ_XXWH_JZFXJ_ALZZ = "fxj_xxwh_jzfxj_alzz";  // 案例追踪

    /**
     * Codes under xm_xxwh, split into one gzdt entry and five gzfw entries; no path constant in
     * this class uses the xm prefix.
     */
    public static final String XM_XXWH_GZDT_GZDT = "xm_xxwh_gzdt_gzdt";
    public static final String XM_XXWH_GZFW_JGXX = "xm_xxwh_gzfw_jgxx";
    public static final String XM_XXWH_GZFW_HMZC = "xm_xxwh_gzfw_hmzc";
    public static final String XM_XXWH_GZFW_FLFG = "xm_xxwh_gzfw_flfg";
    public static final String XM_XXWH_GZFW_XKFW = "xm_xxwh_gzfw_xkfw";
    public static final String XM_XXWH_GZFW_YZJS = "xm_xxwh_gzfw_yzjs";

    /**
     * The sfwm paths include one detail query, getLsfwDetail; the others in this group are list
     * queries ending in List.
     */
    public static final String SFWM_YASF_LIST = "mobileXxfb/sfwm/default.do?method=qryYasfList";
    public static final String SFWM_LSFW_LIST = "mobileXxfb/sfwm/default.do?method=qryLsfwList";
    public static final String SFWM_LSFW_DETAIL = "mobileXxfb/sfwm/default.do?method=getLsfwDetail";
    public static final String SFWM_FLYZ_LIST = "mobileXxfb/sfwm/default.do?method=qryFlyzList"; //法律援助
    public static final String SFWM_SFSDH_LIST = "mobileXxfb/sfwm/default.do?method=qrySfdhList"; // 上访电话
    public static final String SFWM_ZHFW_LIST = "mobileXxfb/sfwm/default.do?method=qryZhfwList";
    /**
     * Three syaq list paths on one default.do address, differing only in the method value.
     */
    public static final String SYAQ_ZXDT_LIST = "mobileXxfb/syaq/default.do?method=qryZxdtList";
    public static final String SYAQ_SYDH_LIST = "mobileXxfb/syaq/default.do?method=qrySydhList";
    public static final String SYAQ_GZFW_LIST = "mobileXxfb/syaq/default.do?method=qryGzfwList";


    /**
     * Four qxfw list queries on the same default.do address, differing only in the method value.
     */
    public static final String QXFW_YJXX_LIST = "mobileXxfb/qxfw/default.do?method=qryYjxxList"; // 气象-预警信息
    public static final String QXFW_QXXX_LIST = "mobileXxfb/qxfw/default.do?method=qryQxxxList"; // 气象-气象信息
    public static final String QXFW_WNFW_LIST = "mobileXxfb/qxfw/default.do?method=qryWnfwList";
    public static final String QXFW_TQYB_LIST = "mobileXxfb/qxfw/default.do?method=qryTqybList"; // 气象-天气预报
}
