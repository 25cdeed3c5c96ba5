/*
 * Serializable row object carrying fourteen string fields that are filled and read only through
 * getter and setter pairs. No field is converted or checked, so values whose names suggest counts
 * or positions arrive as text. Any sorting, summing or comparison must parse them first, and an
 * unset field reads as null.
 */
package com.common.main.dangyuan.entity;

import java.io.Serializable;

public class PartyMemberRankingList implements Serializable{
    private String dyfldlname;
    private  String ljnum;
    private  String dyxj;
    private  String isfjzb;
    private  String jbzbnum;
    private  String rownum_;
    private String tempcolmun;
    private String ndljnum;
    private String dyflxlname;
    private String name;
    private String dydc;
    private String dzzname;
    private String xh;
    private String xfzbnum;

    public String getXfzbnum() {
        return xfzbnum;
    }

    public void setXfzbnum(String xfzbnum) {
        this.xfzbnum = xfzbnum;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getDyfldlname() {
        return dyfldlname;
    }

    public void setDyfldlname(String dyfldlname) {
        this.dyfldlname = dyfldlname;
    }

    public String getLjnum() {
        return ljnum;
    }

    public void setLjnum(String ljnum) {
        this.ljnum = ljnum;
    }

    public String getDyxj() {
        return dyxj;
    }

    public void setDyxj(String dyxj) {
        this.dyxj = dyxj;
    }

    public String getIsfjzb() {
        return isfjzb;
    }

    public void setIsfjzb(String isfjzb) {
        this.isfjzb = isfjzb;
    }

    public String getJbzbnum() {
        return jbzbnum;
    }

    public void setJbzbnum(String jbzbnum) {
        this.jbzbnum = jbzbnum;
    }

    /**
     * The accessors keep the trailing underscore, so the bean property name is rownum_; any mapper
     * or binding that matches by property name has to use that exact spelling.
     */
    public String getRownum_() {
        return rownum_;
    }

    public void setRownum_(String rownum_) {
        this.rownum_ = rownum_;
    }

    /**
     * The property is spelled tempcolmun here and in both accessors, so name-based mapping must
     * match that spelling rather than any other.
     */
    public String getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(String tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    public String getNdljnum() {
        return ndljnum;
    }

    public void setNdljnum(String ndljnum) {
        this.ndljnum = ndljnum;
    }

    public String getDyflxlname() {
        return dyflxlname;
    }

    public void setDyflxlname(String dyflxlname) {
        this.dyflxlname = dyflxlname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDydc() {
        return dydc;
    }

    public void setDydc(String dydc) {
        this.dydc = dydc;
    }

    public String getDzzname() {
        return dzzname;
    }

    public void setDzzname(String dzzname) {
        this.dzzname = dzzname;
    }
}
