package com.common.cascade.wangge.entity;

/**
 * One node of the organisation / grid tree (getOrgTree, getwglist): id, name in "data",
 * isParent "true"/"false" for whether it has children, and the org level.
 */
public class WangGedd {

    private String id;
    private String data;
    /**
     * The flag is text, so compare it with "true" rather than treating it as a boolean.
     */
    private String isParent;
    /**
     * The level is kept as text; any numeric use has to parse it.
     */
    private String orglevel;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getIsParent() {
        return isParent;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

    public String getOrglevel() {
        return orglevel;
    }

    public void setOrglevel(String orglevel) {
        this.orglevel = orglevel;
    }
}
