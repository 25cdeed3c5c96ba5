package com.syrolia.bean;

/**
 * One policy (政策查询) row: guid for the detail, title, publish time (fbsj) and category name
 * (zcflmc).
 */
public class ZccxBean {

    private String guid;
    private String title;
    /**
     * Publish time stays as the string the server sent; nothing here parses or formats it.
     */
    private String fbsj;
    private String zcflmc;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getZcflmc() {
        return zcflmc;
    }
}
