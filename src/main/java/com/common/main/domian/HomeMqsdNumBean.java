/*
 * Seven int counters with getters and setters and nothing else. Being primitive ints, each starts
 * at 0, so a counter never set reads as 0 rather than null.
 */
package com.common.main.domian;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the computed id changes whenever fields
 * are added or removed.
 */
public class HomeMqsdNumBean implements Serializable {

	/**
	 * muqianshenduan数字
	 */
	private int mobiletabdps;
	private int mobiletabyps;
	private int mobiletabysb;
	private int mobiletabdrl;
	private int mobiletabclz;
	private int mobiletabybj;
	private int mobiletabdbl;//待办未处理
	
	
	public int getMobiletabdps() {
		return mobiletabdps;
	}
	public void setMobiletabdps(int mobiletabdps) {
		this.mobiletabdps = mobiletabdps;
	}
	public int getMobiletabyps() {
		return mobiletabyps;
	}
	public void setMobiletabyps(int mobiletabyps) {
		this.mobiletabyps = mobiletabyps;
	}
	public int getMobiletabysb() {
		return mobiletabysb;
	}
	public void setMobiletabysb(int mobiletabysb) {
		this.mobiletabysb = mobiletabysb;
	}
	public int getMobiletabdrl() {
		return mobiletabdrl;
	}
	public void setMobiletabdrl(int mobiletabdrl) {
		this.mobiletabdrl = mobiletabdrl;
	}
	public int getMobiletabclz() {
		return mobiletabclz;
	}
	public void setMobiletabclz(int mobiletabclz) {
		this.mobiletabclz = mobiletabclz;
	}
	public int getMobiletabybj() {
		return mobiletabybj;
	}
	public void setMobiletabybj(int mobiletabybj) {
		this.mobiletabybj = mobiletabybj;
	}
	public int getMobiletabdbl() {
		return mobiletabdbl;
	}
	public void setMobiletabdbl(int mobiletabdbl) {
		this.mobiletabdbl = mobiletabdbl;
	}
	
	
}
