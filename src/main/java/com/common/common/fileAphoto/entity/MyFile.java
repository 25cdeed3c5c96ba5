/*
 * Holds one attachment's full path, display name and a flag for where it was initialized, and
 * derives a three-segment relative path whenever the full path is set.
 */
package com.common.common.fileAphoto.entity;

import com.common.common.utils.StringUtils;

import java.io.Serializable;

public class MyFile implements Serializable {
    private static final long serialVersionUID = 1L;

    public String filepath = "";
    public String filexiangduipath = "";
    public String filename = "";
    //记录图片初始化的位置
    private boolean isnet;

    public boolean isIsnet() {
        return isnet;
    }

    public void setIsnet(boolean isnet) {
        this.isnet = isnet;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        if (!StringUtils.isEmpty(filepath)) {
            String[] splitUrls = filepath.split("/");
            setFilexiangduipath("/" + splitUrls[splitUrls.length - 3] + "/" + splitUrls[splitUrls.length - 2] + "/" + splitUrls[splitUrls.length - 1]);
        }
        this.filepath = filepath;
    }

    public String getFilexiangduipath() {
        return filexiangduipath;
    }

    public void setFilexiangduipath(String filexiangduipath) {
        this.filexiangduipath = filexiangduipath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
