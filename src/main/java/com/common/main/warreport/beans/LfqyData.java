/*
 * Serializable id-and-name pair for one organisation filter option; both are plain strings with no
 * checks.
 */
package com.common.main.warreport.beans;

import java.io.Serializable;

/**
 * 认证组织（mobile/identification.do selectIdentOrgInfo 的列表项），用作联防区域/单位的筛选项
 */
public class LfqyData implements Serializable {
    private String orgId;
    private String orgName;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
