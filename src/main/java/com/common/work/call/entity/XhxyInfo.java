/*
 * Serializable container for three typed lists, each with a plain getter and setter that store and
 * return the list reference as given, with no copying or null handling.
 */
package com.common.work.call.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Like the other entities here, it declares no serialVersionUID, so changing the fields changes
 * the derived serialization id.
 */
public class XhxyInfo implements Serializable{
	private List<List_pjqk> list_pjqk;
	private List<List_bjqk> list_bjqk;
	private List<List_xyqk> list_xyqk;
	public List<List_pjqk> getList_pjqk() {
		return list_pjqk;
	}
	public void setList_pjqk(List<List_pjqk> list_pjqk) {
		this.list_pjqk = list_pjqk;
	}
	public List<List_bjqk> getList_bjqk() {
		return list_bjqk;
	}
	public void setList_bjqk(List<List_bjqk> list_bjqk) {
		this.list_bjqk = list_bjqk;
	}
	public List<List_xyqk> getList_xyqk() {
		return list_xyqk;
	}
	public void setList_xyqk(List<List_xyqk> list_xyqk) {
		this.list_xyqk = list_xyqk;
	}
	
}
