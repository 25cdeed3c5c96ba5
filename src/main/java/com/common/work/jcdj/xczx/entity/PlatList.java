/*
 * Plain serializable holder for a list entry with item name, time, person name, approval result,
 * status text, submit flag, guid and image paths; unlike JfDetail it is not a LitePal table.
 */
package com.common.work.jcdj.xczx.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 平台列表
 * 
 */
public class PlatList implements Serializable {
	private String jfxmc, jfsj, jfrxm, spjg;
	// 提交状态标识
	private String isBak;
	private String guid;
	// 审批状态中文
	private String spztmc;
	// 图片集合
	private List<String> imgList;


	public String getIsBak() {
		return isBak;
	}

	public void setIsBak(String isBak) {
		this.isBak = isBak;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getSpztmc() {
		return spztmc;
	}

	public void setSpztmc(String spztmc) {
		this.spztmc = spztmc;
	}

	/**
	 * Returns the stored list itself, so changes made through it show in this object; it is null
	 * until set.
	 */
	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}

	public String getSpjg() {
		return spjg;
	}

	public void setSpjg(String spjg) {
		this.spjg = spjg;
	}

	public String getJfxmc() {
		return jfxmc;
	}

	public void setJfxmc(String jfxmc) {
		this.jfxmc = jfxmc;
	}

	public String getJfsj() {
		return jfsj;
	}

	public void setJfsj(String jfsj) {
		this.jfsj = jfsj;
	}

	public String getJfrxm() {
		return jfrxm;
	}

	public void setJfrxm(String jfrxm) {
		this.jfrxm = jfrxm;
	}
}
