/*
 * Serializable holder of one statistic type. The list request fills dm, mc and bdm, while the rule
 * request fills only content and leaves the rest null.
 */
package com.common.work.jcdj.xczx.entity;

import java.io.Serializable;

/**
 * 积分统计类型（dm 代码, mc 名称, bdm 别名代码）；积分规则查询只返回 content。
 */
public class RankingType implements Serializable {

    /**
     * The code handed to page fragments as their "dm" argument.
     */
    private String dm;
    private String mc;
    private String bdm;
    private String content;  // 积分规则HTML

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

    public String getBdm() {
        return bdm;
    }

    public void setBdm(String bdm) {
        this.bdm = bdm;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
