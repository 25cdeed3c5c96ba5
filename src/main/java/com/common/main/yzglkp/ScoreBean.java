/*
 * Holds one scored unit, the row type WskpjfFragment names for its list. ScoreListAdapter reads
 * dwmc, bjjfzf, sxpjjf and zf through the getters for the card's text. GridItemAdapter renders the
 * sxwgjf list of GridBean entries beneath the card.
 */
package com.common.main.yzglkp;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreBean implements Serializable {
    private String bjjfzf;
    private String dwmc;
    private String jfdwid;
    private String qspm;
    private String tempcolmun;

    private String ownum_;

    private String dcsbzf;

    private String zf;

    private String zxsbzf;

    private String sxpjjf;//所辖平均分

    public String getQspm() {
        return qspm;
    }

    public void setQspm(String qspm) {
        this.qspm = qspm;
    }

    public String getZf() {
        return zf;
    }

    public void setZf(String zf) {
        this.zf = zf;
    }

    public String getBjjfzf() {
        return bjjfzf;
    }

    public void setBjjfzf(String bjjfzf) {
        this.bjjfzf = bjjfzf;
    }

    public String getZxsbzf() {
        return zxsbzf;
    }

    public void setZxsbzf(String zxsbzf) {
        this.zxsbzf = zxsbzf;
    }

    public String getSxpjjf() {
        return sxpjjf;
    }

    public void setSxpjjf(String sxpjjf) {
        this.sxpjjf = sxpjjf;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getJfdwid() {
        return jfdwid;
    }

    public void setJfdwid(String jfdwid) {
        this.jfdwid = jfdwid;
    }

    public String getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(String tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    public String getOwnum_() {
        return ownum_;
    }

    public void setOwnum_(String ownum_) {
        this.ownum_ = ownum_;
    }

    public String getDcsbzf() {
        return dcsbzf;
    }

    public void setDcsbzf(String dcsbzf) {
        this.dcsbzf = dcsbzf;
    }

    public ArrayList<GridBean> getSxwgjf() {
        return sxwgjf;
    }

    public void setSxwgjf(ArrayList<GridBean> sxwgjf) {
        this.sxwgjf = sxwgjf;
    }

    /**
     * Sub-entries shown when a card is expanded; a null value leaves the nested list empty, since
     * setCategoriesBackObjects ignores null and each bind starts a fresh adapter.
     */
    private ArrayList<GridBean> sxwgjf;

    /**
     * Its fields have package access and no accessors, so GridItemAdapter reads jfdwmc and bjjfzf
     * directly.
     */
    public static class GridBean {
        String jfdwmc;
        String dcsbjf;
        String bjjfzf;
        String jfdwid;
        String qspm;
        String zxsbjf;

    }
}
