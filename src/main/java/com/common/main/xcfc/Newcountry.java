/*
 * Plain detail model that does not implement Serializable, so it cannot go into an Intent extra as
 * it is. files mixes image and video addresses in one list, so each caller has to tell them apart.
 */
package com.common.main.xcfc;

import java.util.List;

/**
 * 头雁领航/新村风采详情（qryTylhDetail、qryXcfcDetail 的 data），字段名与服务端JSON一致
 */
public class Newcountry {
    private String title;       // 标题
    private String description; // 内容
    private List<String> files; // 图片、视频地址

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

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
