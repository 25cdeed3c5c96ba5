/*
 * Mutable record of thirty-seven fields, all strings except int id and List<Dyjf> dyjfs, that is
 * both a LitePal model through DataSupport and Serializable, with a Gson name mapping on dyjfList.
 * Fields are declared in scattered places among the accessors, and each has one plain getter and
 * setter. It holds a string dyjfList and a typed dyjfs list side by side and keeps no link between
 * them.
 */
package com.common.work.jcdj.djkh.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Java serialization writes superclass state only if DataSupport itself is Serializable; otherwise
 * only the fields declared here are written, and the superclass part is rebuilt by its no-arg
 * constructor on read.
 */
public class ScoreDetailBean extends DataSupport implements Serializable {
    private String mc;
    private String lxdh;
    private String dwid;
    private String dwmc;
    private String jfxmc;
    private String jflb;
    private String jflbid;
    private String jfrq;
    private String jfsj;
    private String jfz;
    private String jfdwid;
    /**
     * imageurl and fullpath are set independently; neither setter derives or updates the other.
     */
    private String imageurl;
    private String bz;
    private String shbz;
    private String fullpath;
    private String sfbddy;
    /**
     * This typed list and the string dyjfList are separate; filling only dyjfList, for example
     * from JSON, leaves getDyjfs returning null.
     */
    private List<Dyjf> dyjfs;

    public String getIsdqdw() {
        return isdqdw;
    }

    public void setIsdqdw(String isdqdw) {
        this.isdqdw = isdqdw;
    }

    private String isdqdw;

    public String getShbz() {
        return shbz;
    }

    public void setShbz(String shbz) {
        this.shbz = shbz;
    }

    public String getJfz() {
        return jfz;
    }

    public void setJfz(String jfz) {
        this.jfz = jfz;
    }

    public String getJfdwid() {
        return jfdwid;
    }

    public void setJfdwid(String jfdwid) {
        this.jfdwid = jfdwid;
    }

    public String getJfxmc() {
        return jfxmc;
    }

    public void setJfxmc(String jfxmc) {
        this.jfxmc = jfxmc;
    }

    public String getJfsj() {
        return jfsj;
    }

    public void setJfsj(String jfsj) {
        this.jfsj = jfsj;
    }

    public String getJfztmc() {
        return jfztmc;
    }

    public void setJfztmc(String jfztmc) {
        this.jfztmc = jfztmc;
    }

    private String jfztmc;

    /**
     * A primitive, so it reads 0 until set, and an unset id cannot be distinguished from an
     * explicit 0.
     */
    private int id;
    private String userid;
    private String ywlx;
    /**
     * Gson fills this field from either a dyjfList or a dyjfxitemids JSON key and always writes it
     * back under dyjfList; if both keys appear in one object, the one read later overwrites the
     * earlier.
     */
    @SerializedName(value = "dyjfList", alternate = {"dyjfxitemids"})
    private String dyjfList;
    /**
     * isBak and isbakname are independent fields; changing one does not update the other.
     */
    private String isBak;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getIsBak() {
        return isBak;
    }

    public void setIsBak(String isBak) {
        this.isBak = isBak;
    }

    private String guid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getDwid() {
        return dwid;
    }

    public void setDwid(String dwid) {
        this.dwid = dwid;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getLrrid() {
        return lrrid;
    }

    public void setLrrid(String lrrid) {
        this.lrrid = lrrid;
    }

    private String mm;
    private String lrrid;

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getJflb() {
        return jflb;
    }

    public void setJflb(String jflb) {
        this.jflb = jflb;
    }


    private String optime;

    public String getOptime() {
        return optime;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }

    public String getJfrq() {
        return jfrq;
    }

    public void setJfrq(String jfrq) {
        this.jfrq = jfrq;
    }

    public String getIssh() {
        return issh;
    }

    public void setIssh(String issh) {
        this.issh = issh;
    }

    public String getFz() {
        return fz;
    }

    public void setFz(String fz) {
        this.fz = fz;
    }

    public String getIsbakname() {
        return isbakname;
    }

    public void setIsbakname(String isbakname) {
        this.isbakname = isbakname;
    }

    /**
     * issh, fz and isbakname are kept exactly as set; the class checks no allowed values or
     * formats.
     */
    private String issh;
    private String fz;
    private String isbakname;

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getFjname() {
        return fjname;
    }

    public void setFjname(String fjname) {
        this.fjname = fjname;
    }

    private String fjname;

    public String getShsj() {
        return shsj;
    }

    public void setShsj(String shsj) {
        this.shsj = shsj;
    }

    private String shsj;

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    private String zt;

    public String getShsm() {
        return shsm;
    }

    public void setShsm(String shsm) {
        this.shsm = shsm;
    }

    private String shsm;

    public String getCzrxm() {
        return czrxm;
    }

    public void setCzrxm(String czrxm) {
        this.czrxm = czrxm;
    }

    private String czrxm;

    public String getShr() {
        return shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    private String shr;

    public String getJflbid() {
        return jflbid;
    }

    public void setJflbid(String jflbid) {
        this.jflbid = jflbid;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getDyjfList() {
        return dyjfList;
    }

    public void setDyjfList(String dyjfList) {
        this.dyjfList = dyjfList;
    }

    public List<Dyjf> getDyjfs() {
        return dyjfs;
    }

    public void setDyjfs(List<Dyjf> dyjfs) {
        this.dyjfs = dyjfs;
    }

    public String getSfbddy() {
        return sfbddy;
    }

    public void setSfbddy(String sfbddy) {
        this.sfbddy = sfbddy;
    }
}
