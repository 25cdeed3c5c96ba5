package com.syrolia.bean;

/**
 * One secretary in the 书记履职 list: photo, name, organisation and number of clock-ins. The guid
 * opens the detail screen.
 */
public class BmxfSjlzBean {

    /**
     * Passed on to open this secretary's detail screen.
     */
    private String guid;
    private String photourl;
    private String name;
    private String orgname;
    /**
     * Clock-in count kept as text; only a getter here, so callers cannot change it.
     */
    private String clockcount;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getClockcount() {
        return clockcount;
    }
}
