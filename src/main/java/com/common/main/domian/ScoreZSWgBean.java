/*
 * Serializable record of one scoring entry: a guid, event title, person responsible, scoring item
 * name, score value as a string, and a time held as a WgTimeBean object rather than text. Getters
 * and setters pass values through with no defaults.
 */
package com.common.main.domian;

import java.io.Serializable;

public class ScoreZSWgBean implements Serializable {
    private String guid;
    private String title;//事件名称
    private String opername;//责任人名称
    private String jfxmc;//记分项名称
    /**
     * Held as a string, so any arithmetic on the score needs parsing first.
     */
    private String fz;//分值
    /**
     * An object rather than a string; the getter hands back the stored reference itself, so
     * changes made through it are seen here as well.
     */
    private WgTimeBean sj;//时间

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

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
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

    public WgTimeBean getSj() {
        return sj;
    }

    public void setSj(WgTimeBean sj) {
        this.sj = sj;
    }
}
