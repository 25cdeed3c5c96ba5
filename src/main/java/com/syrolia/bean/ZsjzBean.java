/*
 * Serializable holder of four text fields behind getters and setters, each null until set.
 */
package com.syrolia.bean;

import java.io.Serializable;

public class ZsjzBean implements Serializable {


    /**
     * guid : 3AQ74I03W5GA9NUM1TN95F0Y8XFMSFV3
     * bt : 紧急通知
     * fbbmmc : 110
     * cjsj : 2017-09-25 15:16:20
     */

    private String guid;
    private String bt;
    private String fbbmmc;
    /**
     * Kept as a String, so the class parses no dates; comparing two values as text orders them
     * correctly only when both share one fixed-width format.
     */
    private String cjsj;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getFbbmmc() {
        return fbbmmc;
    }

    public void setFbbmmc(String fbbmmc) {
        this.fbbmmc = fbbmmc;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }
}
