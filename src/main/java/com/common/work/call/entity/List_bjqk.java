/*
 * Holds one finish record: content, time, a unit name, an attachment name and a comma-separated
 * path string. getFinishImageList turns the path string into a list.
 */
package com.common.work.call.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class List_bjqk implements Serializable {
    private String finish_content;
    private String finish_fullpath;
    private String finish_fjname;
    private String finish_time;
    private String xydwmc;


    /**
     * A null path gives a new, growable, empty ArrayList. Otherwise the string is split on commas:
     * "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"], "a.jpg,b.jpg," drops the trailing empty piece, and
     * spaces after commas are kept. That non-null result comes from Arrays.asList and has a fixed
     * size, so add or remove on it throws UnsupportedOperationException.
     */
    public List<String> getFinishImageList(){
        return  getFinish_fullpath()==null?new ArrayList<String>():Arrays.asList(getFinish_fullpath().split(","));
    }


    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getXydwmc() {
        return xydwmc;
    }

    public void setXydwmc(String xydwmc) {
        this.xydwmc = xydwmc;
    }

    public String getFinish_content() {
        return finish_content;
    }

    public void setFinish_content(String finish_content) {
        this.finish_content = finish_content;
    }

    public String getFinish_fullpath() {
        return finish_fullpath;
    }

    public void setFinish_fullpath(String finish_fullpath) {
        this.finish_fullpath = finish_fullpath;
    }

    public String getFinish_fjname() {
        return finish_fjname;
    }

    public void setFinish_fjname(String finish_fjname) {
        this.finish_fjname = finish_fjname;
    }
}
