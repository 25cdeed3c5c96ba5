/*
 * Serializable list item shared by two resource lists; only title and description have setters,
 * and the other fields come from parsing. XswktListAdapter shows its play mark only when
 * contenttype equals "2".
 */
package com.common.main.xswkt;

import java.io.Serializable;

/**
 * 微课堂/党代会精神等资源（mobileXswkt qryXswktList、mobileDdhjs qryDdhjsList 的列表项），
 * 字段名与服务端JSON一致
 */
public class WktBean implements Serializable {
    /**
     * Compared with String equals, so it must be exactly "1" or "2" with no extra spaces.
     */
    private String contenttype;      // 主类型："1" 新闻，"2" 视频
    private String title;
    private String description;
    private String resourceurl;      // 新闻页地址
    private String videourl;         // 视频地址
    private String coverimagetrl;    // 封面图
    private String originalimageurl; // 原图

    public String getContenttype() {
        return contenttype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getResourceurl() {
        return resourceurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getCoverimagetrl() {
        return coverimagetrl;
    }

    public String getOriginalimageurl() {
        return originalimageurl;
    }
}
