/*
 * Adapts an org-tree node to DialogTreeMap so the tree dialog can show it: id serves as the key,
 * data as the shown text and gridid as the grid number.
 */
package com.common.main.domian;

import com.common.main.dialog.DialogTreeMap;

/**
 * 行政区划/组织树节点（getOrgTree 返回）
 */
public class SsxzqhBean extends DialogTreeMap {
    private String id;
    private String data;
    private String gridid;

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

    public void setGridid(String gridid) {
        this.gridid = gridid;
    }

    /**
     * This key is the id sent back when the next level is loaded.
     */
    @Override
    public String getKey() {
        return id;
    }

    @Override
    public String getValue() {
        return data;
    }

    @Override
    public String getGridid() {
        return gridid;
    }
}
