/*
 * Serializable holder for four string fields, paired as jfx/jfxid and jfdy/jfdyid, plus a list of
 * TreeElment; ScoreDetailBean keeps a list of these in its dyjfs field.
 */
package com.common.work.jcdj.djkh.entity;

import com.common.common.wediget.tree.entity.TreeElment;

import java.io.Serializable;
import java.util.List;

public class Dyjf implements Serializable {
    private String jfx;
    private String jfxid;
    private String jfdy;
    private String jfdyid;

    /**
     * Java serialization writes this list too, so it throws NotSerializableException unless the
     * list implementation and every element in it are serializable; the field stays null until
     * setTreeElments is called.
     */
    private List<TreeElment> treeElments;

    public String getJfx() {
        return jfx;
    }

    public void setJfx(String jfx) {
        this.jfx = jfx;
    }

    public String getJfxid() {
        return jfxid;
    }

    public void setJfxid(String jfxid) {
        this.jfxid = jfxid;
    }

    public String getJfdy() {
        return jfdy;
    }

    public void setJfdy(String jfdy) {
        this.jfdy = jfdy;
    }

    public String getJfdyid() {
        return jfdyid;
    }

    public void setJfdyid(String jfdyid) {
        this.jfdyid = jfdyid;
    }

    public List<TreeElment> getTreeElments() {
        return treeElments;
    }

    public void setTreeElments(List<TreeElment> treeElments) {
        this.treeElments = treeElments;
    }
}
