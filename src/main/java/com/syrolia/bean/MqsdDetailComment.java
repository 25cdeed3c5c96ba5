/*
 * Serializable record for one entry of MqsdDetail's pj_list, made of seven strings with plain
 * getter/setter pairs and no checks.
 */
package com.syrolia.bean;

import java.io.Serializable;

public class MqsdDetailComment implements Serializable{


    private String pjr;
    private String sqsdid;
    /**
     * plguid and sqsdid are separate strings; neither is derived from the other.
     */
    private String plguid;
    /**
     * pjsj is kept as raw text with no date parsing.
     */
    private String pjsj;
    private String xgbmname;
    /**
     * myd is a String, so any value passes unchecked and numeric use requires parsing by the
     * caller.
     */
    private String myd;
    private String pjnr;

    public String getPjr() {
        return pjr;
    }

    public void setPjr(String pjr) {
        this.pjr = pjr;
    }

    public String getSqsdid() {
        return sqsdid;
    }

    public void setSqsdid(String sqsdid) {
        this.sqsdid = sqsdid;
    }

    public String getPlguid() {
        return plguid;
    }

    public void setPlguid(String plguid) {
        this.plguid = plguid;
    }

    public String getPjsj() {
        return pjsj;
    }

    public void setPjsj(String pjsj) {
        this.pjsj = pjsj;
    }

    public String getXgbmname() {
        return xgbmname;
    }

    public void setXgbmname(String xgbmname) {
        this.xgbmname = xgbmname;
    }

    public String getMyd() {
        return myd;
    }

    public void setMyd(String myd) {
        this.myd = myd;
    }

    public String getPjnr() {
        return pjnr;
    }

    public void setPjnr(String pjnr) {
        this.pjnr = pjnr;
    }
}
