/*
 * Header record placed in MqsdDetail.formData: 26 String properties, each with a getter/setter
 * pair that stores and returns the value unchanged. lat and lon are public fields as well as
 * accessor-backed, so direct field access and the getters read the same value. Nothing here parses
 * or validates a field, or derives one field from another.
 */
package com.syrolia.bean;

import java.io.Serializable;

public class MqsdDetalBase implements Serializable {

    private String title;

    private String xgbmname;

    private String nrflname;

    private String lxrname;

    private String lxrdh;

    private String address;

    private String nr;

    /**
     * fullpath, pj_fullpath and yp_fullpath are three independent path strings; each must be read
     * through its own getter, and none falls back to another when null.
     */
    private String fullpath;

    private String rlrbmname;

    private String rlsj;

    private String sbrwgname;

    private String bljg;

    private String bjsj;

    /**
     * sjzt is a raw code string with no matching name field in this class.
     */
    private String sjzt;

    /**
     * is_assess and is_photo are Strings rather than booleans, so callers compare text and must
     * treat null as a possible value.
     */
    private String is_assess;

    private String pj_content;

    private String pj_fullpath;

    private String is_photo;

    /**
     * sjly and sjlyname are set separately; nothing keeps the name in step with the code.
     */
    private String sjly;
//    来源 0
    private String sxlx;
//    诉求事项 1
    private String sjlyname;
//    sjly 来源

    private String cszllbname;
//    诉请事项 2

    private String yp_fullpath;
//是否有视屏 3
    private String ssdzz;

    /**
     * The accessors for lat appear above the field declaration, which Java permits; lat is also
     * public, so assignments made directly to the field are what this getter returns.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String lat;

    /**
     * Same arrangement as lat: the public lon field and these accessors share one value.
     */
    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String lon;

    public String getCszllbname() {
        return cszllbname;
    }

    public void setCszllbname(String cszllbname) {
        this.cszllbname = cszllbname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getXgbmname() {
        return xgbmname;
    }

    public void setXgbmname(String xgbmname) {
        this.xgbmname = xgbmname;
    }

    public String getNrflname() {
        return nrflname;
    }

    public void setNrflname(String nrflname) {
        this.nrflname = nrflname;
    }



    public String getLxrname() {
        return lxrname;
    }

    public void setLxrname(String lxrname) {
        this.lxrname = lxrname;
    }

    public String getLxrdh() {
        return lxrdh;
    }

    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getRlrbmname() {
        return rlrbmname;
    }

    public void setRlrbmname(String rlrbmname) {
        this.rlrbmname = rlrbmname;
    }

    public String getRlsj() {
        return rlsj;
    }

    public void setRlsj(String rlsj) {
        this.rlsj = rlsj;
    }

    public String getSbrwgname() {
        return sbrwgname;
    }

    public void setSbrwgname(String sbrwgname) {
        this.sbrwgname = sbrwgname;
    }

    public String getBljg() {
        return bljg;
    }

    public void setBljg(String bljg) {
        this.bljg = bljg;
    }

    public String getBjsj() {
        return bjsj;
    }

    public void setBjsj(String bjsj) {
        this.bjsj = bjsj;
    }

    public String getSjzt() {
        return sjzt;
    }

    public void setSjzt(String sjzt) {
        this.sjzt = sjzt;
    }

    /**
     * Returns the raw is_assess text, or null if never set.
     */
    public String getIs_assess() {
        return is_assess;
    }

    public void setIs_assess(String is_assess) {
        this.is_assess = is_assess;
    }

    public String getPj_content() {
        return pj_content;
    }

    public void setPj_content(String pj_content) {
        this.pj_content = pj_content;
    }

    public String getPj_fullpath() {
        return pj_fullpath;
    }

    public void setPj_fullpath(String pj_fullpath) {
        this.pj_fullpath = pj_fullpath;
    }

    public String getIs_photo() {
        return is_photo;
    }

    public void setIs_photo(String is_photo) {
        this.is_photo = is_photo;
    }

    public String getSjly() {
        return sjly;
    }

    public void setSjly(String sjly) {
        this.sjly = sjly;
    }

    public String getSxlx() {
        return sxlx;
    }

    public void setSxlx(String sxlx) {
        this.sxlx = sxlx;
    }

    /**
     * Returns yp_fullpath unchanged; an empty or null value is passed through for the caller to
     * handle.
     */
    public String getYp_fullpath() {
        return yp_fullpath;
    }

    public void setYp_fullpath(String yp_fullpath) {
        this.yp_fullpath = yp_fullpath;
    }

    public String getSjlyname() {
        return sjlyname;
    }

    public void setSjlyname(String sjlyname) {
        this.sjlyname = sjlyname;
    }

    public String getSsdzz() {
        return ssdzz;
    }

    public void setSsdzz(String ssdzz) {
        this.ssdzz = ssdzz;
    }
}
