/*
 * Serializable holder of five text fields behind getters and setters, each returning null until
 * set.
 */
package com.syrolia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields breaks older serialized copies.
 */
public class WgPointDetailBean implements Serializable {

    /**
     * Text here, while RedPropertyRankingBean holds rownum_ as int, so numeric use of this one
     * needs parsing.
     */
    private String rownum_;
    private String fz;
    private String yhid;
    private String guid;
    private String jfxmc;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getYhid() {
        return yhid;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }

    public String getRownum_() {
        return rownum_;
    }

    public void setRownum_(String rownum_) {
        this.rownum_ = rownum_;
    }

    public String getJfxmc() {
        return jfxmc;
    }

    public void setJfxmc(String jfxmc) {
        this.jfxmc = jfxmc;
    }

    public String getFz() {
        return fz;
    }

    public void setFz(String fz) {
        this.fz = fz;
    }
}
