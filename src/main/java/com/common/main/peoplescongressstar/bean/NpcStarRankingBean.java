/*
 * Plain mutable holder for one ranking row: fourteen private fields, each with one getter and one
 * setter that copy values unchanged. No ordering, comparison or score arithmetic lives here, so
 * qspm and zjpm are stored as given rather than computed from zf.
 */
package com.common.main.peoplescongressstar.bean;

public class NpcStarRankingBean {


    /**
     * The int fields zf, qspm, dcjfzf, starlevel, zjpm, jfbzf, rownum_ and tempcolmun read 0 until
     * set, so a row never filled in looks like one holding real zeros.
     */
    private int zf;
    private String dwmc;
    private String jfdwid;
    private int qspm;
    private int rownum_;
    private int tempcolmun;
    private int dcjfzf;
    private String dwqc;
    private String sjdzzname;
    /**
     * zjid is typed Object and accepts any value, including null; check its runtime type before
     * casting it.
     */
    private Object zjid;
    private int starlevel;
    private int zjpm;
    private String jdmc;
    private int jfbzf;


    public int getZf() {
        return zf;
    }

    public void setZf(int zf) {
        this.zf = zf;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }


    public String getSjdzzname() {
        return sjdzzname;
    }

    public void setSjdzzname(String sjdzzname) {
        this.sjdzzname = sjdzzname;
    }

    public Object getZjid() {
        return zjid;
    }

    public void setZjid(Object zjid) {
        this.zjid = zjid;
    }

    public String getDwqc() {
        return dwqc;
    }

    public void setDwqc(String dwqc) {
        this.dwqc = dwqc;
    }

    public int getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(int starlevel) {
        this.starlevel = starlevel;
    }

    /**
     * dcjfzf and jfbzf are independent of zf: setting either one leaves getZf unchanged.
     */
    public int getDcjfzf() {
        return dcjfzf;
    }

    public void setDcjfzf(int dcjfzf) {
        this.dcjfzf = dcjfzf;
    }

    public int getQspm() {
        return qspm;
    }

    public void setQspm(int qspm) {
        this.qspm = qspm;
    }


    public int getZjpm() {
        return zjpm;
    }

    public void setZjpm(int zjpm) {
        this.zjpm = zjpm;
    }

    public String getJfdwid() {
        return jfdwid;
    }

    public void setJfdwid(String jfdwid) {
        this.jfdwid = jfdwid;
    }

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }


    /**
     * rownum_ keeps its underscore in the accessor names, so the derived bean property is rownum_
     * too.
     */
    public int getRownum_() {
        return rownum_;
    }

    public void setRownum_(int rownum_) {
        this.rownum_ = rownum_;
    }

    public int getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(int tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    public int getJfbzf() {
        return jfbzf;
    }

    public void setJfbzf(int jfbzf) {
        this.jfbzf = jfbzf;
    }
}
