/*
 * Serializable record for an app update: version string, download URL, date, description, package
 * size, and the resultIsApply and forceUpdate flags. Every field is a String with a plain getter
 * and setter, with no checks or conversion.
 */
package com.common.apkupdate.domain;

import java.io.Serializable;

public class Promotion implements Serializable{

	/**
	 * Serialization version; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	//版本号
	private String version;
	//升级路径
	private String url;
	//升级日期
	private String gxrq;
	//更新描述
	private String gxms;
	//安装包大小
	private String wjdx;
	
	private String resultIsApply;
	private String forceUpdate;//就否强制更新


	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getGxrq() {
		return gxrq;
	}
	public void setGxrq(String gxrq) {
		this.gxrq = gxrq;
	}

	public String getWjdx() {
		return wjdx;
	}
	public void setWjdx(String wjdx) {
		this.wjdx = wjdx;
	}
	public String getGxms() {
		return gxms;
	}
	public void setGxms(String gxms) {
		this.gxms = gxms;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getResultIsApply() {
		return resultIsApply;
	}
	public void setResultIsApply(String resultIsApply) {
		this.resultIsApply = resultIsApply;
	}
	public String getForceUpdate() {
		return forceUpdate;
	}
	public void setForceUpdate(String forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
	
	
   

}
