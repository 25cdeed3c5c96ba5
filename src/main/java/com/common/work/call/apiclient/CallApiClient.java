/*
 * Holds relative request paths for mobileXypt endpoints, each picking a server method through the
 * method query parameter, plus the LIST_BR name.
 */
package com.common.work.call.apiclient;

public class  CallApiClient {

    /**
     * Unlike the paths below, this value is not final, so code anywhere can reassign it while the
     * app runs.
     */
    public static String LIST_BR="xhxy_xypt_list";

    //事项类别
    public static final String TYPELIST = "mobileXypt/default.do?method=qryTypeList";

    /**
     * These paths carry no scheme or host, so a base address must be prepended before a request is
     * sent.
     */
    public static final String XYDWLIST = "mobileXypt/default.do?method=getSzdwList";

    //事项名称
    public static final String SXNAMELIST = "mobileXypt/default.do?method=qrySxNameList";

    public static final String SXDETAILLIST = "mobileXypt/default.do?method=qrySxDetailList";

    public static final String QUERYLIST = "mobileXypt/default.do?method=qryResponseList";

    public static final String REPORTSJ = "mobileXypt/default.do?method=addResponseInfo";

    public static final String QRYPJDWLBLIST = "mobileXypt/default.do?method=qryPjdwlbList";

    public static final String GETDRAFTDETAIL = "mobileXypt/default.do?method=getDraftDetail";

    //删除草稿
    public static final String DELETE = "mobileXypt/default.do?method=removeDraftInfo";

    /**
     * All entries share the same default.do path and differ only in the method value after it.
     */
    public static final String GETEVENTDETAIL = "mobileXypt/default.do?method=getEventDetail";

    public static final String ANSWERSJ = "mobileXypt/default.do?method=addAnswerSjInfo";

    public static final String FINISHSJ = "mobileXypt/default.do?method=addFinishInfo";

    public static final String QRYPJDWDETAIL = "mobileXypt/default.do?method=qryPjdwDetail";

    public static final String GETXYBJPJMAGE = "mobileXypt/default.do?method=getXyBjPjMage";

    //事件评价提交
    public static final String GETRESPONTNAME = "mobileXypt/default.do?method=addEvaluateInfo";
}
