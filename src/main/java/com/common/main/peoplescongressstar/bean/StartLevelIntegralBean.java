/*
 * Plain serializable data holder for one star-level points appraisal record, with no logic of its
 * own. StarLevelListIntegralFragment names this class as its list bean class, so each row it loads
 * becomes one instance. On item click it reads zt, guid and pdlb_attr to choose and fill the next
 * screen. Each field has only a plain getter and setter, and the int fields read 0 until set.
 */
package com.common.main.peoplescongressstar.bean;

import java.io.Serializable;

//星级积分评定实体类
public class StartLevelIntegralBean implements Serializable {

	// 评定类型
	private String pdlx;
	// 申报人姓名
	private String sbrxm;
	// 申报人ID
	private String sbr;
	// 备注
	private String bz;
	// 评定类别
	private String pdlb_name;
	// 评定项类型
	private String pdx_lx;
	// 申报时间
	private String sbsj;
	// 评定类别属性
	private String pdlb_attr;
	// 评定类别ID
	private String pdlb_id;
	// 评定项ID
	private String pdx_id;
	/**
	 * Primitive int, so it reads 0 when unset rather than null.
	 */
	private int rownum_;
	// 审核人
	private String shr;
	// 审核人姓名
	private String shrxm;
	// 审核结果
	private String shzt;
	// 状态
	private String zt;
	// 分值
	private int zzf;
	// 附件路径
	private String fullpath;
	// 附件名称
	private String fjname;
	// 单位名
	private String dwmc;
	/**
	 * Also a String like the other name fields; it has no description here, so go by how callers
	 * use it.
	 */
	private String pdx_name;
	// 审核不通过原因
	private String shbz;
	// 评定得分
	private int pdz;
	// 评定guid
	private String guid;
	//用于区分编辑状态
	private int tempcolmun;
	// 联系电话
	private Object lxdh;
	// 评定单位
	private String dwid;
	//审核时间
	private Object shsj;

	/**
	 * Typed as Object, as are lxdh and sjh, so callers get back whatever value was stored and must
	 * check its runtime type before casting.
	 */
	public Object getShsj() {
		return shsj;
	}

	public void setShsj(Object shsj) {
		this.shsj = shsj;
	}

	/**
	 * Accessors for shsm, whose field is declared just below them; field position inside a Java
	 * class does not affect behaviour.
	 */
	public String getShsm() {
		return shsm;
	}

	public void setShsm(String shsm) {
		this.shsm = shsm;
	}

	private String shsm;

	public String getPdlx() {
		return pdlx;
	}

	public void setPdlx(String pdlx) {
		this.pdlx = pdlx;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getPdlb_name() {
		return pdlb_name;
	}

	public void setPdlb_name(String pdlb_name) {
		this.pdlb_name = pdlb_name;
	}

	public String getPdx_lx() {
		return pdx_lx;
	}

	public void setPdx_lx(String pdx_lx) {
		this.pdx_lx = pdx_lx;
	}

	public String getSbsj() {
		return sbsj;
	}

	public void setSbsj(String sbsj) {
		this.sbsj = sbsj;
	}

	/**
	 * StarLevelListIntegralFragment passes this value as the "pdlbAttr" extra when a row is
	 * tapped.
	 */
	public String getPdlb_attr() {
		return pdlb_attr;
	}

	public void setPdlb_attr(String pdlb_attr) {
		this.pdlb_attr = pdlb_attr;
	}

	public String getPdx_id() {
		return pdx_id;
	}

	public void setPdx_id(String pdx_id) {
		this.pdx_id = pdx_id;
	}

	public int getRownum_() {
		return rownum_;
	}

	public void setRownum_(int rownum_) {
		this.rownum_ = rownum_;
	}

	public String getShr() {
		return shr;
	}

	public void setShr(String shr) {
		this.shr = shr;
	}

	/**
	 * StarLevelListIntegralFragment compares this value, ignoring case, with "审核退回" and opens
	 * StarLevelSubmitActivity with isReturn set when it matches.
	 */
	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public int getZzf() {
		return zzf;
	}

	public void setZzf(int zzf) {
		this.zzf = zzf;
	}

	public String getFullpath() {
		return fullpath;
	}

	public void setFullpath(String fullpath) {
		this.fullpath = fullpath;
	}

	public String getShzt() {
		return shzt;
	}

	public void setShzt(String shzt) {
		this.shzt = shzt;
	}

	public String getFjname() {
		return fjname;
	}

	public void setFjname(String fjname) {
		this.fjname = fjname;
	}

	public String getSbr() {
		return sbr;
	}

	public void setSbr(String sbr) {
		this.sbr = sbr;
	}

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public String getPdx_name() {
		return pdx_name;
	}

	public void setPdx_name(String pdx_name) {
		this.pdx_name = pdx_name;
	}

	public String getShbz() {
		return shbz;
	}
	
	public void setShbz(String shbz) {
		this.shbz = shbz;
	}
	
	public String getSbrxm() {
		return sbrxm;
	}
	
	public void setSbrxm(String sbrxm) {
		this.sbrxm = sbrxm;
	}
	
	public String getPdlb_id() {
		return pdlb_id;
	}
	
	public void setPdlb_id(String pdlb_id) {
		this.pdlb_id = pdlb_id;
	}
	
	public int getPdz() {
		return pdz;
	}
	
	public void setPdz(int pdz) {
		this.pdz = pdz;
	}
	
	/**
	 * Sent as the "guid" extra to whichever screen a tapped row opens, so the target can load this
	 * record.
	 */
	public String getGuid() {
		return guid;
	}
	
	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	/**
	 * Primitive int, so an unset value reads 0.
	 */
	public int getTempcolmun() {
		return tempcolmun;
	}
	
	public void setTempcolmun(int tempcolmun) {
		this.tempcolmun = tempcolmun;
	}
	
	public Object getLxdh() {
		return lxdh;
	}
	
	public void setLxdh(Object lxdh) {
		this.lxdh = lxdh;
	}
	
	public String getShrxm() {
		return shrxm;
	}
	
	public void setShrxm(String shrxm) {
		this.shrxm = shrxm;
	}

	public String getDwid() {
		return dwid;
	}

	public void setDwid(String dwid) {
		this.dwid = dwid;
	}

	public String getOper_name() {
		return oper_name;
	}

	public void setOper_name(String oper_name) {
		this.oper_name = oper_name;
	}

	/**
	 * Declared after its accessors, like shsm, pdsj, pdxlxmc, sjh and oper_id; declaration order
	 * does not matter in Java.
	 */
	private String oper_name;

	public String getPdsj() {
		return pdsj;
	}

	public void setPdsj(String pdsj) {
		this.pdsj = pdsj;
	}

	private String pdsj;

	public String getPdxlxmc() {
		return pdxlxmc;
	}

	public void setPdxlxmc(String pdxlxmc) {
		this.pdxlxmc = pdxlxmc;
	}

	private String pdxlxmc;

	public Object getSjh() {
		return sjh;
	}

	public void setSjh(Object sjh) {
		this.sjh = sjh;
	}

	private Object sjh;

	public String getOper_id() {
		return oper_id;
	}

	public void setOper_id(String oper_id) {
		this.oper_id = oper_id;
	}

	private String oper_id;
}
