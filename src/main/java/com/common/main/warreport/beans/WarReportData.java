/*
 * Serializable bean for one report item, filled field by field through setters.
 * WarReportRecycleAdapter reads most of its fields to bind a row, changes praise and praisecount
 * after a successful praise request, and passes the whole object in an Intent extra. getFullpath
 * joins the files list into one comma-separated string.
 */
package com.common.main.warreport.beans;

import java.io.Serializable;
import java.util.List;

public class WarReportData implements Serializable {

    private String creator;
    /**
     * Sent to the server as "lfzbid" by both the praise and delete requests.
     */
    private String guid;
    private String dynamic;
    private String createtime;
    private int tempcolmun;
    private int rownum_;
    private String ryfl_name;
    private String ryfl;
    private String gzfx_name;
    private String gzfx;
     private int views;
    /**
     * Raised or lowered by one in the adapter after a praise request succeeds.
     */
    private int praisecount;
    private String filebusiid;
    private String opername;
    private String headshot;
    private String photourl;
    /**
     * Image URLs shown by GridImageView; for the Intent extra to work, the runtime list must
     * itself be serializable.
     */
    private List<String> files;
     /**
      * "1" means praised by the current user; the adapter only ever writes "1" or "0".
      */
     private String praise;

    public String getDynamic() {
        return dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public String getHeadshot() {
        return headshot;
    }

    public void setHeadshot(String headshot) {
        this.headshot = headshot;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRyfl_name() {
        return ryfl_name;
    }

    public void setRyfl_name(String ryfl_name) {
        this.ryfl_name = ryfl_name;
    }

    public int getRownum_() {
        return rownum_;
    }

    public void setRownum_(int rownum_) {
        this.rownum_ = rownum_;
    }

    public int getTempcolmun() {
        return tempcolmun;
    }

    public void setTempcolmun(int tempcolmun) {
        this.tempcolmun = tempcolmun;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public String getGzfx() {
        return gzfx;
    }

    public void setGzfx(String gzfx) {
        this.gzfx = gzfx;
    }

    public String getRyfl() {
        return ryfl;
    }

    public void setRyfl(String ryfl) {
        this.ryfl = ryfl;
    }

    public String getGzfx_name() {
        return gzfx_name;
    }

    public void setGzfx_name(String gzfx_name) {
        this.gzfx_name = gzfx_name;
    }

    public String getOpername() {
        return opername;
    }

    public void setOpername(String opername) {
        this.opername = opername;
    }

    public String getFilebusiid() {
        return filebusiid;
    }

    public void setFilebusiid(String filebusiid) {
        this.filebusiid = filebusiid;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    /**
     * Returns "" when files is null or empty; otherwise it joins the entries with commas, so
     * ["a","b","c"] builds "a," then "a,b," then "a,b,c".
     */
    public String getFullpath(){
        String resultString = "";
        if(files != null) {
            for (int i = 0; i < files.size(); i++) {
                // The ternary leaves out the comma after the last index, so there is no trailing
                // separator, and a null entry is appended as "null".
                resultString += files.get(i) + (i == files.size() - 1 ? "" : ",");
            }
        }
        return  resultString;
    }

}
