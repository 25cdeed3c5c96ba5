/*
 * Holds one row of the ranking response, exposed through plain getters and setters. The activity
 * hands this class to the list loader through getListBeanClass. LivelihoodRankingAdapter displays
 * only dzzname, zbsl, blsl, totalblsl and hpl.
 */
package com.common.main.livelihoodmatters.bean;

public class LivelihoodRankingBean {

    /**
     * dzzid and dzzname are the only reference fields, so they are the only ones that can be null.
     * The adapter writes dzzname exactly as stored.
     */
    private String dzzid;
    private String dzzname;
    /**
     * Integer fields default to 0, so any value absent from the response reads as zero rather than
     * null.
     */
    private int pm;
    private int blsl;
    private int pjsl;
    private int zbsl;
    private int totalblsl;
    /**
     * hpl is the only fractional field, which keeps partial percentages such as 92.5. The adapter
     * appends a percent sign to it.
     */
    private double hpl;
    /**
     * The trailing underscore appears in both the getter and the setter name, so any name-based
     * mapping must use rownum_ exactly.
     */
    private int rownum_;
    private int tempcolmun;
    private int hpsl;
    public double getHpl() {
        return hpl;
    }

    public void setHpl(double hpl) {
        this.hpl = hpl;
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

    public String getDzzid() {
        return dzzid;
    }

    public void setDzzid(String dzzid) {
        this.dzzid = dzzid;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public String getDzzname() {
        return dzzname;
    }

    public void setDzzname(String dzzname) {
        this.dzzname = dzzname;
    }

    public int getBlsl() {
        return blsl;
    }

    public void setBlsl(int blsl) {
        this.blsl = blsl;
    }

    public int getPjsl() {
        return pjsl;
    }

    public void setPjsl(int pjsl) {
        this.pjsl = pjsl;
    }

    public int getZbsl() {
        return zbsl;
    }

    public void setZbsl(int zbsl) {
        this.zbsl = zbsl;
    }

    public int getTotalblsl() {
        return totalblsl;
    }

    public void setTotalblsl(int totalblsl) {
        this.totalblsl = totalblsl;
    }

    public int getHpsl() {
        return hpsl;
    }

    public void setHpsl(int hpsl) {
        this.hpsl = hpsl;
    }

}
