/*
 * Serializable ranking row with string fields for rank, score, row number, quarterjf, sswg,
 * operator name, user id, org id and wgyfl. Three getters turn missing values into defaults and
 * write them back into the field; the others return what was stored, null included.
 */
package com.common.main.domian;

import com.common.common.utils.StringUtils;

import java.io.Serializable;

public class ScoreWgBean implements Serializable{
	private String pm;
	private String score;
	private String rownum_;
	private String quarterjf;
	private String sswg;
	private String opername;
	private String yhid;
	private String orgid;
	private String wgyfl;//网格员分类

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getYhid() {
		return yhid;
	}

	public void setYhid(String yhid) {
		this.yhid = yhid;
	}

	public String getOpername() {
		return opername;
	}

	public void setOpername(String opername) {
		this.opername = opername;
	}

	/**
	 * Null or "" becomes "0" and is stored, so later reads and serialization see "0"; a string of
	 * spaces is kept as it is.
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

	public String getRownum_() {
		return rownum_;
	}

	public void setRownum_(String rownum_) {
		this.rownum_ = rownum_;
	}

	/**
	 * Same rule as getScore: null or "" is replaced by "0" and kept in the field.
	 */
	public String getQuarterjf() {
		if(quarterjf==null||"".equals(quarterjf)){
			quarterjf="0";
		}

		return quarterjf;
	}

	public void setQuarterjf(String quarterjf) {
		this.quarterjf = quarterjf;
	}

	public String getSswg() {
		return sswg;
	}

	public void setSswg(String sswg) {
		this.sswg = sswg;
	}

	public String getOrgid() {
		return orgid;
	}

	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}

	/**
	 * When StringUtils.isEmpty accepts the value it is replaced by "" and stored, so callers get a
	 * string to show rather than a missing value.
	 */
	public String getWgyfl() {
		if(StringUtils.isEmpty(wgyfl)){
			wgyfl="";
		}
		return wgyfl;
	}

	public void setWgyfl(String wgyfl) {
		this.wgyfl = wgyfl;
	}
}
