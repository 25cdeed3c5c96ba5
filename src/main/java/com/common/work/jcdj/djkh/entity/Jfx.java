/*
 * Serializable holder for sixteen string fields, each with a getter and setter. It does no parsing
 * or validation, so every value, the numeric-looking ones included, is stored and returned exactly
 * as set.
 */
package com.common.work.jcdj.djkh.entity;

import java.io.Serializable;

public class Jfx implements Serializable {

    private String guid;
    /**
     * Held as text, so sorting directly on xh is lexicographic: "10" comes before "9" unless
     * callers parse the value first.
     */
    private String xh; // 序号

    private String mc;
    /**
     * Stored as a string, so any arithmetic needs parsing, and a null or non-numeric value makes
     * Integer.parseInt or Double.parseDouble throw.
     */
    private String jfz; //  分值
    private String busitypename;
    /**
     * The name fields sit beside matching code fields (dyfldl, dyflxl, busitype) but are set
     * independently; no setter updates its partner, so callers must keep each pair in step.
     */
    private String dyfldlname;
    private String dyflxlname;
    private String dyflxl;
    private String dyfldl;
    private String busitype;
    private String reportfrequency;
    /**
     * The accessor names keep the underscore, so bean-property tools see this property as
     * reportfrequency_num, a separate property from reportfrequency.
     */
    private String reportfrequency_num;

    private String rdcm;
    /**
     * Nothing here enforces minfz <= maxfz or that jfz lies between them; any such check must
     * happen where these values are read and parsed.
     */
    private String minfz; // 最小分值
    private String maxfz; // 最大分值
    private String sm;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getJfz() {
        return jfz;
    }

    public void setJfz(String jfz) {
        this.jfz = jfz;
    }

    public String getBusitypename() {
        return busitypename;
    }

    public void setBusitypename(String busitypename) {
        this.busitypename = busitypename;
    }

    public String getDyfldlname() {
        return dyfldlname;
    }

    public void setDyfldlname(String dyfldlname) {
        this.dyfldlname = dyfldlname;
    }

    public String getDyflxlname() {
        return dyflxlname;
    }

    public void setDyflxlname(String dyflxlname) {
        this.dyflxlname = dyflxlname;
    }

    public String getDyflxl() {
        return dyflxl;
    }

    public void setDyflxl(String dyflxl) {
        this.dyflxl = dyflxl;
    }

    public String getDyfldl() {
        return dyfldl;
    }

    public void setDyfldl(String dyfldl) {
        this.dyfldl = dyfldl;
    }

    public String getBusitype() {
        return busitype;
    }

    public void setBusitype(String busitype) {
        this.busitype = busitype;
    }

    public String getReportfrequency() {
        return reportfrequency;
    }

    public void setReportfrequency(String reportfrequency) {
        this.reportfrequency = reportfrequency;
    }

    public String getReportfrequency_num() {
        return reportfrequency_num;
    }

    public void setReportfrequency_num(String reportfrequency_num) {
        this.reportfrequency_num = reportfrequency_num;
    }

    public String getRdcm() {
        return rdcm;
    }

    public void setRdcm(String rdcm) {
        this.rdcm = rdcm;
    }

    public String getMinfz() {
        return minfz;
    }

    public void setMinfz(String minfz) {
        this.minfz = minfz;
    }

    public String getMaxfz() {
        return maxfz;
    }

    public void setMaxfz(String maxfz) {
        this.maxfz = maxfz;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }
}
