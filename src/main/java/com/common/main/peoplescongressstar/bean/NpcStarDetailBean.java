/*
 * Plain mutable holder for the detail of one record: thirty-two private fields, each with one
 * getter and one setter that store or return the value unchanged. No method validates, converts or
 * derives anything. Consistency between fields such as guid and itemguid, or jflb and jflbid, is
 * therefore left to whoever fills the object.
 */
package com.common.main.peoplescongressstar.bean;

public class NpcStarDetailBean {


    /**
     * fz and backnum are the only int fields and read 0 until set; every other field reads null
     * until its setter runs.
     */
    private int fz;
    private String mc;
    /**
     * guid, fullpath, backnum, lrrid, issh, shbz, jflb and ywlx have the same names and types as
     * in NpcStarBean, so values can be copied across one to one through their getters and setters.
     */
    private String guid;
    private String jflbid;
    private String dwid;
    private String shjg;
    private int backnum;
    private String fullpath;
    private String lrrxm;
    private String czrxm;
    private String shsm;
    /**
     * issh, isdqdw and isdysjcy are Strings, not booleans. A check on them has to compare text,
     * and they read null if never set.
     */
    private String issh;
    private String dzztype;
    /**
     * isbakname is typed Object, so it accepts any value. A reader must check its runtime type
     * before casting, since getIsbakname returns whatever reference was stored.
     */
    private Object isbakname;
    private String fjname;
    private String shsj;
    private String lrrid;
    /**
     * sfbddy is text as well, and no fixed set of allowed values is enforced here.
     */
    private String sfbddy;
    private String itemguid;
    /**
     * optime, shsj and jfrq are held as raw Strings with no parsing in this class, so format
     * checks belong to the code that sets or displays them.
     */
    private String optime;
    private String mm;
    private String dwmc;
    private String isdqdw;
    private String shbz;

    private String bz;
    private String jfrq;
    private String jflb;
    private String ywlx;
    private String lxdh;
    private String zt;
    private String isdysjcy;
    private String shr;

    /**
     * Returns the stored int as is; nothing here sums or recomputes it.
     */
    public int getFz() {
        return fz;
    }

    public void setFz(int fz) {
        this.fz = fz;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getShsm() {
        return shsm;
    }

    public void setShsm(String shsm) {
        this.shsm = shsm;
    }

    public String getShbz() {
        return shbz;
    }

    public void setShbz(String shbz) {
        this.shbz = shbz;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getJfrq() {
        return jfrq;
    }

    public void setJfrq(String jfrq) {
        this.jfrq = jfrq;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getJflb() {
        return jflb;
    }

    public void setJflb(String jflb) {
        this.jflb = jflb;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getJflbid() {
        return jflbid;
    }

    public void setJflbid(String jflbid) {
        this.jflbid = jflbid;
    }

    public String getDwid() {
        return dwid;
    }

    public void setDwid(String dwid) {
        this.dwid = dwid;
    }

    public String getShjg() {
        return shjg;
    }

    public void setShjg(String shjg) {
        this.shjg = shjg;
    }

    public int getBacknum() {
        return backnum;
    }

    public void setBacknum(int backnum) {
        this.backnum = backnum;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getLrrxm() {
        return lrrxm;
    }

    public void setLrrxm(String lrrxm) {
        this.lrrxm = lrrxm;
    }

    public String getIsdysjcy() {
        return isdysjcy;
    }

    public void setIsdysjcy(String isdysjcy) {
        this.isdysjcy = isdysjcy;
    }

    public String getIssh() {
        return issh;
    }

    public void setIssh(String issh) {
        this.issh = issh;
    }

    public String getDzztype() {
        return dzztype;
    }

    public void setDzztype(String dzztype) {
        this.dzztype = dzztype;
    }

    public Object getIsbakname() {
        return isbakname;
    }

    public void setIsbakname(Object isbakname) {
        this.isbakname = isbakname;
    }

    public String getFjname() {
        return fjname;
    }

    public void setFjname(String fjname) {
        this.fjname = fjname;
    }

    public String getShsj() {
        return shsj;
    }

    public void setShsj(String shsj) {
        this.shsj = shsj;
    }

    public String getLrrid() {
        return lrrid;
    }

    public void setLrrid(String lrrid) {
        this.lrrid = lrrid;
    }

    public String getSfbddy() {
        return sfbddy;
    }

    public void setSfbddy(String sfbddy) {
        this.sfbddy = sfbddy;
    }

    public String getItemguid() {
        return itemguid;
    }

    public void setItemguid(String itemguid) {
        this.itemguid = itemguid;
    }

    public String getOptime() {
        return optime;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }



    public String getIsdqdw() {
        return isdqdw;
    }

    public void setIsdqdw(String isdqdw) {
        this.isdqdw = isdqdw;
    }

    public String getCzrxm() {
        return czrxm;
    }

    public void setCzrxm(String czrxm) {
        this.czrxm = czrxm;
    }

    /**
     * shr and czrxm are separate fields; setting one leaves the other unchanged.
     */
    public String getShr() {
        return shr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }
}
