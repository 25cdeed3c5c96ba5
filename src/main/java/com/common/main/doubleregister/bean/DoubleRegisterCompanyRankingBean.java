/*
 * Carries one row of a ranking list as text fields: a row number, two counts, and an id and name
 * at each of two levels. It has only getters and setters.
 */
package com.common.main.doubleregister.bean;

public class DoubleRegisterCompanyRankingBean {

    private String tempcolmun;//序号
    /**
     * The counts are Strings, so a caller that sorts or sums them must parse them first. Compared
     * as text, "10" sorts before "9".
     */
    private String fwrc;//服务人次

    private String fwcs;//服务次数

    /**
     * Unlike DoubleRegisterRankingBean, where it is an int, the row number here is a String.
     */
    private String rownum_;
    private String sqid;//社区id
    private String sqmc;//社区名称

    private String szid;//市政id
    private String szmc;//市政名称


    public String getSqmc() {
        return sqmc;
    }

    public void setSqmc(String sqmc) {
        this.sqmc = sqmc;
    }

    public String getFwcs() {
        return fwcs;
    }

    public void setFwcs(String fwcs) {
        this.fwcs = fwcs;
    }

    public String getRownum_() {
        return rownum_;
    }

    public void setRownum_(String rownum_) {
        this.rownum_ = rownum_;
    }

    public String getFwrc() {
        return fwrc;
    }

    public void setFwrc(String fwrc) {
        this.fwrc = fwrc;
    }

    public String getSzid() {
        return szid;
    }

    public void setSzid(String szid) {
        this.szid = szid;
    }

    public String getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(String tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    public String getSzmc() {
        return szmc;
    }

    public void setSzmc(String szmc) {
        this.szmc = szmc;
    }

    public String getSqid() {
        return sqid;
    }

    public void setSqid(String sqid) {
        this.sqid = sqid;
    }
}
