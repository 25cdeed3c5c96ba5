/*
 * Serializable holder of one organisation item as strings: id, title, publish time and an HTML
 * body. List and detail responses share the class and fill the same field names.
 */
package com.common.work.jcdj.zzgk.domain;

import java.io.Serializable;

/**
 * 组织概况信息（qryZzglList 列表项与 getJcdjXxfbDetail 详情共用）。
 */
public class ResultDetailBean implements Serializable {

    private String guid;
    private String title;  // 标题
    private String create_time;  // 发布时间
    private String body;  // 正文HTML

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
