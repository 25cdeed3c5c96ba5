/*
 * Bean for one row of the list in XcfcMainActivity: it is that screen's bean class, XcfcAdapter
 * shows its image, title and unit name, and its guid goes to the detail screen as xcguid.
 */
package com.common.main.xcfc;

public class Book {
	private String guid; // 主键
	/**
	 * Some fields are public as well as having accessors; the shown callers read them only through
	 * the getters.
	 */
	public String title; //	名称
	private String dzzname; //	单位名称
	public String summary; //	简介
	public String tempcolmun;
	private String rownum_; //	分页序号
	public String imgurl; //	图片地址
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
	public String getDzzname() {
		return dzzname;
	}
	public void setDzzname(String dzzname) {
		this.dzzname = dzzname;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getTempcolmun() {
		return tempcolmun;
	}
	public void setTempcolmun(String tempcolmun) {
		this.tempcolmun = tempcolmun;
	}
	public String getRownum_() {
		return rownum_;
	}
	public void setRownum_(String rownum_) {
		this.rownum_ = rownum_;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}


}
