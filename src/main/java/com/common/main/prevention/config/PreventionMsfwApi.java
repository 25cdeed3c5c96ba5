package com.common.main.prevention.config;

/**
 * 
 * @类名 PreventionMsfwApi
 * @包名 com.common.main.prevention.config
 */

public class PreventionMsfwApi {
    //获取考勤打卡信息
    public static final String GETKQDKDAYS = "mobileKqdk/default.do?method=getKqdkDays";
    //查询考勤打卡列表
    public static final String QRYKQDKLIST = "mobileKqdk/default.do?method=qryKqdkList";
    
    
    //打卡
    public static final String SAVEKQDK = "mobileKqdk/default.do?method=saveKqdk";
    //获取当月打卡信息 （按天统计）
    public static final String GETKQDKMONTHRECORD = "mobileKqdk/default.do?method=getKqdkMonthRecord";
    //获取一天打卡记录
    public static final String GETKQDKINFO = "mobileKqdk/default.do?method=getKqdkInfo";
    //考勤统计
    public static final String KQDKPAGESTATISTICS = "mobileKqdk/default.do?method=kqdkPageStatistics";
    
}
