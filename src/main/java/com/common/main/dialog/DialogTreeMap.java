package com.common.main.dialog;

import java.io.Serializable;

/**
 * 树形选择框节点：key 为节点编号（向下一级查询时作为 id 传回），value 为显示名称，gridid 为网格编号
 */
public abstract class DialogTreeMap implements Serializable {

    /**
     * Subclass fields are serialized with the node, so they must be Serializable types.
     */
    public abstract String getKey();

    public abstract String getValue();

    public abstract String getGridid();
}
