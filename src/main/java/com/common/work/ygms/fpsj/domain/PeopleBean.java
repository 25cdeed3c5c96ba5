/*
 * Serializable holder for three string values, hs, rs and cs. The values are kept exactly as
 * received, with no parsing or checks.
 */
package com.common.work.ygms.fpsj.domain;

import java.io.Serializable;

public class PeopleBean implements Serializable{

	private String hs;
	private String rs;
	private String cs;
	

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
	public String getCs() {
		return cs;
	}
	public void setCs(String cs) {
		this.cs = cs;
	}
	
	
	

}
