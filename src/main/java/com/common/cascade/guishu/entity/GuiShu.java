package com.common.cascade.guishu.entity;

/**
 * One node of the ownership / occupation tree (gsxxQuery, getOccupationList): code, name, and
 * type "end" for a leaf without children.
 */
public class GuiShu {

    /**
     * Values are kept as received; none of the fields is checked here.
     */
    private String dm;
    private String mc;
    private String type;

    public String getDm() {
        return dm;
    }

    public String getMc() {
        return mc;
    }

    public String getType() {
        return type;
    }
}
