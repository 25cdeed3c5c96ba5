/*
 * Holds text fields plus a boolean selection flag, all behind getters and setters, and is
 * Serializable so it can be passed whole.
 */
package com.syrolia.bean;

import java.io.Serializable;

public class NrflBean implements Serializable {

    private String guid;
    private String mc;
    private String xgbm;
    private String xgbmmc;
    private String lrsj;
    private String zt_dm;
    private String is_max;
    /**
     * is_max and max_count are both text; nothing here parses max_count or checks any limit
     * against it.
     */
    private String max_count;
    /**
     * Primitive, so it starts false and can never be null, unlike the String fields.
     */
    private boolean isSelected;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getXgbm() {
        return xgbm;
    }

    public void setXgbm(String xgbm) {
        this.xgbm = xgbm;
    }

    public String getXgbmmc() {
        return xgbmmc;
    }

    public void setXgbmmc(String xgbmmc) {
        this.xgbmmc = xgbmmc;
    }

    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public String getZt_dm() {
        return zt_dm;
    }

    public void setZt_dm(String zt_dm) {
        this.zt_dm = zt_dm;
    }

    public String getIs_max() {
        return is_max;
    }

    public void setIs_max(String is_max) {
        this.is_max = is_max;
    }


    public String getMax_count() {
        return max_count;
    }

    public void setMax_count(String max_count) {
        this.max_count = max_count;
    }


    /**
     * Named isSelected and setSelected, so JavaBeans introspection reports the property as
     * selected; a boolean getter needs no get prefix.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
