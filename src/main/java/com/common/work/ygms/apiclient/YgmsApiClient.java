/*
 * Collects server request paths for this module, each a relative path to a default.do handler with
 * a method parameter and no host, plus some string codes and two int codes. The detail screen
 * chooses among RTJZ_DEATIL, JYXX_DETAIL and JZFP_FPZC_DETAIL according to the record type.
 */
package com.common.work.ygms.apiclient;

public class YgmsApiClient {
    /**
     * These static final String values are compile-time constants, so classes compiled against
     * them keep the old literal if a value here changes and those classes are not recompiled.
     */
    public static final String YGMS_SEARCH="mobileRuralDevelop/default.do?method=qryZthdList";
    public static final String YGMS_ZJ="mobileSys/default.do?method=getOrgTree";
    public static final String YGMS_COMMIT="mobileXxfb/ygms/default.do?method=addYgms";
    public static final String YGMS_DETAIL="mobileXxfb/ygms/default.do?method=getYgmsDetail";

    public static final String JZFP_FPZC_LIST="mobileXxfb/jzfp/default.do?method=qryFpzcList";//扶贫政策列表
    public static final String JZFP_FPZC_DETAIL="mobileXxfb/jzfp/default.do?method=getFpxxDetail";//扶贫政策详细

    public static final String JZFP_GZDT_LIST="mobileXxfb/jzfp/default.do?method=qryGzdtList";
    public static final String JZFP_DXJY_LIST="mobileXxfb/jzfp/default.do?method=qryDxjyList";

    public static final String RTJZ_LIST="mobileXxfb/rtjz/default.do?method=qryXxwhList";//金融政策。。。
    public static final String RTJZ_DEATIL="mobileXxfb/rtjz/default.do?method=getXxwhDetail";//金融政策。。。详情

    public static final String JYXX_LIST="mobileXxfb/jyxx/default.do?method=qryJyxxList";//就业信息
    public static final String JYXX_DETAIL="mobileXxfb/jyxx/default.do?method=getJyxxDetail";//就业信息详情

    public static final String RZXQ_LIST="mobileXxfb/rtjz/default.do?method=qryRzxqList";//融资需求。。。
    public static final String RZXQ_COMMIT="mobileXxfb/rtjz/default.do?method=addRzxq";//添加融资需求
    public static final String RZXQ_DETAIL="mobileXxfb/rtjz/default.do?method=getRzxqDetail";//详情

    public static final String SXSSXM_LIST="mobileXxfb/ssxm/default.do?method=qrySsxmList";//省市项目
    public static final String SXSSXM_DETAIL="mobileXxfb/ssxm/default.do?method=getSsxmDetail";//省市项目详情

    /**
     * Unlike the paths above, the fields from here down are not final, so they can be reassigned
     * at run time and every read sees the current value.
     */
    public static String FP_GZDT_SZDT = "fp_gzdt_szdt";
    public static String FP_GZDT_CZDT = "fp_gzdt_czdt";
    public static String FP_FPZC_SJZC = "fp_fpzc_sjzc";
    public static String FP_FPZC_BSZC = "fp_fpzc_bszc";
    public static String RTJZ_FXFK = "rtjz_fxfk";
    public static String RTJZ_GZDT = "rtjz_gzdt";
    public static String RTJZ_HMCP = "rtjz_hmcp";
    public static String RTJZ_JRZC = "rtjz_jrzc";
    public static int REQUESTCODE = 1;
    public static int RESULTCODE = 2;

}
