/*
 * Holds two naming sets for the same kind of detail: title, fbr or fbrmc, fbsj and content, or bt,
 * fbbmmc, cjsj and nr. A response fills only its own set and the other set stays null, so a reader
 * must pick the getters that match the source. The class is Serializable with String fields only.
 */
package com.common.work.jcdj.xczx.entity;

import java.io.Serializable;

/**
 * 主题活动详情 (getZthdDetail: title/fbr/fbsj/content)。Also read by ZccxInfoDetailActivity: the policy
 * detail fills title/fbrmc/fbsj/content, the zsjz detail bt/fbbmmc/cjsj/nr.
 */
public class ZthdDetail implements Serializable {

    private String title;  // 标题
    private String fbr;  // 发布者
    private String fbrmc;  // 发布者名称
    private String fbsj;  // 发布时间
    private String content;  // 内容HTML
    private String bt;  // 标题
    private String fbbmmc;  // 发布单位
    private String cjsj;  // 创建时间
    private String nr;  // 内容HTML

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFbr() {
        return fbr;
    }

    public void setFbr(String fbr) {
        this.fbr = fbr;
    }

    public String getFbrmc() {
        return fbrmc;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getFbbmmc() {
        return fbbmmc;
    }

    public void setFbbmmc(String fbbmmc) {
        this.fbbmmc = fbbmmc;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }
}
