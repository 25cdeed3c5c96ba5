/*
 * Holds one integral record. Extending LitePal's DataSupport lets it be saved to and loaded from
 * the local database, and Serializable lets it travel in an Intent or Bundle. All data is kept as
 * strings except the two int fields backnum and id, which default to 0. PlatListAdapter reads the
 * title parts, time and score, the spzt and lrr pair for its audit check, spztmc for the status
 * line, and fullpath and imageurl for photos.
 */
package com.common.work.jcdj.xczx.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 积分详情
 * 
 */
public class JfDetail extends DataSupport implements Serializable {
	private String szdw, cjzwmc, bz, jfsj, rzczmc, sjh, jfxmc, jfrid;
	// 积分值
	private String jfz;
	// jfxid积分选项id
	private String jfxid;
	/**
	 * Optional person name; when non-empty the list title becomes the item name followed by this
	 * name in parentheses.
	 */
	private String jfrxm;
	private int backnum;
	private String jfshorgid_zt;
	private String jfshoper_zt;
	// 保存在本地数据库的id
	private int id;
	// guid唯一标示
	private String guid;
	// 积分项类型
	private String jfxlx, jfxlxmc, jflxmc;
	// 审批状态返回值
	private String spyj;
	// 审批状态
	private String spzt;
	// 审批状态中文
	private String spztmc;
	// 上传图片的路径
	private String imageurl;
	// 上传图片的全路径
	private String fullpath;
	// 提交状态标识
	private String isBak;
	private String userid;
	private String isuser;
	private String isdqdw;

	public String getIsdqdw() {
		return isdqdw;
	}

	public void setIsdqdw(String isdqdw) {
		this.isdqdw = isdqdw;
	}

	public String getIsuser() {
		return isuser;
	}

	public void setIsuser(String isuser) {
		this.isuser = isuser;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getJfxlxmc() {
		return jfxlxmc;
	}

	public void setJfxlxmc(String jfxlxmc) {
		this.jfxlxmc = jfxlxmc;
	}

	public String getJfxlx() {
		return jfxlx;
	}

	public void setJfxlx(String jfxlx) {
		this.jfxlx = jfxlx;
	}

	/**
	 * Empty or "0" counts as not yet approved in PlatListAdapter, which is the only state in which
	 * the audit button can appear.
	 */
	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	/**
	 * Parsed by FileAPhotoUtils.initPhotoList, while imageurl goes through initLocalPhotoList; the
	 * list keeps at most three photos from each.
	 */
	public String getFullpath() {
		return fullpath;
	}

	public void setFullpath(String fullpath) {
		this.fullpath = fullpath;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	/**
	 * May hold null or the text "null"; the list hides the status line in both cases.
	 */
	public String getSpztmc() {
		return spztmc;
	}

	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}

	public String getIsBak() {
		return isBak;
	}

	public void setIsBak(String isBak) {
		this.isBak = isBak;
	}

	/**
	 * LitePal maps a field named id to the local table's primary key.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getJfxid() {
		return jfxid;
	}

	public void setJfxid(String jfxid) {
		this.jfxid = jfxid;
	}

	public String getSpyj() {
		return spyj;
	}

	public void setSpyj(String spyj) {
		this.spyj = spyj;
	}

	public String getSzdw() {
		return szdw;
	}

	public void setSzdw(String szdw) {
		this.szdw = szdw;
	}

	public String getCjzwmc() {
		return cjzwmc;
	}

	public void setCjzwmc(String cjzwmc) {
		this.cjzwmc = cjzwmc;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	/**
	 * Compared with the current user id; a record entered by that user gets no audit button.
	 */
	public String getLrr() {
		return lrr;
	}

	public void setLrr(String lrr) {
		this.lrr = lrr;
	}

	/**
	 * Declared after its accessors; field order has no effect on them.
	 */
	private String lrr;

	public String getJfsj() {
		return jfsj;
	}

	public void setJfsj(String jfsj) {
		this.jfsj = jfsj;
	}

	public String getRzczmc() {
		return rzczmc;
	}

	public void setRzczmc(String rzczmc) {
		this.rzczmc = rzczmc;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getJfxmc() {
		return jfxmc;
	}

	public void setJfxmc(String jfxmc) {
		this.jfxmc = jfxmc;
	}

	public String getJfrid() {
		return jfrid;
	}

	public void setJfrid(String jfrid) {
		this.jfrid = jfrid;
	}

	public String getJfz() {
		return jfz;
	}

	public void setJfz(String jfz) {
		this.jfz = jfz;
	}

	public String getJfrxm() {
		return jfrxm;
	}

	public void setJfrxm(String jfrxm) {
		this.jfrxm = jfrxm;
	}

	public String getJfshorgid_zt() {
		return jfshorgid_zt;
	}

	public void setJfshorgid_zt(String jfshorgid_zt) {
		this.jfshorgid_zt = jfshorgid_zt;
	}

	public String getJfshoper_zt() {
		return jfshoper_zt;
	}

	public void setJfshoper_zt(String jfshoper_zt) {
		this.jfshoper_zt = jfshoper_zt;
	}

	public int getBacknum() {
		return backnum;
	}

	public void setBacknum(int backnum) {
		this.backnum = backnum;
	}

	public String getJflxmc() {
		return jflxmc;
	}

	public void setJflxmc(String jflxmc) {
		this.jflxmc = jflxmc;
	}
}
