/*
 * Serializable record for one item of the blgc_list held by MqsdDetail: nine string properties,
 * each stored and returned unchanged by its getter/setter pair.
 */
package com.syrolia.bean;

import java.io.Serializable;

/**
 * @描述 诉求详情的处理过程列表中的实体类
 */

public class MqsdDetailClgc implements  Serializable{

    /**
     * blgc and content are two separate text fields; neither is copied into the other, so a
     * display that reads only one can miss text stored in the other.
     */
    private String blgc;
    /**
     * sqsdid also appears in MqsdDetailComment and MqsdDetailPishiUser, giving items from all
     * three detail lists a common property name.
     */
    private String sqsdid;
    private String lrrname;
    private String logid;
    private String lrr;
    /**
     * sjlszt and ztname are filled independently; changing the code does not update the name.
     */
    private String sjlszt;
    private String ztname;
    private String lrsj;
    private String content;

    public String getBlgc() {
        return blgc;
    }

    public void setBlgc(String blgc) {
        this.blgc = blgc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public String getSqsdid() {
        return sqsdid;
    }

    public void setSqsdid(String sqsdid) {
        this.sqsdid = sqsdid;
    }

    public String getLrrname() {
        return lrrname;
    }

    public void setLrrname(String lrrname) {
        this.lrrname = lrrname;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getLrr() {
        return lrr;
    }

    public void setLrr(String lrr) {
        this.lrr = lrr;
    }

    public String getSjlszt() {
        return sjlszt;
    }

    public void setSjlszt(String sjlszt) {
        this.sjlszt = sjlszt;
    }

    public String getZtname() {
        return ztname;
    }

    public void setZtname(String ztname) {
        this.ztname = ztname;
    }
}
