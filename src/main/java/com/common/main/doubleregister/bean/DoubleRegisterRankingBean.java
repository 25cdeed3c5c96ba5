/*
 * Holds one ranking row, with counts as int fields and ids and names as Strings, exposed only
 * through getters and setters. The Javadoc above the fields shows the shape of one sample row.
 */
package com.common.main.doubleregister.bean;

public class DoubleRegisterRankingBean {
    /**
     * dbrs : 65
     * rownum_ : 1
     * dzzid : 37030504
     * fbs : 64
     * dzzname : 张店街道
     * tempcolmun : 0
     * dzznames : 张店区
     */

    private int dbrs;
    /**
     * The int fields default to 0 when a row never sets them, so a missing count cannot be told
     * apart from a real zero.
     */
    private int rownum_;
    private String dzzid;
    private int fbs;
    private String dzzname;
    private String dzznames;
    private int jjs;//街道排名的总需求数
    /**
     * tempcolmun is an int here but a String in DoubleRegisterCompanyRankingBean, so values cannot
     * be copied between the two classes without conversion.
     */
    private int tempcolmun;

    public int getDbrs() {
        return dbrs;
    }

    public void setDbrs(int dbrs) {
        this.dbrs = dbrs;
    }

    public int getRownum_() {
        return rownum_;
    }

    public void setRownum_(int rownum_) {
        this.rownum_ = rownum_;
    }

    public int getJjs() {
        return jjs;
    }

    public void setJjs(int jjs) {
        this.jjs = jjs;
    }

    public int getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(int tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    public String getDzzid() {
        return dzzid;
    }

    public void setDzzid(String dzzid) {
        this.dzzid = dzzid;
    }

    public String getDzzname() {
        return dzzname;
    }

    public void setDzzname(String dzzname) {
        this.dzzname = dzzname;
    }

    public int getFbs() {
        return fbs;
    }

    public void setFbs(int fbs) {
        this.fbs = fbs;
    }

    public String getDzznames() {
        return dzznames;
    }

    public void setDzznames(String dzznames) {
        this.dzznames = dzznames;
    }
}
