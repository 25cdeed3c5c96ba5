package com.syrolia.bean;

import java.io.Serializable;

/**
 * One organisation found by the org picker (selectIdentOrgInfo / getListByParentId). strName is
 * the name shown in the list and returned as "resultname"; sel marks it as picked on this screen
 * and is not sent by the server. Serializable because the picks travel back in the result bundle.
 */
public class SearchBean implements Serializable {

    private String orgId;
    private String orgName;
    /**
     * No setter: it is what the list shows and what comes back as "resultname".
     */
    private String strName;
    /**
     * Starts false on a new item and changes only through setSel.
     */
    private boolean sel;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getStrName() {
        return strName;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
