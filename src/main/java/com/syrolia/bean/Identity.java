/*
 * Carries a set of independent boolean role flags for one user, each read through an is-getter and
 * written through a setter with no cross-checks, so any combination is allowed, from all false to
 * several true.
 */
package com.syrolia.bean;

import java.io.Serializable;

public class Identity implements Serializable {
    /**
     * Constant key string exposed for callers; nothing in this class reads it.
     */
    public static final String TAG="identity";
    /**
     * All flags are primitive booleans and start false, so a new instance reports no role until
     * setters run.
     */
    private boolean lfry;


    private boolean jumin;


    private boolean wuye;


    private boolean wgy;


    private boolean cunganbu;


    private boolean shuji;


    private boolean zaizhi;

    private boolean rdzx;

    public boolean isLfry() {
        return lfry;
    }

    public void setLfry(boolean lfry) {
        this.lfry = lfry;
    }

    public boolean isJumin() {
        return jumin;
    }

    public void setJumin(boolean jumin) {
        this.jumin = jumin;
    }

    public boolean isWuye() {
        return wuye;
    }

    public void setWuye(boolean wuye) {
        this.wuye = wuye;
    }

    public boolean isWgy() {
        return wgy;
    }

    public void setWgy(boolean wgy) {
        this.wgy = wgy;
    }

    public boolean isCunganbu() {
        return cunganbu;
    }

    public void setCunganbu(boolean cunganbu) {
        this.cunganbu = cunganbu;
    }

    public boolean isShuji() {
        return shuji;
    }

    public void setShuji(boolean shuji) {
        this.shuji = shuji;
    }

    public boolean isZaizhi() {
        return zaizhi;
    }

    public void setZaizhi(boolean zaizhi) {
        this.zaizhi = zaizhi;
    }

    public boolean isRdzx() {
        return rdzx;
    }

    public void setRdzx(boolean zaizhi) {
        this.rdzx = zaizhi;
    }
}
