/*
 * Holds string constants for two features: relative endpoint paths that differ only in their
 * method query parameter, and the info_type codes sent with list requests. The list activities put
 * these codes in their request maps, keyed by the title they were opened with.
 */
package com.common.work.jcdj.sbgdDwzn.apiclient;

/**
 * 四办工单党委指南接口
 */
public class SbgdDwznApiClient {

    /**
     * 四办部分
     */
    public static final String SBGD_LIST="mobileXxfb/jcdj/default.do?method=qrySbgdList";//四办工单列表
    /**
     * This is the same path and method as DWZN_DETAIL, so both features request details from one
     * endpoint.
     */
    public static final String SBGD_DETAIL="mobileXxfb/jcdj/default.do?method=getJcdjXxfbDetail";//四办工单详情
    /**
     * 四办参数
     */
    public static final String DJ_WSDX_SBGD_ZMJZR="dj_wsdx_sbgd_zmjzr";//最美柔州人
    public static final String DJ_WSDX_SBGD_WYTJ="dj_wsdx_sbgd_wytj";//我要推荐
    public static final String DJ_WSDX_SBGD_JZXF="dj_wsdx_sbgd_jzxf";//柔州先锋

    /**
     * 党委指南部分
     */
    public static final String DWZN_LIST="mobileXxfb/jcdj/default.do?method=qryWsdxList";//党委指南列表
    public static final String DWZN_DETAIL="mobileXxfb/jcdj/default.do?method=getJcdjXxfbDetail";//党委指南详情
    /**
     * 党委指南参数
     */
    public static final String DJ_WSDX_DWZN_CJDJ="dj_wsdx_dwzn_cjdj";//村居党建指南
    public static final String DJ_WSDX_DWZN_QYDJ="dj_wsdx_dwzn_qydj";//企业党建指南
    public static final String DJ_WSDX_DWZN_SQDJ="dj_wsdx_dwzn_sqdj";//社区党建指南
    public static final String DJ_WSDX_DWZN_JGDJ="dj_wsdx_dwzn_jgdj";//机关党建指南
    public static final String DJ_WSDX_DWZN_FZDY="dj_wsdx_dwzn_fzdy";//发展党员指南
    /**
     * The codes follow a "dj_wsdx_" prefix, then a group and an item.
     */
    public static final String DJ_WSDX_DWZN_ZHWJ="dj_wsdx_dwzn_zhwj";//综合文件



    /**
     * 党员表彰
     */
    public static final String DJ_WSDX_DYBZ_JBZS="dj_wsdx_dybz_jbzs";//党的基本常识
    /**
     * 情感阅读
     */
    public static final String DJ_WSDX_QGYD_QGYD="dj_wsdx_qgyd_qgyd";//情感阅读
}
