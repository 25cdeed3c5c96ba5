/*
 * Holds one record as plain String fields behind matching getters and setters, with no logic
 * beyond storing and returning each value. Every field starts null and stays null until its setter
 * runs. Several fields come in pairs: a value field and a field of the same stem ending in name,
 * such as nrfl and nrflname. The class keeps no link between the two halves, so each must be set
 * on its own.
 */
package com.syrolia.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class structure. Adding, removing or retyping a field changes that value, and copies serialized
 * before the change then fail to read.
 */
public class MqsdDpjBean implements Serializable {

    private String guid;
    private String title;
    private String lxrdh;
    private String nrfl;
    /**
     * Kept as a String rather than a boolean, so it may be null or any text; the class never
     * interprets it, and callers must compare the text themselves.
     */
    private String is_photo;
    /**
     * Setting nrfl does not fill this field, nor the reverse; the same holds for every other name
     * field and its partner.
     */
    private String nrflname;
    private String sbsj;
    private String sjfl;
    private String sjflname;
    private String zrdwname;
    private String djrq;
    private String sfps;
    private String sjzt;
    private String star;




    private String lrr;
    private String bjsj;

    private String lrrname;
    private String starname;
    private String sjztname;
    private String rlfs;
    private String rlr;
    private String rlrname;
    private String zrdw;
    private String rlrbm;
    private String rlrbmname;

    public String getRlrbmname() {
        return rlrbmname;
    }

    public void setRlrbmname(String rlrbmname) {
        this.rlrbmname = rlrbmname;
    }

    public String getRlfs() {
        return rlfs;
    }

    public void setRlfs(String rlfs) {
        this.rlfs = rlfs;
    }

    public String getSjzt() {
        return sjzt;
    }

    public void setSjzt(String sjzt) {
        this.sjzt = sjzt;
    }

    public String getRlr() {
        return rlr;
    }

    public void setRlr(String rlr) {
        this.rlr = rlr;
    }

    public String getLrr() {
        return lrr;
    }

    public void setLrr(String lrr) {
        this.lrr = lrr;
    }

    public String getBjsj() {
        return bjsj;
    }

    public void setBjsj(String bjsj) {
        this.bjsj = bjsj;
    }

    public String getSbsj() {
        return sbsj;
    }

    public void setSbsj(String sbsj) {
        this.sbsj = sbsj;
    }

    public String getLrrname() {
        return lrrname;
    }

    public void setLrrname(String lrrname) {
        this.lrrname = lrrname;
    }

    public String getSjflname() {
        return sjflname;
    }

    public void setSjflname(String sjflname) {
        this.sjflname = sjflname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNrflname() {
        return nrflname;
    }

    public void setNrflname(String nrflname) {
        this.nrflname = nrflname;
    }

    public String getZrdwname() {
        return zrdwname;
    }

    public void setZrdwname(String zrdwname) {
        this.zrdwname = zrdwname;
    }

    public String getStarname() {
        return starname;
    }

    public void setStarname(String starname) {
        this.starname = starname;
    }

    public String getSjztname() {
        return sjztname;
    }

    public void setSjztname(String sjztname) {
        this.sjztname = sjztname;
    }

    public String getZrdw() {
        return zrdw;
    }

    public void setZrdw(String zrdw) {
        this.zrdw = zrdw;
    }

    /**
     * Declared after the accessors that use it; Java allows methods to refer to fields declared
     * later, so this position changes nothing at runtime.
     */
    private String assess_end;


    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }


    public String getSjfl() {
        return sjfl;
    }

    public void setSjfl(String sjfl) {
        this.sjfl = sjfl;
    }


    public String getSfps() {
        return sfps;
    }

    public void setSfps(String sfps) {
        this.sfps = sfps;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getDjrq() {
        return djrq;
    }

    public void setDjrq(String djrq) {
        this.djrq = djrq;
    }

    /**
     * Accessor names keep the field's underscore, so JavaBeans introspection reports the property
     * as is_photo; renaming the method renames the property those tools see.
     */
    public String getIs_photo() {
        return is_photo;
    }

    public void setIs_photo(String is_photo) {
        this.is_photo = is_photo;
    }



    public String getLxrdh() {
        return lxrdh;
    }

    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }

    public String getNrfl() {
        return nrfl;
    }

    public void setNrfl(String nrfl) {
        this.nrfl = nrfl;
    }


    public String getRlrbm() {
        return rlrbm;
    }

    public void setRlrbm(String rlrbm) {
        this.rlrbm = rlrbm;
    }

    public String getAssess_end() {
        return assess_end;
    }

    public void setAssess_end(String assess_end) {
        this.assess_end = assess_end;
    }

    public String getRlrname() {
        return rlrname;
    }

    public void setRlrname(String rlrname) {
        this.rlrname = rlrname;
    }

    private String sfpsname;

    public String getSfpsname() {
        return sfpsname;
    }

    public void setSfpsname(String sfpsname) {
        this.sfpsname = sfpsname;
    }


}
