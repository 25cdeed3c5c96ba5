/*
 * Serializable holder for one ranking type, so it can travel in an Intent or Bundle. Its three
 * string fields have no checks, so any of them may be null when the server leaves it out.
 */
package com.common.main.dangyuan.entity;

import java.io.Serializable;

/**
 * 党员积分排名的类型（MobileDytj init_TjLx），每个类型一个页签
 */
public class PartyMemberRankingType implements Serializable {
    private String dm;  // 代码
    private String mc;  // 名称，页签标题
    private String bdm; // 上级代码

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
}
