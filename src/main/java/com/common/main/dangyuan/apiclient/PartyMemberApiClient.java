package com.common.main.dangyuan.apiclient;

/**
 * Describe: 党员
 */

public class PartyMemberApiClient {

    //排名列表
    public static final String RANKING_LIST = "MobileDytj/default.do?method=qryDyJfList";
    //排名列表子类别
    public static final String RANKING_CHILDTYPE = "MobileDytj/default.do?method=qryMobileDyflxlList";


}
