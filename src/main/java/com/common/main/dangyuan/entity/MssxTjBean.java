/*
 * Plain serializable data holder for five string values, each read and written only through its
 * own getter and setter pair; nothing is validated or converted, and every field stays null until
 * its setter runs.
 */
package com.common.main.dangyuan.entity;

import java.io.Serializable;

public class MssxTjBean implements Serializable{
private String bj ;
private String clz ;
private String drl ;
private String ljbj ;
private String ndbj ;
public String getBj() {
	return bj;
}
public void setBj(String bj) {
	this.bj = bj;
}
public String getClz() {
	return clz;
}
public void setClz(String clz) {
	this.clz = clz;
}
public String getDrl() {
	return drl;
}
public void setDrl(String drl) {
	this.drl = drl;
}
public String getNdbj() {
	return ndbj;
}
public void setNdbj(String ndbj) {
	this.ndbj = ndbj;
}
public String getLjbj() {
	return ljbj;
}
public void setLjbj(String ljbj) {
	this.ljbj = ljbj;
}

}
