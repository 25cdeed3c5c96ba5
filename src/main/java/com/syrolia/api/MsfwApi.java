/*
 * Holds only string constants and no behaviour. Most are relative request paths made of one or
 * more module segments, then default.do, registration.do or identification.do, then a method query
 * parameter. None of them has a scheme or host, so the method value alone picks the server
 * operation within a module. Some paths begin with a slash and most do not, and each string is
 * used exactly as written. The last seven constants are not paths but short keys and codes.
 */
package com.syrolia.api;

/**
 * 马上服务相关接口
 *
 */
public class MsfwApi {
    //用户注册
    public static final String  USER_REGISTER = "mobile/registration.do?method=mobRegister";
    //查询码库接口
    public static final String QRYDICTLIST = "mobileSys/default.do?method=qryDictList";
    //修改个人中心信息接口
    public static final String UPDATEPERSONALCENTER = "mobile/registration.do?method=updatePersonalcenter";
    //公司类别获取接口
    public static final String GETBIGTYPELIST = "mobileGetCompany/default.do?method=getBigTypeList";
    //小类信息获取接口
    public static final String GETCHILDTYPELIST = "mobileGetCompany/default.do?method=getChildTypeList";
    //手机检验码接口
    public static final String SENDSMSCODE = "mobileSys/default.do?method=sendSmsCode";
    //用户名验证
    public static final String CHECKUSERNAME = "mobile/registration.do?method=checkUsername";
    //乡镇 获取
    public static final String SELECT_STREAT = "mobileGetCompany/default.do?method=qryZjdList";
    //公司列表
    public static final String SELECT_COMPANY = "mobileGetCompany/default.do?method=qryCompanyList";
    //单位类型列表
    public static final String COMPANY_TROUBLE_TYPE = "mobileUnitType/default.do?method=qryUnitTypeList";
    //修改头像上传地址
    public static final String UPDATEPERSONALURL = "mobile/registration.do?method=uploadAvatar";
    //信息中心列表
    public static final String GETNOTIFICATIONLIST = "mobileSys/default.do?method=qryNewsList";
    //找回密码
    public static final String FORGETPASSWORD = "mobileSys/default.do?method=forgetPassword";
    //获取手机号
    public static final String GETPHONEBYUSERNAME = "mobileSys/default.do?method=getPhoneByUsername";
    //消息中心
    public static final String GETMESSAGELIST = "mobileSysMessage/default.do?method=qryMessList";
    //修改消息状态
    public static final String CHANGEMESSAGESTATUS = "mobileSysMessage/default.do?method=resetMoMessStatus";
    //积分排行
    public static final String SCORELIST = "mobileIntegral/default.do?method=newqryJfpmList";
    //排班列表
    public static final String DUTYLIST = "mobileKqzb/default.do?method=newqryKqzbList";
    //刷卡签到
    public static final String ONDUTY = "mobileKqzb/default.do?method=addKqzb";
    /**
     * Uses the same mobileSys/default.do endpoint as SENDSMSCODE and FORGETPASSWORD and differs
     * from them only in the method value checkMeid.
     */
    public static final String CHECKMEID = "mobileSys/default.do?method=checkMeid";
    //申请认证单位
    public static final String APPLICATIONDENTITY = "mobile/identification.do?method=applicationDentity";
    //取消认证单位
    public static final String CANCELIDENT = "mobile/identification.do?method=CancelIdent";
    //获取认证单位列表
    public static final String SELECTIDENTINFO = "mobile/identification.do?method=selectIdentOrgInfo";
    //获取已认证单位列表
    public static final String SELECTBASEANDIDENTINFO = "mobile/identification.do?method=SelectBaseAndIdentInfo";
    //双创中心添加请求
    public static final String ADDXCXYX = "mobileXcxyx/default.do?method=addXcxyx";
    //双创中心查询课程列表
    public static final String QRYCOURSELIST = "mobileXcxyx/default.do?method=qryCourseList";
    //双创中心获取导师信息
    public static final String GETTEACHERDETAIL = "mobileXcxyx/default.do?method=getTeacherDetail";
    //双创中心导师同意预约
    public static final String AGREEAPPOINTMENT = "mobileXcxyx/default.do?method=agreeAppointment";
    //双创中心学员取消预约
    public static final String INITIATORAPPOINTMENT = "mobileXcxyx/default.do?method=InitiatorAppointment";
    //双创中心学员撤回服务
    public static final String INITIATORWITHDRAW = "mobileXcxyx/default.do?method=initiatorWithdraw";
    //双创中心通过身份认证
    public static final String ADOPTTEACHER = "mobileXcxyx/default.do?method=adoptTeacher";
    //双创中心提交评价
    public static final String SUBMITEVALUATION = "mobileXcxyx/default.do?method=submitEvaluation";
    //执法办事容错
    public static final String ADDINFO = "mobileSjlz/default.do?method=addinfo";
    //执法办事撤销容错
    public static final String CHECKHISTORY = "mobileSjlz/default.do?method=CheckHistory";
    //执法办事下级单位获取
    public static final String INITORG = "mobileSjlz/default.do?method=initorg";
    /**
     * Belongs to the mobileSjlz group with ADDINFO, CHECKHISTORY and INITORG and sends method
     * listinfo.
     */
    public static final String LISTINFO = "mobileSjlz/default.do?method=listinfo";
    /**
     * Also on mobileSjlz; the method value isCheckinfo keeps its mixed case as written.
     */
    public static final String ISCHECKINFO = "mobileSjlz/default.do?method=isCheckinfo";

