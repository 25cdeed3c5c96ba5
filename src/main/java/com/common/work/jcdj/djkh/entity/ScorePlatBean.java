/*
 * Serializable record of fifteen strings and a List<String> imgList, each with a plain getter and
 * setter. It shares many field names with ScoreDetailBean, such as guid, jfxmc, jfdwid, jfz and
 * isBak, but offers no conversion between the two, so copying values across is left to callers.
 */
package com.common.work.jcdj.djkh.entity;

import java.io.Serializable;
import java.util.List;

public class ScorePlatBean implements Serializable {

    /**
     * isBak is stored as a string, so whatever flag values callers use are compared as text; the
     * class checks none of them.
     */
    private String isBak;
    private String imageurl;
    private String fullpath;
    private String guid;
    private String jfxid;
    private String jfxmc;
    private String lrrid;
    private String ywlx;
    private String jfsj;
    private String shyj;
    private String jfztmc;
    /**
     * jfdwid and jfdwmc are set separately; nothing here checks that they describe the same entry.
     */
    private String jfdwid;
    private String jfdwmc;
    private String jflxmc;
    /**
     * jfz is text as in the other beans; parse it before any arithmetic, keeping in mind that
     * parsing null or non-numeric text throws.
     */
    private String jfz;
    /**
     * Independent of imageurl and fullpath: nothing here splits one into this list or joins the
     * list back. The setter stores the caller's list by reference, so later changes to it show
     * through getImgList.
     */
    private List<String> imgList;

    public String getIsBak() {
        return isBak;
    }

    public void setIsBak(String isBak) {
        this.isBak = isBak;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getJfxid() {
        return jfxid;
    }

    public void setJfxid(String jfxid) {
        this.jfxid = jfxid;
    }

    public String getJfxmc() {
        return jfxmc;
    }

    public void setJfxmc(String jfxmc) {
        this.jfxmc = jfxmc;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getLrrid() {
        return lrrid;
    }

    public void setLrrid(String lrrid) {
        this.lrrid = lrrid;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getJfsj() {
        return jfsj;
    }

    public void setJfsj(String jfsj) {
        this.jfsj = jfsj;
    }

    public String getShyj() {
        return shyj;
    }

    public void setShyj(String shyj) {
        this.shyj = shyj;
    }

    public String getJfztmc() {
        return jfztmc;
    }

    public void setJfztmc(String jfztmc) {
        this.jfztmc = jfztmc;
    }

    public String getJfdwid() {
        return jfdwid;
    }

    public void setJfdwid(String jfdwid) {
        this.jfdwid = jfdwid;
    }

    public String getJfdwmc() {
        return jfdwmc;
    }

    public void setJfdwmc(String jfdwmc) {
        this.jfdwmc = jfdwmc;
    }

    public String getJflxmc() {
        return jflxmc;
    }

    public void setJflxmc(String jflxmc) {
        this.jflxmc = jflxmc;
    }

    public String getJfz() {
        return jfz;
    }

    public void setJfz(String jfz) {
        this.jfz = jfz;
    }
}
