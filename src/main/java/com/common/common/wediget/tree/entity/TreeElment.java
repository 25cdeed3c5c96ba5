/*
 * A serializable node of a business tree, filled from JSON by Gson. It holds nested children and
 * parent links by id and uuid. Several fields accept an alternate JSON name, so feeds using either
 * spelling fill the same field. Besides server data, it carries view state the list adapters read
 * and callers change: the checked flag, the open/close state and the visible flag.
 */
package com.common.common.wediget.tree.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *<p>Title: TreeElment.java</p>
 *<p>Description: 业务树元素</p>
 */
public class TreeElment implements Serializable {
	/**
	 * TreeListAdapter compares the node state against OPEN; any other value, CLOSE included, draws
	 * as closed.
	 */
	public static final String OPEN = "open";
	public static final String CLOSE = "close";
	//选中状态
	private boolean checked;
	private String uuid;
	//父UUID 
	private String parentuuid;
	/**
	 * Filled from either the "data" or the "name" JSON key; this is the text shown in list rows.
	 */
	@SerializedName(value="data",alternate="name")
	private String data;
	//子节点
	private List<TreeElment> children;
	private String isend;
	@SerializedName(value="parentid",alternate="pid")
	private String parentid;
	private String typeName;
	private String id;
	private String isMobileFlag;
	private String type;
	/**
	 * A string, not a boolean. The tree adapter hides the expand button only for the exact value
	 * "false".
	 */
	@SerializedName(value="isParent",alternate="isparent")
	private String isParent;
	private String parent_type;
	
	private String nodetype;
	public String getParent_type() {
		return parent_type;
	}
	public void setParent_type(String parent_type) {
		this.parent_type = parent_type;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getParentuuid() {
		return parentuuid;
	}
	public void setParentuuid(String parentuuid) {
		this.parentuuid = parentuuid;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIsMobileFlag() {
		return isMobileFlag;
	}
	public void setIsMobileFlag(String isMobileFlag) {
		this.isMobileFlag = isMobileFlag;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public String getIsParent() {
		return isParent;
	}
	public void setIsParent(String isParent) {
		this.isParent = isParent;
	}
	public List<TreeElment> getChildren() {
		return children;
	}
	public void setChildren(List<TreeElment> children) {
		this.children = children;
	}
	/**
	 * The node's depth, also read from "eventtypelevel". It drives the row indentation in the tree
	 * adapter.
	 */
	@SerializedName(value="orglevel",alternate="eventtypelevel")
	private int orglevel;
	public int getOrglevel() {
		return orglevel;
	}
	public void setOrglevel(int orglevel) {
		this.orglevel = orglevel;
	}	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * The key used to look up the row icon, also read from "iconskin". A key with no mapped icon
	 * shows the folder drawable.
	 */
	@SerializedName(value="iconSkin",alternate="iconskin")
	private String iconSkin;
	public String getIconSkin() {
		return iconSkin;
	}
	public void setIconSkin(String iconSkin) {
		this.iconSkin = iconSkin;
	}
	public String getParentid() {
		return parentid;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public boolean getChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}	
	
	/**
	 * Gson fills this field from a JSON key named "states", not "state". When it is unset,
	 * getState reports OPEN, so a new node counts as expanded.
	 */
	private String states;
	public String getState(){
		return states==null? OPEN:states;
	}
	public void setState(String state){
		this.states = state;
	}
	
	/**
	 * Defaults to false, so the tree adapter hides the content of any node until the node is set
	 * visible.
	 */
	private boolean isVisable;
	public boolean isVisable(){
		return isVisable;
	}
	public void setVisable(boolean isVisable){
		this.isVisable = isVisable;
	}
	
	private boolean isendlevel;
	public boolean isIsendlevel() {
		return isendlevel;
	}
	public void setIsendlevel(boolean isendlevel) {
		this.isendlevel = isendlevel;
	}
	public String getIsend() {
		return isend;
	}
	public void setIsend(String isend) {
		this.isend = isend;
	}
	public String getNodetype() {
		return nodetype;
	}
	public void setNodetype(String nodetype) {
		this.nodetype = nodetype;
	}
}
