/*
 * Holds one information item as plain strings, each null until set or filled from a response. The
 * class implements Serializable and has only String fields, so an instance can go whole into an
 * Intent or Bundle extra.
 */
package com.common.work.jcdj.sbgdDwzn.domain;

import java.io.Serializable;

/**
 * 身边感动 / 网上党校 / 基层传真 / 特别关注 信息（列表项与详情共用）。
 */
public class SbgdDwznBean implements Serializable {

    private String guid;
    private String title;  // 标题
    private String create_time;  // 发布时间
    private String dzz;  // 发布部门
    private String body;  // 正文HTML
    private String imgdz;  // 标题图片地址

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

    public String getDzz() {
        return dzz;
    }

    public void setDzz(String dzz) {
        this.dzz = dzz;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImgdz() {
        return imgdz;
    }
}
