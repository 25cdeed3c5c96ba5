/*
 * Serializable pair of a bt string and a guid with plain getters and setters; both start null.
 */
package com.common.main.domian;

import java.io.Serializable;

public class Newslist implements Serializable{

	private String bt;
	private String guid;

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

}
