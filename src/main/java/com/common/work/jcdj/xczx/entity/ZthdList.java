/*
 * Serializable list entry with an id, a title and a publish time, all strings that stay null when
 * the response omits them.
 */
package com.common.work.jcdj.xczx.entity;

import java.io.Serializable;

/**
 * 主题活动列表项（qryZthdList）。
 */
public class ZthdList implements Serializable {

    private String guid;
    private String title;  // 标题
    private String fbsj;  // 发布时间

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

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }
}