    //请求生态园
    public static final String QRYHSWYLIST = "/mobileFnhswygc/default.do?method=qryHswyList";
    //提交生态园评估
    public static final String ADDHSWYASSESS = "/mobileFnhswygc/default.do?method=addHswyAssess";
    //质监局查询分公司列表
    public static final String QRYFCZSLIST = "mobileDzzfczs/default.do?method=qryFczsList";
    //加盟/解盟人员列表
    public static final String QRYDDHJSLIST = "mobileDdhjs/default.do?method=qryDdhjsList";

    //联系部门查询
    public static final String BMRX_LIST="mobileXxfb/hotline/default.do?method=qryHotlineList";
    //新场验证列表
    public static final String XCFC_LIST="mobileXcfc/default.do?method=qryXcfcList";
    //新场验证详情
    public static final String XCFC_DETAIL="mobileXcfc/default.do?method=qryXcfcDetail";
      //完成指示志馈
    public static final String FEEDBACKHSWY="/mobileFnhswygc/default.do?method=feedbackHswy";
    //添加生态园
    public static final String ADDHSWY="/mobileFnhswygc/default.do?method=addHswy";
    //获取生态园详情
    public static final String QRYHSWYDETAIL="/mobileFnhswygc/default.do?method=qryHswyDetail";
    /**
     * Shares the slash-led /mobileFnhswygc prefix with QRYHSWYLIST, ADDHSWYASSESS, FEEDBACKHSWY,
     * ADDHSWY and QRYHSWYDETAIL.
     */
    public static final String QRYFNHSWYGCSUMMARY="/mobileFnhswygc/default.do?method=qryFnhswygcSummary";
    /**
     * Names the same mobileFnhswygc module as the line above but without the leading slash, so the
     * two strings differ in their first character.
     */
    public static final String QRYUSERORGINFO="mobileFnhswygc/default.do?method=qryUserOrgInfo";


    /**
     * First of five paths on mobileZxbd/default.do; this one sends method saveZxbd.
     */
    public static final String BAODAOADD = "mobileZxbd/default.do?method=saveZxbd";
    /**
     * BAODAOCANCEL sends method modifyZxbd, so a cancel goes through the modify operation rather
     * than a method of its own.
     */
    public static final String BAODAOCANCEL = "mobileZxbd/default.do?method=modifyZxbd";
    /**
     * List query on mobileZxbd, method qryZxbdList.
     */
    public static final String BAODAOLIST = "mobileZxbd/default.do?method=qryZxbdList";
    /**
     * Also on mobileZxbd; method getListByParentId.
     */
    public static final String GETLISTBYPARENTID = "mobileZxbd/default.do?method=getListByParentId";
    /**
     * Last of the mobileZxbd group; method bdHztj.
     */
    public static final String BDHZTJ = "mobileZxbd/default.do?method=bdHztj";

    /**
     * Targets mobileZmhd/default.do, the endpoint shared by the later URL_MQSD_* and URL_SCORE_*
     * paths; the method value starts with a capital A.
     */
    public static final String ASSESSSAVE = "mobileZmhd/default.do?method=AssessSave";

    //===========>>>预警
    public static final String QRYSQXQWDBD = "mobileSqxq/default.do?method=qrySqxqWdbd";
    /**
     * This path and the next three all go to mobileSqxq/default.do like QRYSQXQWDBD, and differ
     * only in their method values.
     */
    public static final String QRYSQXQWDFB = "mobileSqxq/default.do?method=qrySqxqWdfb";
    public static final String QRYSQXQBYSZID = "mobileSqxq/default.do?method=qrySqxqBySzid";
    public static final String SZDWXQRLTJ = "mobileSqxq/default.do?method=szdwXqrlTj";

