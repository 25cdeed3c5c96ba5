/*
 * Holds one town organisation's id and name, plus a sel flag marking the chosen town in a filter
 * popup.
 */
package com.syrolia.bean;

/**
 * A town (镇街) organisation for the filter popups; sel marks the chosen one.
 */
public class TownBean {

    private String orgid;
    private String orgname;
    /**
     * The constructor leaves this unset, so every new town starts unselected (false).
     */
    private boolean sel;

    public TownBean(String orgid, String orgname) {
        this.orgid = orgid;
        this.orgname = orgname;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
