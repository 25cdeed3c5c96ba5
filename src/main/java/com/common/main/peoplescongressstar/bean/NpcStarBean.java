/*
 * Plain mutable holder for one record: twenty private fields, each read and written through a
 * matching getter and setter that copy the value with no checks or conversion. Nothing is derived
 * between fields, so for example jfz stays as set regardless of jflb or backnum.
 */
package com.common.main.peoplescongressstar.bean;

public class NpcStarBean {


    /**
     * String fields start as null and stay null until their setter is called. The int fields jfz,
     * backnum, rownum_ and tempcolmun start at 0, so an unset value and a real 0 look the same to
     * readers.
     */
    private String guid;
    private String jfdwid;
    private String jflbmc;
    private String ywlx;
    private String jfztmc;
    private String jfxid;
    private String jfdwmc;
    private String jflxmc;

    private String jflb;
    private String lrrid;
    /**
     * issh, like shbz below, is kept as text, so any test on it compares strings rather than
     * booleans.
     */
    private String issh;
    private String shyj;

    private int jfz;
    private String jfsj;
    private String jfxmc;

    private String fullpath;
    private int backnum;

    private String shbz;
    /**
     * The trailing underscore is part of the name: the JavaBeans property derived from getRownum_
     * and setRownum_ is rownum_, so renaming the field or its accessors changes that property
     * name.
     */
    private int rownum_;
    private int tempcolmun;


    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getShbz() {
        return shbz;
    }

    public void setShbz(String shbz) {
        this.shbz = shbz;
    }

    public int getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(int tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    /**
     * Returns whatever was last stored; the class does not number rows itself.
     */
    public int getRownum_() {
        return rownum_;
    }

    public void setRownum_(int rownum_) {
        this.rownum_ = rownum_;
    }

    public int getJfz() {
        return jfz;
    }

    public void setJfz(int jfz) {
        this.jfz = jfz;
    }

    public String getJfxmc() {
        return jfxmc;
    }

    public void setJfxmc(String jfxmc) {
        this.jfxmc = jfxmc;
    }

    public int getBacknum() {
        return backnum;
    }

    public void setBacknum(int backnum) {
        this.backnum = backnum;
    }

    public String getJfsj() {
        return jfsj;
    }

    public void setJfsj(String jfsj) {
        this.jfsj = jfsj;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getJflb() {
        return jflb;
    }

    public void setJflb(String jflb) {
        this.jflb = jflb;
    }

    public String getLrrid() {
        return lrrid;
    }

    public void setLrrid(String lrrid) {
        this.lrrid = lrrid;
    }

    public String getIssh() {
        return issh;
    }

    public void setIssh(String issh) {
        this.issh = issh;
    }

    public String getShyj() {
        return shyj;
    }

    public void setShyj(String shyj) {
        this.shyj = shyj;
    }

    public String getJfdwid() {
        return jfdwid;
    }

    public void setJfdwid(String jfdwid) {
        this.jfdwid = jfdwid;
    }




    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }



    public String getJfztmc() {
        return jfztmc;
    }

    public void setJfztmc(String jfztmc) {
        this.jfztmc = jfztmc;
    }

    public String getJfxid() {
        return jfxid;
    }

    public void setJfxid(String jfxid) {
        this.jfxid = jfxid;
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


    public String getJflbmc() {
        return jflbmc;
    }

    public void setJflbmc(String jflbmc) {
        this.jflbmc = jflbmc;
    }
}
