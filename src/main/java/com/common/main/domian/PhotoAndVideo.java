/*
 * Serializable attachment record; fileurl has only a getter, while type can also be changed in
 * code.
 */
package com.common.main.domian;

import java.io.Serializable;

/**
 * 图片或视频附件：type 为 "video" 时是视频，否则是图片
 */
public class PhotoAndVideo implements Serializable {
    private String type;
    private String fileurl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileurl() {
        return fileurl;
    }
}
