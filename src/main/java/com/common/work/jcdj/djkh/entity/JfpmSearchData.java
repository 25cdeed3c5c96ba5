/*
 * Plain mutable holder of three value-and-label string pairs (year, dzzlx, lowlevel), each with a
 * getter and setter. Unlike the other beans here it does not implement Serializable, so passing it
 * through Java serialization throws NotSerializableException.
 */
package com.common.work.jcdj.djkh.entity;

public class JfpmSearchData {
    /**
     * Each value field has a separate label field, and every setter changes only its own field; a
     * caller that updates year must also set yearlabel itself to keep the pair consistent.
     */
    private String year  ;
    private String yearlabel;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYearlabel() {
        return yearlabel;
    }

    public void setYearlabel(String yearlabel) {
        this.yearlabel = yearlabel;
    }

    private String dzzlx  ;
    private String dzzlxlabel;

    public String getDzzlx() {
        return dzzlx;
    }

    public void setDzzlx(String dzzlx) {
        this.dzzlx = dzzlx;
    }

    public String getDzzlxlabel() {
        return dzzlxlabel;
    }

    public void setDzzlxlabel(String dzzlxlabel) {
        this.dzzlxlabel = dzzlxlabel;
    }


    /**
     * Fields here are declared next to their accessors rather than at the top, which has no effect
     * on behaviour; all six start as null.
     */
    private String lowlevel  ;
    private String lowlevellabel;

    public String getLowlevel() {
        return lowlevel;
    }

    public void setLowlevel(String lowlevel) {
        this.lowlevel = lowlevel;
    }

    public String getLowlevellabel() {
        return lowlevellabel;
    }

    public void setLowlevellabel(String lowlevellabel) {
        this.lowlevellabel = lowlevellabel;
    }

}