    /**
     * List, save, modify, detail and delete paths for mobileSqxq follow in that order; only
     * DELETESQXQ begins with a slash.
     */
    public static final String QRYSQXQLIST = "mobileSqxq/default.do?method=qrySqxqList";
    public static final String SAVESQXQ = "mobileSqxq/default.do?method=saveSqxq";
    public static final String MODIFYSQXQ = "mobileSqxq/default.do?method=modifySqxq";
    public static final String GETSQXQDETAIL = "mobileSqxq/default.do?method=getSqxqDetail";
    public static final String DELETESQXQ = "/mobileSqxq/default.do?method=deleteSqxq";
    //===========
    public static final String SAVESQXQRL = "mobileSqxqrl/default.do?method=saveSqxqrl";
    /**
     * Pairs with SAVESQXQRL on mobileSqxqrl but, unlike it, begins with a slash.
     */
    public static final String DELETESQXQRL = "/mobileSqxqrl/default.do?method=deleteSqxqrl";

    /**
     * Sends method qrySxyjList to mobileSxyj/default.do.
     */
    public static final String QRYSXYJLIST = "mobileSxyj/default.do?method=qrySxyjList";//三项一家

    /**
     * From here the modifiers read public final static; in Java the order has no effect. This path
     * and the next sit under the nested mobileXxfb/policyQuery directory.
     */
    public final static String ZCCX_LIST="mobileXxfb/policyQuery/default.do?method=qryPolicyList";//政策查询列表
    public final static String ZCCX_DETAIL="mobileXxfb/policyQuery/default.do?method=getPolicyDetail";//政策查询详情

    /**
     * Nested under mobileXxfb/zsjz; these are request paths, unlike the ZSJZ_* keys near the end,
     * which hold plain names.
     */
    public final static String ZSJZ_LIST="mobileXxfb/zsjz/default.do?method=qryZsjzList";//政策解读列表
    public final static String ZSJZ_DETAIL="mobileXxfb/zsjz/default.do?method=getZsjzDetail";//政策解读详情

    /**
     * This path and SQXQFKPJ go to mobileSqxqrl, the same module as SAVESQXQRL and DELETESQXQRL.
     */
    public final static String SQXQFK="mobileSqxqrl/default.do?method=sqxqFk";  //诉求信息反馈
    public final static String SQXQFKPJ="mobileSqxqrl/default.do?method=sqxqFkpj";  //诉求信息反馈评价
    /**
     * Sends method qryXswktList to mobileXswkt/default.do.
     */
    public final static String XSWKTLIST="mobileXswkt/default.do?method=qryXswktList";


    //美勤商点
    public final static String QRYMSFWTJ="/mobileZmhd/default.do?method=qryMsfwTj";  //美勤商点统计
    /**
     * Same mobileZmhd endpoint as QRYMSFWTJ above, but without its leading slash.
     */
    public final static String QRYMSFWLIST="mobileZmhd/default.do?method=qryMsfwList"; //服务商点列表

    /**
     * Every URL_MQSD_* path from here on targets mobileZmhd/default.do and differs only in the
     * method value.
     */
    public final static String URL_MQSD_BJ="mobileZmhd/default.do?method=sjBj";//送检报检
    public final static String URL_MQSD_BJHT="mobileZmhd/default.do?method=bjHt";//撤销报检
    public final static String URL_MQSD_BL="mobileZmhd/default.do?method=sjBl";//时间不予受理
    public final static String URL_MQSD_DC="mobileZmhd/default.do?method=sjDc";//时间调查
    public final static String URL_MQSD_FJ="mobileZmhd/default.do?method=sjFj";//时间复检
    public final static String URL_MQSD_PJ="mobileZmhd/default.do?method=sjPj";//时间评级
    public final static String URL_MQSD_PS="mobileZmhd/default.do?method=sjPs";//时间派送
    public final static String URL_MQSD_RL="mobileZmhd/default.do?method=sjRl";//时间容错
    public final static String URL_MQSD_ZF="mobileZmhd/default.do?method=sjZf";//时间助飞


    /**
     * QRYTYLHLIST and QRYTYLHDETAIL form a list and detail pair on mobileTylh, sending qryTylhList
     * and qryTylhDetail.
     */
    public final static String QRYTYLHLIST="mobileTylh/default.do?method=qryTylhList";//同业联合
    public final static String QRYTYLHDETAIL="mobileTylh/default.do?method=qryTylhDetail";//同业联合 详情

