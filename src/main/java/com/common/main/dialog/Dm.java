/*
 * Holds one code-and-name entry (dm, mc) with a parent id and parent name, a sort key, a grid id,
 * a region and a selection flag, on top of whatever CommentResult carries. equals and hashCode
 * look only at dm and mc, so two entries with the same code and name but a different region, grid
 * or parent count as one in a HashSet or as the same HashMap key. toString gives a JSON-shaped
 * text of dm, mc, gridid and region only.
 */
package com.common.main.dialog;

import com.common.common.domain.CommentResult;

import java.io.Serializable;

/**
 * @Description: 代码对象
 */
public class Dm extends CommentResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public Dm() {
        super();
    }

    private String dm;//代码
    private String mc;//名称

    private String parentId;//父id

    private String sort_key;//排序关键字

    private String parentmc;//父名称
    private String gridid;//网格id
    private String region;//行政区划

    /**
     * Plain flag with getter and setter; it plays no part in equals, hashCode or toString, so
     * changing it never changes how an entry compares.
     */
    private boolean isselect;//是否选中

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSort_key() {
        return sort_key;
    }

    public void setSort_key(String sort_key) {
        this.sort_key = sort_key;
    }

    public String getParentmc() {
        return parentmc;
    }

    public void setParentmc(String parentmc) {
        this.parentmc = parentmc;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getGridid() {
        return gridid;
    }

    public void setGridid(String gridid) {
        this.gridid = gridid;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Values are joined in as they are, so a null field prints inside the quotes, e.g. dm null and
     * mc "A" give {"dm":"null","mc":"A",...}.
     */
    @Override
    public String toString() {
        return "{\"dm\":\"" + dm + "\",\"mc\":\"" + mc + "\",\"gridid\":\"" + gridid + "\",\"region\":\"" + region
                + "\"}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain Dm, even with the same dm and mc.
        if (o == null || getClass() != o.getClass())
            return false;

        Dm dm1 = (Dm) o;

        // A null dm matches only a null dm; likewise mc below.
        if (dm != null ? !dm.equals(dm1.dm) : dm1.dm != null)
            return false;
        return mc != null ? mc.equals(dm1.mc) : dm1.mc == null;

    }

    /**
     * Must stay in step with equals: hash from dm and mc only, and null in either counts as 0.
     */
    @Override
    public int hashCode() {
        int result = dm != null ? dm.hashCode() : 0;
        result = 31 * result + (mc != null ? mc.hashCode() : 0);
        return result;
    }
}
