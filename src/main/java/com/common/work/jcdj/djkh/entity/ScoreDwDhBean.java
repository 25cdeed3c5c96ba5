/*
 * Serializable holder of seven string fields with one getter and setter each and no logic; values
 * start as null and are kept exactly as set.
 */
package com.common.work.jcdj.djkh.entity;

import java.io.Serializable;

public class ScoreDwDhBean implements Serializable {

    /**
     * Kept as text, so leading zeros and symbols survive unchanged; no format check is made.
     */
    private String telnumber;
    private String dwmc;
    private String guid;
    private String ssdzzmc;
    /**
     * dzzlevel is a string as well, so any ordering by it is textual unless parsed; dzzid and
     * dzzname are set independently of each other.
     */
    private String dzzlevel;
    private String dzzname;
    private String dzzid;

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

    public String getTelnumber() {
        return telnumber;
    }

    public void setTelnumber(String telnumber) {
        this.telnumber = telnumber;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getSsdzzmc() {
        return ssdzzmc;
    }

    public void setSsdzzmc(String ssdzzmc) {
        this.ssdzzmc = ssdzzmc;
    }

    public String getDzzlevel() {
        return dzzlevel;
    }

    public void setDzzlevel(String dzzlevel) {
        this.dzzlevel = dzzlevel;
    }
}