    /**
     * The name has no MQSD prefix, but this path also targets mobileZmhd.
     */
    public final static String QRYMOBILEZJJFLIST="mobileZmhd/default.do?method=qryMobileZjjfList";//周江积分


    public final static String URL_MQSD_BMLB="mobileZmhd/default.do?method=qryPsbmList";//部门列表
    public final static String URL_MQSD_DPS="mobileZmhd/default.do?method=qryDpsList";//待派送
    public final static String URL_MQSD_DRL="mobileZmhd/default.do?method=qryDrlList";//待容错
    public final static String URL_MQSD_DBL="mobileZmhd/default.do?method=qryDbList";//待办理
    public final static String URL_MQSD_CLZ="mobileZmhd/default.do?method=qryClzList";//处理中
    public final static String URL_MQSD_ZFBM="mobileZmhd/default.do?method=qryZfbmList";//助飞部门
    /**
     * URL_MQSD_DPJ sends method qryAssessList.
     */
    public final static String URL_MQSD_DPJ="mobileZmhd/default.do?method=qryAssessList";//待评价
    public final static String URL_MQSD_YPS="mobileZmhd/default.do?method=qryYpsList";//已派送
    public final static String URL_MQSD_YBJ="mobileZmhd/default.do?method=qryYbjList";//待报检
    public final static String URL_MQSD_YSB="mobileZmhd/default.do?method=qryMyReportList";//已上报信息列表

    /**
     * This save path sends reportSj and the next, a delete, sends delMsfwSj.
     */
    public final static String URL_MQSD_SAVE="mobileZmhd/default.do?method=reportSj";//上报时间
    public final static String URL_MQSD_SC="mobileZmhd/default.do?method=delMsfwSj";//删除时间

    public final static String URL_MQSD_DETAIL="mobileZmhd/default.do?method=getMsfwDetail";//时间详情

    public final static String URL_MQSD_NRFL="mobileZmhd/default.do?method=qryNrflList";//根据大类获取子类



    /**
     * Sends method qryFjRyList.
     */
    public final static String URL_MQSD_FLYULB="mobileZmhd/default.do?method=qryFjRyList";//分解发单人员列表

    public final static String URL_MQSD_WAJZ="mobileZmhd/default.do?method=qryWajzList";//外案基站
    /**
     * The WAJZ detail path uses qryWajzDetail, while the BFQY detail path below uses
     * getBfqyDetail, so the method verbs differ between the two pairs.
     */
    public final static String URL_MQSD_WAJZ_DETAIL="mobileZmhd/default.do?method=qryWajzDetail";//外案基站详情


    public final static String URL_MQSD_BFQY="mobileZmhd/default.do?method=qryBfqyList";//波峰区域
    public final static String URL_MQSD_BFQY_DETAIL="mobileZmhd/default.do?method=getBfqyDetail";//波峰区域


    /**
     * The URL_SCORE_* paths also target mobileZmhd; WG_TYPE_LIST and WG_DETAIL_LIST pair up as
     * qryJfxList and qryJfxdetailsList, the second with a lowercase d.
     */
    public final static String URL_SCORE_ZJ_LIST="mobileZmhd/default.do?method=qryZjphbList";//周江积分排行榜
    public final static String URL_SCORE_WG_LIST="mobileZmhd/default.do?method=qryWgyList";    //乡镇干部列表
    public final static String URL_SCORE_SZ_LIST="mobileZmhd/default.do?method=qrySzbmphbList";//市蓝部门排行榜
    public final static String URL_SCORE_WG_TYPE_LIST="mobileZmhd/default.do?method=qryJfxList";//查询积分项
    public final static String URL_SCORE_WG_DETAIL_LIST="mobileZmhd/default.do?method=qryJfxdetailsList";//查询积分项详情

    /**
     * These four are plain string keys, not request paths: each is the prefix zsjz_ followed by a
     * short suffix, with no module, endpoint or method part.
     */
    public final static String ZSJZ_ZSJZ  ="zsjz_zsjz";
    public final static String ZSJZ_DZSY  ="zsjz_dzsy";
    public final static String ZSJZ_HMXX  ="zsjz_hmxx";
    public final static String ZSJZ_SZYW  ="zsjz_szyw";

    /**
     * The codes 0, 1 and 2 are held as strings, not numbers, so they must be compared with equals
     * and are joined as text; each value is distinct.
     */
    public final static String XCYZ_SXYJ_ZMCM = "0";//崇明三项一家列表
    public final static String XCYZ_SXYJ_ZMDY = "1";//崇明第一三项一家
    public final static String XCYZ_SXYJ_WMJT = "2";//外埠



}
