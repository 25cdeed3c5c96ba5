/*
 * Holds one organisation the user is authorised for, as listed in User's authlist. The level is
 * kept as an int, but its setter takes text.
 */
package com.common.login.domain;

import java.io.Serializable;

/**
 * 用户有权限的组织（user.authlist），本地缓存在 SQLiteHelper 的 org 表
 */
public class Org implements Serializable {
    private String orgid;
    private String orgname;
    private int orglevel;
    private String orgtype;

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

    public int getOrglevel() {
        return orglevel;
    }

    /**
     * 本地缓存中级别以文本保存
     */
    public void setOrglevel(String orglevel) {
        // Text that is not an integer, including null or an empty string, gives level 0. For
        // example, "3" gives 3 and "3a" gives 0.
        try {
            this.orglevel = Integer.parseInt(orglevel);
        } catch (NumberFormatException e) {
            this.orglevel = 0;
        }
    }

    public String getOrgtype() {
        return orgtype;
    }

    public void setOrgtype(String orgtype) {
        this.orgtype = orgtype;
    }
}
