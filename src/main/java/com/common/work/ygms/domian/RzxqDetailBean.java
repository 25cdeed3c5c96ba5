/*
 * Serializable bean of eight string fields with plain accessors. Each setter stores its argument
 * unchanged and each getter returns it, so null and empty values pass straight through.
 */
package com.common.work.ygms.domian;

import java.io.Serializable;

public class RzxqDetailBean implements Serializable {

    /**
     * guid : string
     * frdwmc : string
     * frdwdz : string
     * rzxqje : string
     * dywjz : string
     * lxr : string
     * lxdh : string
     * rzxqfsmc : string
     */
    private String guid;
    private String frdwmc;
    private String frdwdz;
    /**
     * Held as a String like every other field here. Any numeric use needs parsing by the caller,
     * and that parsing fails on null or non-numeric text.
     */
    private String rzxqje;
    private String dywjz;
    private String lxr;
    private String lxdh;
    private String rzxqfsmc;

    /**
     * Getters return whatever was last set, or null if the setter was never called.
     */
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getFrdwmc() {
        return frdwmc;
    }

    public void setFrdwmc(String frdwmc) {
        this.frdwmc = frdwmc;
    }

    public String getFrdwdz() {
        return frdwdz;
    }

    public void setFrdwdz(String frdwdz) {
        this.frdwdz = frdwdz;
    }

    public String getRzxqje() {
        return rzxqje;
    }

    public void setRzxqje(String rzxqje) {
        this.rzxqje = rzxqje;
    }

    public String getDywjz() {
        return dywjz;
    }

    public void setDywjz(String dywjz) {
        this.dywjz = dywjz;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getRzxqfsmc() {
        return rzxqfsmc;
    }

    public void setRzxqfsmc(String rzxqfsmc) {
        this.rzxqfsmc = rzxqfsmc;
    }
}
