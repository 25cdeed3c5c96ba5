/*
 * Plain mutable holder with twenty private fields, each paired with a getter and setter that store
 * and return the value as given. Nothing is validated or derived, so pdz is not checked against
 * minfz or maxfz, and pdlb_id is not matched to pdlb_name.
 */
package com.common.main.peoplescongressstar.bean;

public class StarLevelJfBean {


    private String reportfrequency;
    /**
     * xh and pdz are the only int fields and read 0 until set; all other fields read null.
     */
    private int xh;
    /**
     * reportfrequency_num and reportfrequencynum are two separate fields with separate accessors.
     * Writing one never updates the other, so code must read whichever one was filled.
     */
    private String reportfrequency_num;
    private String sm;
    /**
     * minfz, maxfz and sszj are typed Object, so they can hold any reference or null. A reader has
     * to check the runtime type before treating them as numbers.
     */
    private Object minfz;
    /**
     * Underscored names such as pdlb_id and pdx_lx carry through to their accessors, for example
     * getPdlb_id and setPdlb_id, so the derived property name keeps the underscore.
     */
    private String pdlb_id;
    private String pdx_lx;
    private Object maxfz;
    private int pdz;
    private String pdlb_attr;
    private String guid;
    private String jc;
    private Object sszj;
    private String mc;
    private String reportfrequencyname;
    private String reportfrequencynum;
    private String dm;
    private String pdxlxmc;
    /**
     * hasreported is a String, not a boolean, so tests on it compare text.
     */
    private String hasreported;
    private String pdlb_name;

    public String getReportfrequency() {
        return reportfrequency;
    }

    public void setReportfrequency(String reportfrequency) {
        this.reportfrequency = reportfrequency;
    }

    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    public String getReportfrequency_num() {
        return reportfrequency_num;
    }

    public void setReportfrequency_num(String reportfrequency_num) {
        this.reportfrequency_num = reportfrequency_num;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public Object getMinfz() {
        return minfz;
    }

    public void setMinfz(Object minfz) {
        this.minfz = minfz;
    }

    public String getPdlb_id() {
        return pdlb_id;
    }

    public void setPdlb_id(String pdlb_id) {
        this.pdlb_id = pdlb_id;
    }

    public String getPdx_lx() {
        return pdx_lx;
    }

    public void setPdx_lx(String pdx_lx) {
        this.pdx_lx = pdx_lx;
    }

    public Object getMaxfz() {
        return maxfz;
    }

    public void setMaxfz(Object maxfz) {
        this.maxfz = maxfz;
    }

    public int getPdz() {
        return pdz;
    }

    public void setPdz(int pdz) {
        this.pdz = pdz;
    }

    public String getPdlb_attr() {
        return pdlb_attr;
    }

    public void setPdlb_attr(String pdlb_attr) {
        this.pdlb_attr = pdlb_attr;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getJc() {
        return jc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public Object getSszj() {
        return sszj;
    }

    public void setSszj(Object sszj) {
        this.sszj = sszj;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getReportfrequencyname() {
        return reportfrequencyname;
    }

    public void setReportfrequencyname(String reportfrequencyname) {
        this.reportfrequencyname = reportfrequencyname;
    }

    public String getReportfrequencynum() {
        return reportfrequencynum;
    }

    public void setReportfrequencynum(String reportfrequencynum) {
        this.reportfrequencynum = reportfrequencynum;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getPdxlxmc() {
        return pdxlxmc;
    }

    public void setPdxlxmc(String pdxlxmc) {
        this.pdxlxmc = pdxlxmc;
    }

    public String getHasreported() {
        return hasreported;
    }

    public void setHasreported(String hasreported) {
        this.hasreported = hasreported;
    }

    public String getPdlb_name() {
        return pdlb_name;
    }

    public void setPdlb_name(String pdlb_name) {
        this.pdlb_name = pdlb_name;
    }
}
