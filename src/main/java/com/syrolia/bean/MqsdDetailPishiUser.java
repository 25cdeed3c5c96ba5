/*
 * Serializable record for one entry of MqsdDetail's ps_list: ten strings, each stored and returned
 * unchanged by a getter/setter pair. The accessors appear in a different order from the field
 * declarations.
 */
package com.syrolia.bean;

import java.io.Serializable;

public class MqsdDetailPishiUser implements Serializable{


    /**
     * plr and plrname, xgbmid and xgbmname, and sfps and sfpsname form code/name pairs that are
     * set separately, so a change to one half leaves the other stale until its own setter runs.
     */
    private String plr;
    private String plrname;
    private String psguid;
    /**
     * plsj is kept as raw text, so ordering entries by it depends on the string format supplied.
     */
    private String plsj;
    private String plnr;
    private String xgbmid;
    private String xgbmname;
    /**
     * Shares the sqsdid property name with the other detail item classes.
     */
    private String sqsdid;
    private String sfps;
    private String sfpsname;

    public String getPsguid() {
        return psguid;
    }

    public void setPsguid(String psguid) {
        this.psguid = psguid;
    }

    public String getSqsdid() {
        return sqsdid;
    }

    public void setSqsdid(String sqsdid) {
        this.sqsdid = sqsdid;
    }

    public String getSfps() {
        return sfps;
    }

    public void setSfps(String sfps) {
        this.sfps = sfps;
    }

    public String getSfpsname() {
        return sfpsname;
    }

    public void setSfpsname(String sfpsname) {
        this.sfpsname = sfpsname;
    }

    public String getPlsj() {
        return plsj;
    }

    public void setPlsj(String plsj) {
        this.plsj = plsj;
    }

    public String getPlr() {
        return plr;
    }

    public void setPlr(String plr) {
        this.plr = plr;
    }

    public String getPlrname() {
        return plrname;
    }

    public void setPlrname(String plrname) {
        this.plrname = plrname;
    }

    public String getXgbmid() {
        return xgbmid;
    }

    public void setXgbmid(String xgbmid) {
        this.xgbmid = xgbmid;
    }

    public String getXgbmname() {
        return xgbmname;
    }

    public void setXgbmname(String xgbmname) {
        this.xgbmname = xgbmname;
    }

    public String getPlnr() {
        return plnr;
    }

    public void setPlnr(String plnr) {
        this.plnr = plnr;
    }
}
