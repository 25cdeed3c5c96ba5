/*
 * Holds one ranking row: text names, int counters and a boxed average, all behind getters and
 * setters. It does not implement Serializable.
 */
package com.syrolia.bean;

public class RedPropertyRankingBean {
    private String dzzname;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Primitive int, so an unset total reads as 0, the same as a real zero; jjsl, rownum_ and
     * tempcolmun behave alike.
     */
    private int total;

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    private String orgid;
    public int getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(int tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    private int tempcolmun;

    public int getRownum_() {
        return rownum_;
    }

    public void setRownum_(int rownum_) {
        this.rownum_ = rownum_;
    }

    private int rownum_;


    /**
     * Returns 0f when the field is null, so callers never unbox null, but an unset average then
     * reads the same as a real 0. The field itself stays null.
     */
    public Float getAvgstar() {
        if(avgstar==null){
            return 0f;
        }
        return avgstar;
    }

    public void setAvgstar(Float avgstar) {
        this.avgstar = avgstar;
    }

    private Float avgstar;





    public String getDzzname() {
        return dzzname;
    }

    public void setDzzname(String dzzname) {
        this.dzzname = dzzname;
    }

    public String getFeedbackname() {
        return feedbackname;
    }

    public void setFeedbackname(String feedbackname) {
        this.feedbackname = feedbackname;
    }

    public int getJjsl() {
        return jjsl;
    }

    public void setJjsl(int jjsl) {
        this.jjsl = jjsl;
    }

    private String feedbackname;
    private int jjsl;
}
