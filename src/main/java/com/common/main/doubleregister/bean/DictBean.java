/*
 * Holds four text fields, dm, groupid, mc and description, each with a plain getter and setter and
 * no other logic. Every field is null until set, and unlike Baodaobean in this package the class
 * is not Serializable.
 */
package com.common.main.doubleregister.bean;

public class DictBean  {


    private String dm;
    private String groupid;
    private String mc;
    private String description;

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
