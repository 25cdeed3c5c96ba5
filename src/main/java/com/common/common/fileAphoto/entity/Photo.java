/*
 * Describes one media item by its URL, relative URL, name, play state and media kind. Setting the
 * URL derives the relative URL, and the file name is recomputed from the URL on every read.
 */
package com.common.common.fileAphoto.entity;

import com.common.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 图片实例
 */
public class Photo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String imageurl = "";//文件路径uri
    public String imagexiangduiurl;//文件相对路径
    public String iamgename = "";//文件名称
    public String imageName = "";//文件名称
    public Boolean isPalying = false;
    /**
     * initPhotoList tags network images as img, while initLocalPhotoList leaves photoType null.
     */
    public enum PhotoType {
        img, vedio, sound, imgAction, vedioAction, soundAction
    }
    public PhotoType photoType;
    public int type;
    //记录图片初始化的位置
    private boolean isnet;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Boolean getPalying() {
        return isPalying;
    }

    public void setPalying(Boolean palying) {
        isPalying = palying;
    }

    public PhotoType getPhotoType() {
        return photoType;
    }

    public void setPhotoType(PhotoType photoType) {
        this.photoType = photoType;
    }

    public boolean isIsnet() {
        return isnet;
    }

    public void setIsnet(boolean isnet) {
        this.isnet = isnet;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        if (!StringUtils.isEmpty(imageurl)) {
            String[] splitUrls = imageurl.split("/");
            setImagexiangduiurl("/" + splitUrls[splitUrls.length - 3] + "/" + splitUrls[splitUrls.length - 2] + "/" + splitUrls[splitUrls.length - 1]);
        }
        this.imageurl = imageurl;
    }

    public String getIamgename() {
        // Overwrites the field with the text after the last slash, so a value from setIamgename is
        // lost on the next read. "a/b/p.png" gives "p.png", and a URL with no slash is returned
        // whole.
        iamgename = imageurl.substring(imageurl.lastIndexOf("/") + 1);
        return iamgename;
    }

    public void setIamgename(String iamgename) {
        this.iamgename = iamgename;
    }

    public String getImagexiangduiurl() {
        return imagexiangduiurl;
    }

    public void setImagexiangduiurl(String imagexiangduiurl) {
        this.imagexiangduiurl = imagexiangduiurl;
    }
    public static boolean isPhoto(String url) {
        // This is a substring match, not a suffix check, and it does not accept .webp, which
        // initPhotoList does accept; "x.png?v=1" passes.
        return url.contains(".jpeg") || url.contains(".jpg") || url.contains(".png");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
