package com.syrolia.bean;

import com.common.main.domian.PhotoAndVideo;

import java.io.Serializable;
import java.util.List;

/**
 * One 开门一件事 / 善行义举 entry: title, content, date, the list picture and the photos and videos
 * shown in the detail pager. Passed to the detail screen as "detailData", so Serializable.
 */
public class XcyzSxyjbBean implements Serializable {

    private String title;
    private String content;
    private String date;
    /**
     * Only a getter: the list picture is read but not set through this class.
     */
    private String picurl;
    /**
     * Null until set; the detail pager reads this list, and its elements must be Serializable too
     * for the bean to travel as "detailData".
     */
    private List<PhotoAndVideo> photoandvideos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPicurl() {
        return picurl;
    }

    public List<PhotoAndVideo> getPhotoandvideos() {
        return photoandvideos;
    }

    public void setPhotoandvideos(List<PhotoAndVideo> photoandvideos) {
        this.photoandvideos = photoandvideos;
    }
}
