/*
 * Holds the relative request paths for the town and village module's server calls, each a
 * default.do request that picks its operation through the method query parameter, plus string
 * flags and keys for passing values between screens. The flag and key fields isNotBak, isBak,
 * LIST_BR and head are static but not final, so any code can reassign them at run time.
 */
package com.common.work.jcdj.xczx.apiclient;

/**
 * 
 * 镇村动态接口地址
 * 
 */
public class XczxApiClient {
	/**
	 * Paths under mobileRuralDevelop cover themes, ranking rules, types and lists, integral lists,
	 * details, reporting, option queries, auditing and drafts.
	 */
	public static final String THEME_LIST = "mobileRuralDevelop/default.do?method=qryZthdList";
	public static final String THEME_DETAIL = "mobileRuralDevelop/default.do?method=getZthdDetail";
	/**
	 * These two use the mobileXxfb/jcdj prefix instead of mobileRuralDevelop, unlike every other
	 * path here.
	 */
	public static final String FORCE_LIST = "mobileXxfb/jcdj/default.do?method=qryTbgzList";
	public static final String FORCE_DETAIL = "mobileXxfb/jcdj/default.do?method=getJcdjXxfbDetail";
	public static final String RANKING_RULE = "mobileRuralDevelop/default.do?method=queryXczxJfgz";
	public static final String RANKING_TYPE = "mobileRuralDevelop/default.do?method=queryIntegralType";
	public static final String RANKING_LIST = "mobileRuralDevelop/default.do?method=queryIntegralRanking";
	public static final String PLAT_LIST = "mobileRuralDevelop/default.do?method=queryIntegralList";
	public static final String JF_DETAIL = "mobileRuralDevelop/default.do?method=getIntegralDetail";
	public static final String JFSB = "mobileRuralDevelop/default.do?method=saveIntegralReport";
	public static final String SHJG_SELECT = "mobileRuralDevelop/default.do?method=queryIntegralAudit";
	public static final String JFXM_SELECT = "mobileRuralDevelop/default.do?method=queryIntegralItem";
	public static final String JFDX_SELECT = "mobileRuralDevelop/default.do?method=queryPersonList";
	public static final String AUDIT = "mobileRuralDevelop/default.do?method=auditIntegral";
	// 查询年份
	public static final String CHECKISYEAR = "mobileRuralDevelop/default.do?method=checkIsYear";
	// 草稿列表
	public static final String DRAFT_LIST = "mobileRuralDevelop/default.do?method=qryDraftList";
	// 草稿的详情
	public static final String SHOWDRAFTDETAIL = "mobileRuralDevelop/default.do?method=showDraftDetail";
	// 草稿删除
	public static final String DELETECAOGAO = "mobileRuralDevelop/default.do?method=delDraft";
	// 退回积分
	public static final String REBACKSCORE = "mobileRuralDevelop/default.do?method=mobileDraftState";
	//保存草稿
	public static final String SAVEDRAFT = "mobileRuralDevelop/default.do?method=mobileSaveDraft";
	//党员手机积分列表
	public static final String QUERYDYSJINTEGRALLIST = "mobileRuralDevelop/default.do?method=queryDysjIntegralList";
	// 未提交标识
	public static String isNotBak = "unsubmit";
	// 已提交标识
	public static String isBak = "submit";
	// 积分申报列表传值key
	public static String LIST_BR ="xczx_jfsb_list";
	//镇村头部点击传值key
	public static String head = "xczx_head";
}
