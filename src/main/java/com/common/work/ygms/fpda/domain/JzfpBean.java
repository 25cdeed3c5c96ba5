/*
 * Serializable data holder for one selectable entry shown by JzfpTitleAdapter. It has plain
 * getters and setters with no checks, so any field may be null, and being Serializable it can
 * travel in an Intent or Bundle.
 */
package com.common.work.ygms.fpda.domain;

import java.io.Serializable;

public class JzfpBean implements Serializable {

    private String town;
    private String dm;
    /**
     * mc, villagemc and xm are the three alternative names JzfpTitleAdapter tries, in that order,
     * for the row title.
     */
    private String mc;
    private String guid;
    private String xm;

    private String villagemc;

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getVillagemc() {
        return villagemc;
    }

    public void setVillagemc(String villagemc) {
        this.villagemc = villagemc;
    }
}
