/*
 * Serializable holder shared by several responses, each of which fills different fields. Several
 * meanings appear under more than one name: title and bt; create_time, lrsj and fbsj; dzz and
 * fbbm; and nr, content and body. A reader has to use the name the given response fills, since the
 * others stay null.
 */
package com.common.work.ygms.domian;

import java.io.Serializable;

/**
 * 阳光民生信息（双十项目、就业信息、扶贫、融通胶州共用，各接口填不同字段）。
 */
public class ResultBean implements Serializable {

    private String guid;
    private String title;  // 标题
    /**
     * Same meaning as title under a second name; check which of the two the response fills.
     */
    private String bt;  // 标题
    private String create_time;  // 发布时间
    /**
     * Three time fields share this role; read the one the response actually uses.
     */
    private String lrsj;  // 录入时间
    private String fbsj;  // 发布时间
    private String dzz;  // 发布部门
    private String fbbm;  // 发布部门
    private String fbr;  // 发布人
    /**
     * nr, content and body all hold HTML text, and any one of them may be the field that is set.
     */
    private String nr;  // 内容HTML
    private String content;  // 内容HTML
    private String body;  // 正文HTML
    private String rzxqfsmc;  // 融资需求方式名称
    private String frdwmc;  // 法人单位名称

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getDzz() {
        return dzz;
    }

    public void setDzz(String dzz) {
        this.dzz = dzz;
    }

    public String getFbbm() {
        return fbbm;
    }

    public String getFbr() {
        return fbr;
    }

    public void setFbr(String fbr) {
        this.fbr = fbr;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getRzxqfsmc() {
        return rzxqfsmc;
    }

    public void setRzxqfsmc(String rzxqfsmc) {
        this.rzxqfsmc = rzxqfsmc;
    }

    public String getFrdwmc() {
        return frdwmc;
    }

    public void setFrdwmc(String frdwmc) {
        this.frdwmc = frdwmc;
    }
}
