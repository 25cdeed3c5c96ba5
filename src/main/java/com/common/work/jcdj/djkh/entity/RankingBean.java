/*
 * Serializable row of twelve fields, eleven strings and the int starlevel, each with a plain
 * getter and setter and no other logic.
 */
package com.common.work.jcdj.djkh.entity;

import java.io.Serializable;

public class RankingBean implements Serializable {

    private String jfdwid;
    private String jfdwmc;
    private String ssjd;
    private String ssjdmc;
    private String dwqc;
    private String jfbzf;
    private String dcjfzf;
    /**
     * Fields such as jfbzf, dcjfzf, zf and zsf are strings even when they hold digits; summing or
     * sorting them needs parsing first, since as text "100" sorts before "20".
     */
    private String zf;
    /**
     * qspm and zjpm are stored exactly as given; this class computes no ordering, so whatever
     * fills the bean must assign them.
     */
    private String qspm;
    private String zsf;
    /**
     * The only primitive field: an unset instance reports 0 here while every string field reports
     * null, so a real 0 cannot be told apart from never set.
     */
    private int starlevel;

    private String zjpm;

    public String getJfdwid() {
        return jfdwid;
    }

    public void setJfdwid(String jfdwid) {
        this.jfdwid = jfdwid;
    }

    public String getJfdwmc() {
        return jfdwmc;
    }

    public void setJfdwmc(String jfdwmc) {
        this.jfdwmc = jfdwmc;
    }

    public String getSsjd() {
        return ssjd;
    }

    public void setSsjd(String ssjd) {
        this.ssjd = ssjd;
    }

    public String getSsjdmc() {
        return ssjdmc;
    }

    public void setSsjdmc(String ssjdmc) {
        this.ssjdmc = ssjdmc;
    }

    public String getDwqc() {
        return dwqc;
    }

    public void setDwqc(String dwqc) {
        this.dwqc = dwqc;
    }

    public String getJfbzf() {
        return jfbzf;
    }

    public void setJfbzf(String jfbzf) {
        this.jfbzf = jfbzf;
    }

    public String getDcjfzf() {
        return dcjfzf;
    }

    public void setDcjfzf(String dcjfzf) {
        this.dcjfzf = dcjfzf;
    }

    public String getZf() {
        return zf;
    }

    public void setZf(String zf) {
        this.zf = zf;
    }

    public String getQspm() {
        return qspm;
    }

    public void setQspm(String qspm) {
        this.qspm = qspm;
    }

    public String getZsf() {
        return zsf;
    }

    public void setZsf(String zsf) {
        this.zsf = zsf;
    }

    public int getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(int starlevel) {
        this.starlevel = starlevel;
    }

    public String getZjpm() {
        return zjpm;
    }

    public void setZjpm(String zjpm) {
        this.zjpm = zjpm;
    }
}
