/*
 * Serializable bean carrying a dzzid and dzzname string pair, each with a plain getter and setter
 * and no checks.
 */
package com.common.login.domain;

import java.io.Serializable;

public class Dzzs implements Serializable {

	private String dzzid;

	private String dzzname;

	public String getDzzid() {
		return dzzid;
	}

	public void setDzzid(String dzzid) {
		this.dzzid = dzzid;
	}

	public String getDzzname() {
		return dzzname;
	}

	public void setDzzname(String dzzname) {
		this.dzzname = dzzname;
	}
}
