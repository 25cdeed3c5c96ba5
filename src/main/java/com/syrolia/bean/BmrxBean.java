package com.syrolia.bean;

/**
 * One row of the 便民热线 (hotline) list: the unit and its hotline number. The list's search box
 * ("请输入您要搜索的单位") filters on the unit as "title".
 */
public class BmrxBean {

    /**
     * Unit name; the search box filters on this value.
     */
    private String title;
    private String telphone;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
