/*
 * Holds one record of six string fields (createtime, pj_status, handle, replies, do_look and
 * xydwmc). Getters and setters store and return them unchanged. Because it is Serializable, a
 * record can pass between screens in Intent extras or a Bundle.
 */
package com.common.work.call.entity;

import java.io.Serializable;

public class List_pjqk implements Serializable {
    private String createtime;
    private String pj_status;
    private String handle;
    private String replies;
    /**
     * A plain string, so any yes/no meaning must be tested by comparing its text.
     */
    private String do_look;
    private String xydwmc;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPj_status() {
        return pj_status;
    }

    public void setPj_status(String pj_status) {
        this.pj_status = pj_status;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getReplies() {
        return replies;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public String getDo_look() {
        return do_look;
    }

    public void setDo_look(String do_look) {
        this.do_look = do_look;
    }

    public String getXydwmc() {
        return xydwmc;
    }

    public void setXydwmc(String xydwmc) {
        this.xydwmc = xydwmc;
    }
}
