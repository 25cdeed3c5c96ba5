/*
 * Holds one record of eight string fields with matching getters and setters. Nothing is parsed or
 * validated, so each value stays exactly as set, and a field that is never set stays null. Because
 * it is Serializable, records can pass through Intent extras or a Bundle.
 */
package com.common.work.call.entity;

import java.io.Serializable;

public class List_xyqk implements Serializable{
    private String finish_content;
    private String xydwmc;
    private String cbxynr;
    private String zrr;
    private String xyrtel;
    /**
     * zrr, zrrdh and xyrtel are independent fields; setting one never fills another.
     */
    private String zrrdh;
    /**
     * xysj and cnxysj are separate strings, so comparing them as times needs the caller to parse
     * both into the same format first.
     */
    private String xysj;
    private String cnxysj;

    public String getXysj() {
        return xysj;
    }

    public void setXysj(String xysj) {
        this.xysj = xysj;
    }

    public String getZrrdh() {
        return zrrdh;
    }

    public void setZrrdh(String zrrdh) {
        this.zrrdh = zrrdh;
    }

    public String getZrr() {
        return zrr;
    }

    public void setZrr(String zrr) {
        this.zrr = zrr;
    }

    public String getCbxynr() {
        return cbxynr;
    }

    public void setCbxynr(String cbxynr) {
        this.cbxynr = cbxynr;
    }

    public String getXyrtel() {
        return xyrtel;
    }

    public void setXyrtel(String xyrtel) {
        this.xyrtel = xyrtel;
    }

    public String getXydwmc() {
        return xydwmc;
    }

    public void setXydwmc(String xydwmc) {
        this.xydwmc = xydwmc;
    }

    public String getFinish_content() {
        return finish_content;
    }

    public void setFinish_content(String finish_content) {
        this.finish_content = finish_content;
    }

    public String getCnxysj() {
        return cnxysj;
    }

    public void setCnxysj(String cnxysj) {
        this.cnxysj = cnxysj;
    }
}
