/*
 * Serializable bean for one entry in a praise list, holding tempcolmun, rownum_, opername,
 * headshot, photourl and dictname with plain getters and setters. WarReportPraiseAdapter reads
 * opername, dictname and photourl from it to fill a row.
 */
package com.common.main.warreport.beans;

import java.io.Serializable;

public class PraiseData  implements Serializable {

    private int tempcolmun;
    private int rownum_;
    private String opername ;
    private String headshot ;

    /**
     * The image address that the praise adapter passes to Glide for the round-corner photo.
     */
    private String photourl ;
    /**
     * Shown as text by the praise adapter via String.valueOf, so a null value appears as "null".
     */
    private String dictname;
    public String getHeadshot() {
        return headshot;
    }

    public void setHeadshot(String headshot) {
        this.headshot = headshot;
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

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getDictname() {
        return dictname;
    }

    public void setDictname(String dictname) {
        this.dictname = dictname;
    }
}
