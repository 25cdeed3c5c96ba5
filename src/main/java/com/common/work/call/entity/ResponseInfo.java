/*
 * Plain serializable holder for one response record, made only of String fields with a getter and
 * setter each. Every value, including the time and status fields, is kept as raw text: nothing is
 * parsed, checked or converted, so null and empty strings pass through unchanged. Callers fill it
 * field by field and read it back the same way.
 */
package com.common.work.call.entity;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the runtime derives one from the class shape,
 * and adding, removing or renaming a field changes it.
 */
public class ResponseInfo implements Serializable {
	private String guid;
	private String time;
	private String status;
	private String respond_unitid;
	private String respond_unitid_name;
	private String handle;
	private String respond_time;
	private String respond_opername;
	private String lxdh;
	private String respond_content;
	private String finish_time;
	private String res_status;
	private String finish_content;
	private String respond_limit;
	private String selfpj;
	private String replies;
	private String pjbtn;
	private String call_pj_limit;
	private String pj_status;
	private String jt_status;

	public String getJt_status() {
		return jt_status;
	}

	public void setJt_status(String jt_status) {
		this.jt_status = jt_status;
	}

	public String getPj_status() {
		return pj_status;
	}

	public void setPj_status(String pj_status) {
		this.pj_status = pj_status;
	}

	public String getCall_pj_limit() {
		return call_pj_limit;
	}

	public void setCall_pj_limit(String call_pj_limit) {
		this.call_pj_limit = call_pj_limit;
	}

	public String getSelfpj() {
		return selfpj;
	}

	public void setSelfpj(String selfpj) {
		this.selfpj = selfpj;
	}

	public String getReplies() {
		return replies;
	}

	public void setReplies(String replies) {
		this.replies = replies;
	}

	public String getPjbtn() {
		return pjbtn;
	}

	public void setPjbtn(String pjbtn) {
		this.pjbtn = pjbtn;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getRespond_unitid_name() {
		return respond_unitid_name;
	}

	public void setRespond_unitid_name(String respond_unitid_name) {
		this.respond_unitid_name = respond_unitid_name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRespond_unitid() {
		return respond_unitid;
	}

	public void setRespond_unitid(String respond_unitid) {
		this.respond_unitid = respond_unitid;
	}

	public String getHandle() {
		return handle;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	public String getRespond_time() {
		return respond_time;
	}

	public void setRespond_time(String respond_time) {
		this.respond_time = respond_time;
	}

	public String getRespond_opername() {
		return respond_opername;
	}

	public void setRespond_opername(String respond_opername) {
		this.respond_opername = respond_opername;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getRespond_content() {
		return respond_content;
	}

	public void setRespond_content(String respond_content) {
		this.respond_content = respond_content;
	}

	public String getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	public String getRes_status() {
		return res_status;
	}

	public void setRes_status(String res_status) {
		this.res_status = res_status;
	}

	public String getFinish_content() {
		return finish_content;
	}

	public void setFinish_content(String finish_content) {
		this.finish_content = finish_content;
	}

	public String getRespond_limit() {
		return respond_limit;
	}

	public void setRespond_limit(String respond_limit) {
		this.respond_limit = respond_limit;
	}
}
