/*
 * Serializable bean of nine string fields, each with a plain getter and setter, used as the
 * element type of ResultDetailBean's rwwhlist.
 */
package com.common.work.ygms.domian;

import java.io.Serializable;

public class RwwhBean implements Serializable{

    /**
     * Every field starts as null and takes any string, empty included. Nothing is checked or
     * converted, so values that look like numbers or times stay as text and must be parsed by
     * whoever reads them.
     */
    private String guid;
    private String gzrw;
    private String blsx;
    private String zrdw;
    private String qtbm;
    private String sjzrr;
    private String hfsj;
    private String myd;
    private String gpys;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGzrw() {
        return gzrw;
    }

    public void setGzrw(String gzrw) {
        this.gzrw = gzrw;
    }

    public String getBlsx() {
        return blsx;
    }

    public void setBlsx(String blsx) {
        this.blsx = blsx;
    }

    public String getZrdw() {
        return zrdw;
    }

    public void setZrdw(String zrdw) {
        this.zrdw = zrdw;
    }

    public String getQtbm() {
        return qtbm;
    }

    public void setQtbm(String qtbm) {
        this.qtbm = qtbm;
    }

    public String getSjzrr() {
        return sjzrr;
    }

    public void setSjzrr(String sjzrr) {
        this.sjzrr = sjzrr;
    }

    public String getHfsj() {
        return hfsj;
    }

    public void setHfsj(String hfsj) {
        this.hfsj = hfsj;
    }

    public String getMyd() {
        return myd;
    }

    public void setMyd(String myd) {
        this.myd = myd;
    }

    public String getGpys() {
        return gpys;
    }

    public void setGpys(String gpys) {
        this.gpys = gpys;
    }
}
