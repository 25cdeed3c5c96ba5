/*
 * Flat record for one item in list and detail views: several dozen String properties plus two int
 * counters, each with a getter/setter pair. Values arrive already formatted by whoever fills the
 * bean, and nothing here parses dates, numbers or coordinates. No setter validates its input or
 * updates another field. Several properties come in code/name pairs such as sjzt and sjztname,
 * sfps and sfpsname, or zrdw and zrdwname. The two halves are set separately, so a caller that
 * changes one must change the other itself.
 */
package com.syrolia.bean;

import java.io.Serializable;

/**
 * 自招民情实体类
 * 走访的详情，反馈的详情和巡查的详情公用的数据实体类
 */
public class MqsdBean implements Serializable {
    /**
     * Three separate identifier strings; none is derived from another, so a bean can carry a guid
     * with a null blid or psid.
     */
    private String guid;
    private String blid;
    private String psid;

    private String title;
    /**
     * Time-like values such as sbsj, bjsj, djrq and rlsj are kept as raw strings, so sorting or
     * comparing them depends on the text format supplied.
     */
    private String sbsj;
    private String is_photo;
    private String assess_end;
    /**
     * sjzt and sj_state are independent fields that nothing keeps consistent, and sjztname must be
     * set separately to match sjzt.
     */
    private String sjzt;
    private String myd_end;//这个是代表处理以后的满意度 的打星数

    private String sjly;//数据来源
    private String rlrbmname;//来源
    private String rlfs;//受理方式：微信 邮箱 电话
    private String nr;//内容
    private String sj_state;
    private String rlr;//受理人
    /**
     * lrr and lrrname, like rlr and rlrname, are code/name pairs filled separately.
     */
    private String lrr;

    private String bjsj;//办结时间



    private String sjlyname;//受理来源名称
    private String lrrname;
    private String sjflname;
    /**
     * Primitive int, so it reads 0 when the source never supplied it.
     */
    private int rownum_;
    private String zrdwname;//责任单位名称

    private String nrflname;
    private String starname;
    private String fullpath;
    /**
     * pjnr is held alongside star, starname and myd_end with no link between them, so a bean can
     * have rating text without a star value or the reverse.
     */
    private String pjnr;

    private String fjname;
    private String bljg;
    private String sjztname;
    private String zrdw;

    private String sjfl;
    private String sxlx;
    private String sbrwgname;

    private String sfps;
    /**
     * star is a String, so no range check applies and any text, empty or null, passes through
     * unchanged.
     */
    private String star;
    private String djrq;
    /**
     * lxrdh is stored as given, with no phone format check.
     */
    private String lxrdh;
    private String nrfl;
    private String rlrbm;

    /**
     * Primitive int like rownum_: defaults to 0 and is not checked.
     */
    private int tempcolmun;
    private  String address;
    private String wgyfl;
    private String rlrname;
    private String rlsj;
    /**
     * Name-only value with no matching code field in this class.
     */
    private String cszllbname;
    private String sfpsname;

    /**
     * headpath and fullpath are separate path strings; setting one does not fill the other.
     */
    private String headpath;

    /**
     * Coordinates are strings, so callers must parse them and handle null, empty or non-numeric
     * text before using them as numbers.
     */
    private String lon;
    private String lat;

    public String getBlid() {
        return blid;
    }

    public void setBlid(String blid) {
        this.blid = blid;
    }

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    /**
     * Returns the guid as set; the class does not generate one, so a fresh bean returns null here.
     */
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSbsj() {
        return sbsj;
    }

    public void setSbsj(String sbsj) {
        this.sbsj = sbsj;
    }

    public String getIs_photo() {
        return "1";
    }

    public void setIs_photo(String is_photo) {
        this.is_photo = is_photo;
    }

    public String getAssess_end() {
        return assess_end;
    }

    public void setAssess_end(String assess_end) {
        this.assess_end = assess_end;
    }

    public String getSjzt() {
        return sjzt;
    }

    public void setSjzt(String sjzt) {
        this.sjzt = sjzt;
    }

    public String getMyd_end() {
        return myd_end;
    }

    public void setMyd_end(String myd_end) {
        this.myd_end = myd_end;
    }

    public String getSjly() {
        return sjly;
    }

    public void setSjly(String sjly) {
        this.sjly = sjly;
    }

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

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getSj_state() {
        return sj_state;
    }

    public void setSj_state(String sj_state) {
        this.sj_state = sj_state;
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

    public String getSjlyname() {
        return sjlyname;
    }

    public void setSjlyname(String sjlyname) {
        this.sjlyname = sjlyname;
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

    public int getRownum_() {
        return rownum_;
    }

    /**
     * Stores the value as is, with no check that row numbers are positive or unique across beans.
     */
    public void setRownum_(int rownum_) {
        this.rownum_ = rownum_;
    }

    public String getZrdwname() {
        return zrdwname;
    }

    public void setZrdwname(String zrdwname) {
        this.zrdwname = zrdwname;
    }

    public String getNrflname() {
        return nrflname;
    }

    public void setNrflname(String nrflname) {
        this.nrflname = nrflname;
    }

    public String getStarname() {
        return starname;
    }

    public void setStarname(String starname) {
        this.starname = starname;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getPjnr() {
        return pjnr;
    }

    public void setPjnr(String pjnr) {
        this.pjnr = pjnr;
    }

    public String getFjname() {
        return fjname;
    }

    public void setFjname(String fjname) {
        this.fjname = fjname;
    }

    public String getBljg() {
        return bljg;
    }

    public void setBljg(String bljg) {
        this.bljg = bljg;
    }

    public String getSjztname() {
        return sjztname;
    }

    public void setSjztname(String sjztname) {
        this.sjztname = sjztname;
    }

    /**
     * Returns the code half of the zrdw/zrdwname pair; the name is read separately through
     * getZrdwname.
     */
    public String getZrdw() {
        return zrdw;
    }

    public void setZrdw(String zrdw) {
        this.zrdw = zrdw;
    }

    public String getSjfl() {
        return sjfl;
    }

    public void setSjfl(String sjfl) {
        this.sjfl = sjfl;
    }

    public String getSxlx() {
        return sxlx;
    }

    public void setSxlx(String sxlx) {
        this.sxlx = sxlx;
    }

    public String getSbrwgname() {
        return sbrwgname;
    }

    public void setSbrwgname(String sbrwgname) {
        this.sbrwgname = sbrwgname;
    }

    /**
     * Reads the raw sfps value; getSfpsname returns its separately stored name.
     */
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

    public int getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(int tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWgyfl() {
        return wgyfl;
    }

    public void setWgyfl(String wgyfl) {
        this.wgyfl = wgyfl;
    }

    public String getRlrname() {
        return rlrname;
    }

    public void setRlrname(String rlrname) {
        this.rlrname = rlrname;
    }

    public String getRlsj() {
        return rlsj;
    }

    public void setRlsj(String rlsj) {
        this.rlsj = rlsj;
    }

    public String getCszllbname() {
        return cszllbname;
    }

    public void setCszllbname(String cszllbname) {
        this.cszllbname = cszllbname;
    }

    public String getSfpsname() {
        return sfpsname;
    }

    public void setSfpsname(String sfpsname) {
        this.sfpsname = sfpsname;
    }

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }

    /**
     * Returns the raw longitude text, or null if never set.
     */
    public String getLon() {

        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
