/*
 * Serializable carrier of five strings (eventAction, guid, opername, orgid, allorgname) with
 * getters and setters and no defaults, so any field not set reads as null.
 */
package com.common.main.domian;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing a
 * field changes it.
 */
public class GridBean implements Serializable{
	private String eventAction;
	private String guid;
	private String opername;
	private String orgid;
	private String allorgname;
	public String getEventAction() {
		return eventAction;
	}
	public void setEventAction(String eventAction) {
		this.eventAction = eventAction;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public String getOpername() {
		return opername;
	}
	public void setOpername(String opername) {
		this.opername = opername;
	}
	public String getOrgid() {
		return orgid;
	}
	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}
	public String getAllorgname() {
		return allorgname;
	}
	public void setAllorgname(String allorgname) {
		this.allorgname = allorgname;
	}
	
	

}
