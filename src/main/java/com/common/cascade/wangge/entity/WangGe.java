/*
 * Plain holder for one grid record with an id, a name, a flag and a level, all kept as strings and
 * read or set only through matching getters and setters.
 */
package com.common.cascade.wangge.entity;

public class WangGe {
	private String wgid;
	private String wgmc;
	private String flag;

	private String org_level;//网格等级

	public String getWgid() {
		return wgid;
	}

	public void setWgid(String wgid) {
		this.wgid = wgid;
	}

	public String getWgmc() {
		return wgmc;
	}

	public void setWgmc(String wgmc) {
		this.wgmc = wgmc;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getOrg_level() {
		return org_level;
	}

	public void setOrg_level(String org_level) {
		this.org_level = org_level;
	}

}
