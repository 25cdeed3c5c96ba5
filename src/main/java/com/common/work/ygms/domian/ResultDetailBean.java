/*
 * Serializable bean grouping five string fields with two nested lists, one of RwwhBean entries and
 * one of Blyqlist entries, so a record and its child rows travel as one object. Each setter stores
 * the given reference as is, and each getter returns it.
 */
package com.common.work.ygms.domian;

import java.io.Serializable;
import java.util.List;

public class ResultDetailBean implements Serializable {

    private String guid;
    private String tcr;
    private String tcsx;
    private String tcfs;
    private String tcsj;
    private List<RwwhBean> rwwhlist;
    private List<Blyqlist> blyqlist;

    /**
     * Returns null until setRwwhlist has been called, so callers that iterate it must check first.
     */
    public List<RwwhBean> getRwwhlist() {
        return rwwhlist;
    }

    public void setRwwhlist(List<RwwhBean> rwwhlist) {
        this.rwwhlist = rwwhlist;
    }

    /**
     * Like rwwhlist, this is null until its setter runs.
     */
    public List<Blyqlist> getBlyqlist() {
        return blyqlist;
    }

    public void setBlyqlist(List<Blyqlist> blyqlist) {
        this.blyqlist = blyqlist;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTcr() {
        return tcr;
    }

    public void setTcr(String tcr) {
        this.tcr = tcr;
    }

    public String getTcsx() {
        return tcsx;
    }

    public void setTcsx(String tcsx) {
        this.tcsx = tcsx;
    }

    public String getTcfs() {
        return tcfs;
    }

    public void setTcfs(String tcfs) {
        this.tcfs = tcfs;
    }

    public String getTcsj() {
        return tcsj;
    }

    public void setTcsj(String tcsj) {
        this.tcsj = tcsj;
    }

}
