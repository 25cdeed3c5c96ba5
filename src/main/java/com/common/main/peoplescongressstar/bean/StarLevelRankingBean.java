/*
 * Plain mutable holder for one row of figures: fifteen private fields, each with a getter and
 * setter that store and return the value unchanged. No figure is computed from another: zf is not
 * a sum of sbjf, dcjf or the other counts, and rypm is not derived from zf.
 */
package com.common.main.peoplescongressstar.bean;

public class StarLevelRankingBean {


    /**
     * Every field except operid, opername and fullpath is an int that reads 0 until set. A row
     * with sbjf of 0 therefore cannot be told apart from one where setSbjf was never called.
     */
    private int zf;
    private int sqmy;
    private int tempcolmun;
    private String operid;
    private int dcjx;
    /**
     * The underscore in rownum_ is part of the accessor names getRownum_ and setRownum_, so the
     * JavaBeans property is rownum_.
     */
    private int rownum_;
    private int dcjf;
    private int rypm;
    private int sbjx;
    private int sbjf;
    /**
     * starlevel, jfstar and jxstar are kept separately; for example, setting jfstar to 3 leaves
     * starlevel as it was.
     */
    private int starlevel;
    private String opername;
    private int jfstar;
    private int jxstar;
    private String fullpath;

    public int getZf() {
        return zf;
    }

    public void setZf(int zf) {
        this.zf = zf;
    }

    public int getSqmy() {
        return sqmy;
    }

    public void setSqmy(int sqmy) {
        this.sqmy = sqmy;
    }

    public int getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(int tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    public int getRownum_() {
        return rownum_;
    }

    public void setRownum_(int rownum_) {
        this.rownum_ = rownum_;
    }

    public int getDcjx() {
        return dcjx;
    }

    public void setDcjx(int dcjx) {
        this.dcjx = dcjx;
    }

    public int getDcjf() {
        return dcjf;
    }

    public void setDcjf(int dcjf) {
        this.dcjf = dcjf;
    }

    public String getOperid() {
        return operid;
    }

    public void setOperid(String operid) {
        this.operid = operid;
    }

    public int getRypm() {
        return rypm;
    }

    public void setRypm(int rypm) {
        this.rypm = rypm;
    }

    public int getSbjx() {
        return sbjx;
    }

    public void setSbjx(int sbjx) {
        this.sbjx = sbjx;
    }

    public int getSbjf() {
        return sbjf;
    }

    public void setSbjf(int sbjf) {
        this.sbjf = sbjf;
    }

    public int getStarlevel() {
        return starlevel;
    }

    public void setStarlevel(int starlevel) {
        this.starlevel = starlevel;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public int getJfstar() {
        return jfstar;
    }

    public void setJfstar(int jfstar) {
        this.jfstar = jfstar;
    }

    public int getJxstar() {
        return jxstar;
    }

    public void setJxstar(int jxstar) {
        this.jxstar = jxstar;
    }

    public String getFullpath() {
        return fullpath;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }
}
