/*
 * Serializable record of five string fields. WorkMainListActivity uses mc as the bar label and
 * number as the bar height.
 */
package com.common.work.ygms.fpsj.domain;

import java.io.Serializable;

public class PersonAllBean implements Serializable {
	private String mc;
	private String dictname;
	/**
	 * Kept as a string, but it is parsed with Float.valueOf when charted, so it must hold decimal
	 * text.
	 */
	private String number;
	private String hs;
	private String rs;

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getDictname() {
		return dictname;
	}

	public void setDictname(String dictname) {
		this.dictname = dictname;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getHs() {
		return hs;
	}

	public void setHs(String hs) {
		this.hs = hs;
	}

	public String getRs() {
		return rs;
	}

	public void setRs(String rs) {
		this.rs = rs;
	}

}
