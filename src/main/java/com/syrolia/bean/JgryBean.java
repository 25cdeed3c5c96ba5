/*
 * Plain serializable record of five string properties, a groupid plus four dzz-prefixed values,
 * each stored and returned unchanged by its getter/setter pair with no validation.
 */
package com.syrolia.bean;

import java.io.Serializable;

/**
 * @描述 居干人员实体类
 */

public class JgryBean implements Serializable {
    /**
     * All fields are Strings, dzzlevel and dzztype included, so ordering or comparing them needs
     * parsing by the caller; each stays null until set.
     */
    private String groupid;
    private String dzzid;
    private String dzztype;
    private String dzzname;
    private String dzzlevel;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getDzzid() {
        return dzzid;
    }

    public void setDzzid(String dzzid) {
        this.dzzid = dzzid;
    }

    public String getDzztype() {
        return dzztype;
    }

    public void setDzztype(String dzztype) {
        this.dzztype = dzztype;
    }

    public String getDzzname() {
        return dzzname;
    }

    public void setDzzname(String dzzname) {
        this.dzzname = dzzname;
    }

    public String getDzzlevel() {
        return dzzlevel;
    }

    public void setDzzlevel(String dzzlevel) {
        this.dzzlevel = dzzlevel;
    }
}
