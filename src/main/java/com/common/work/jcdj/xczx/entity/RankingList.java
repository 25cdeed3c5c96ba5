/*
 * Serializable holder for one ranking entry in which every field is a string, including the rank
 * pm and the total zf.
 */
package com.common.work.jcdj.xczx.entity;

import java.io.Serializable;

/**
 * 排行列表
 * 
 */
public class RankingList implements Serializable {

	private String guid, cx_jssj, jfdwid, jfxlx, cx_kssj, qspm, jfrid, pm,
			rzczmc, jfrxm, szdw, zf;

	/**
	 * RankingListAdapter puts zf straight into a text view, so it stays text and is never summed
	 * here.
	 */
	public String getZf() {
		return zf;
	}

	public void setZf(String zf) {
		this.zf = zf;
	}

	public String getSzdw() {
		return szdw;
	}

	public void setSzdw(String szdw) {
		this.szdw = szdw;
	}

	public String getRzczmc() {
		return rzczmc;
	}

	public void setRzczmc(String rzczmc) {
		this.rzczmc = rzczmc;
	}

	/**
	 * RankingListAdapter numbers rows by list position, not by this value, so the order of the
	 * list decides the shown rank.
	 */
	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	/**
	 * Shown as the row title, while rzczmc and szdw fill the address and zwmc views.
	 */
	public String getJfrxm() {
		return jfrxm;
	}

	public void setJfrxm(String jfrxm) {
		this.jfrxm = jfrxm;
	}

	public String getJfrid() {
		return jfrid;
	}

	public void setJfrid(String jfrid) {
		this.jfrid = jfrid;
	}

	public String getCx_kssj() {
		return cx_kssj;
	}

	public void setCx_kssj(String cx_kssj) {
		this.cx_kssj = cx_kssj;
	}

	public String getCx_jssj() {
		return cx_jssj;
	}

	public void setCx_jssj(String cx_jssj) {
		this.cx_jssj = cx_jssj;
	}

	public String getQspm() {
		return qspm;
	}

	public void setQspm(String qspm) {
		this.qspm = qspm;
	}

	public String getJfxlx() {
		return jfxlx;
	}

	public void setJfxlx(String jfxlx) {
		this.jfxlx = jfxlx;
	}

	public String getJfdwid() {
		return jfdwid;
	}

	public void setJfdwid(String jfdwid) {
		this.jfdwid = jfdwid;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
