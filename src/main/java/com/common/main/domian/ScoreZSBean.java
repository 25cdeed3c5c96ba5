/*
 * Serializable ranking row for a unit, with all numbers such as score, yearly points and event
 * counts kept as strings. getScore and getYearjf turn null or "" into "0" and store it; the other
 * getters return what was stored, null included.
 */
package com.common.main.domian;

import java.io.Serializable;

public class ScoreZSBean implements Serializable{
	private String pm ;
	private String rownum_;
	private String zrdwid;
	/**
	 * Read through getYearjf, which substitutes "0" for a missing value.
	 */
	private String yearjf;
	private String bmy;
	private String my;
	/**
	 * Read through getScore, which substitutes "0" for a missing value.
	 */
	private String score;
	private String jbnum;
	/**
	 * Kept as text, so a caller doing arithmetic with blsl or bjsl must parse them, and a null
	 * here is passed through unchanged.
	 */
	private String blsl;// 本年处理完成事件数
	private String bjsl;// 本年事件上报数
	private String dzzname;

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getRownum_() {
		return rownum_;
	}

	public void setRownum_(String rownum_) {
		this.rownum_ = rownum_;
	}

	public String getZrdwid() {
		return zrdwid;
	}

	public void setZrdwid(String zrdwid) {
		this.zrdwid = zrdwid;
	}

	public String getDzzname() {
		return dzzname;
	}

	public void setDzzname(String dzzname) {
		this.dzzname = dzzname;
	}

	public String getBlsl() {
		return blsl;
	}

	public void setBlsl(String blsl) {
		this.blsl = blsl;
	}

	public String getBjsl() {
		return bjsl;
	}

	public void setBjsl(String bjsl) {
		this.bjsl = bjsl;
	}

	public String getJbnum() {
		return jbnum;
	}

	public void setJbnum(String jbnum) {
		this.jbnum = jbnum;
	}

	/**
	 * Null or "" becomes "0" and is written back into the field; other text, including spaces, is
	 * returned unchanged.
	 */
	public String getScore() {
		if(score==null||"".equals(score)){
			score="0";
		}
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getMy() {
		return my;
	}

	public void setMy(String my) {
		this.my = my;
	}

	public String getBmy() {
		return bmy;
	}

	public void setBmy(String bmy) {
		this.bmy = bmy;
	}

	/**
	 * Same rule as getScore, for the yearly points value.
	 */
	public String getYearjf() {
		if(yearjf==null||"".equals(yearjf)){
			yearjf="0";
		}
		return yearjf;
	}

	public void setYearjf(String yearjf) {
		this.yearjf = yearjf;
	}
}
