package com.common.work.jcdj.djkh.apiclient;

/**
 * 电教考核
 *
 */
public class DjkhApiClient {
    /**
     * 获取考核项目列表
     */
    public final static String GETSCORELIST = "mobileDjkh/default.do?method=qryDjkhJfmmList";
    /**
     * 考核类别
     */
    public final static String GETSCORETYPE = "mobileDjkh/default.do?method=qryDjkhJflbList";
    /**
     * 电教考核项目明细
     */
    public final static String GETSCOREDESTAIL = "mobileDjkh/default.do?method=showDjkhDetail";

    /**
     * 获取修改后的电教考核草稿明细
     */
    public final static String GETSCORECGDESTAIL = "mobileDjkh/default.do?method=showDraftDetail";
    /**
     * 获取电教考核草稿列表
     */
    public final static String GETDJKHSCORELIST = "mobileDjkh/default.do?method=qryDraftList";


    /**
     * 电教考核草稿上报
     */
    public final static String SAVESCORECGUPDATE = "mobileDjkh/default.do?method=mobileSaveDraft";
    /**
     * 电教考核时间分页列表
     */
    public final static String GETSCOREUNITNUM = "mobileDjkh/default.do?method=qryDjkhInfoList";
    /**
     * 考核历史列表
     */
    public final static String GETSCOREHISTORY = "mobileDjkh/default.do?method=qryDjkhHisList";
    /**
     * 积分汇总排名
     */
    public final static String GETSCORERANKING = "mobileDjkh/default.do?method=queryJfpmList";
    /**
     * 积分汇总排名详细信息
     */
    public final static String GETJFPMDETAIL = "mobileDjkh/default.do?method=getJfpmDetail";

    /**
     * 电教考核积分上报
     */
    public final static String GETSCOREUPDATE = "mobileDjkh/default.do?method=mobileJfsb";
    /**
     * 电教上报后读取详情列表的标题 extra值
     */
    public static String LIST_BR = "dcsb_jfsb_list";
    /**
     * 撤回上报电教考核的数据
     */
    public final static String REBACKSCORE = "mobileDjkh/default.do?method=mobileDraftState";
    /*
    * 删除草稿
    */
    public final static String DELETESCORE = "mobileDjkh/default.do?method=delDraft";
    /**
     * 积分审核
     */
    public final static String AUDITZXTBJF = "mobileDjkh/default.do?method=auditZxtbjf";
    //查询栏目积分规则
    public final static String QUERYDJKHJFGZ = "mobileDjkh/default.do?method=queryDjkhJfgz";
    //多源分类法列表
    public final static String GETDYFL = "MobileDytj/default.do?method=init_TjLx";
    //获取多源分类法树
    public final static String GETDYTREE = "mobileDyflManager/default.do?method=getDyTree";
    //查询多源分类的积分项列表
    public final static String QUERYDYFLJFXITEMLIST = "mobileDyflManager/default.do?method=queryDyfljfxItemList";
    //查询排名的条件类别
    public final static String QUERYJFPMTJTYPE = "mobileDjkh/default.do?method=queryJfpmTjtype";
    //查询排名的条件类别子类
    public final static String QUERYJFPMTJTYPECHILD = "mobileDjkh/default.do?method=queryJfpmTjtypeChild";
    //查询排名的条件区间
    public final static String QUERYJFPMTJTYPECHILDRANGE = "mobileDjkh/default.do?method=queryJfpmTjtypeChildRange";
    //论坛上报积分审核状态
    public final static String QUERYZXTBJFSHZT = "mobileDjkh/default.do?method=queryZxtbjfShzt";
    //判断汇总排名本年度还是上年度
    public final static String CHECKISYEAR = "mobileDjkh/default.do?method=checkIsYear";
    //积分审核时验证是否下级
    public final static String CHECKISLOWER = "mobileDjkh/default.do?method=checkIsLower";
    //积分审核时验证是否本人
    public final static String CHECKISSELF = "mobileDjkh/default.do?method=checkIsSelf";

}
