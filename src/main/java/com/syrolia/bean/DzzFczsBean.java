/*
 * Holds one display record as plain properties: several strings, two int counters and a list of
 * PhotoAndVideo items. Each getter/setter pair stores or returns its field with no conversion or
 * checks. String and list fields stay null, and the ints stay 0, until a setter runs, so readers
 * must handle absent values. Because the class is Serializable, a whole instance with its list can
 * be serialized only if the PhotoAndVideo elements are serializable too.
 */
package com.syrolia.bean;

import com.common.main.domian.PhotoAndVideo;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 楼栋长反馈展示bean
 */

public class DzzFczsBean implements Serializable {

    private String createtime;
    private String summary;
    private String guid;
    private String title;
    /**
     * tempcolmun and rownum_ are primitive ints, so they read 0 when never set, and a missing
     * value cannot be told apart from a real 0.
     */
    private int tempcolmun;
    private int rownum_;
    private String dzzid;
    private String dzzcontent;
    private String dzzname;
    private String filebusiid;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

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

    public String getDzzcontent() {
        return dzzcontent;
    }

    public void setDzzcontent(String dzzcontent) {
        this.dzzcontent = dzzcontent;
    }

    public String getDzzname() {
        return dzzname;
    }

    public void setDzzname(String dzzname) {
        this.dzzname = dzzname;
    }

    public String getFilebusiid() {
        return filebusiid;
    }

    public void setFilebusiid(String filebusiid) {
        this.filebusiid = filebusiid;
    }

    /**
     * The getter hands back the same list reference that was set, so changes made through it are
     * seen by every holder of this bean.
     */
    private List<PhotoAndVideo> photoandvideos;

    public List<PhotoAndVideo> getPhotoandvideos() {
        return photoandvideos;
    }

    public void setPhotoandvideos(List<PhotoAndVideo> photoandvideos) {
        this.photoandvideos = photoandvideos;
    }


}
