/*
 * Serializable settings for a tree selection screen. It holds the selection rules (multi-select,
 * select down to leaf, allow the top node), the query fields sent to the server, extra request
 * parameters and the nodes already selected. toHashMap builds the request parameters by adding the
 * query fields to any parameters already supplied. The adapters read isMulSel to decide whether
 * rows show checkboxes.
 */
package com.common.common.wediget.tree.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 *<p>Title: TreeListParam.java</p>
 *<p>Description: 树参数</p>
 */
public class TreeListParam implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id;
	//是否能够多选
	private boolean isMulSel;
	//是否必须选择到末级
	private boolean isSelectEnd;
	private String requestKey;
	/**
	 * The field name starts with a capital letter, so its setter assigns it without "this".
	 */
	private String OptionalNode;
	private String url;
	private String range;
	//父type，以type_1传递
	private String parent_type;
	private String type;
	private String filterNodeType;
	private String typeName;
	private String organizationId;
	private String isMobileFlag;
	//是否允许选择顶级节点
	private boolean isAllowSelectTopOne = true;
	private String userid;
	private boolean sameOptionalSelected;
	//其他参数
	private HashMap<String, String> params;
	//已选中的节点
	private List<TreeElment> selectedTreeElments;
	
	public String getParent_type() {
		return parent_type;
	}
	public void setParent_type(String parent_type) {
		this.parent_type = parent_type;
	}

	/**
	 * A static accessor, so it reads the constant without an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public boolean isMulSel() {
		return isMulSel;
	}
	public void setMulSel(boolean isMulSel) {
		this.isMulSel = isMulSel;
	}
	public boolean isSelectEnd() {
		return isSelectEnd;
	}
	public void setSelectEnd(boolean isSelectEnd) {
		this.isSelectEnd = isSelectEnd;
	}
	public String getRequestKey() {
		return requestKey;
	}
	public void setRequestKey(String requestKey) {
		this.requestKey = requestKey;
	}
	public String getOptionalNode() {
		return OptionalNode;
	}
	public void setOptionalNode(String optionalNode) {
		OptionalNode = optionalNode;
	}
	
	private String title;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(String organizationId) {
		this.organizationId = organizationId;
	}
	public String getIsMobileFlag() {
		return isMobileFlag;
	}
	public void setIsMobileFlag(String isMobileFlag) {
		this.isMobileFlag = isMobileFlag;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
	public boolean isSameOptionalSelected() {
		return sameOptionalSelected;
	}
	public void setSameOptionalSelected(boolean sameOptionalSelected) {
		this.sameOptionalSelected = sameOptionalSelected;
	}
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getRange() {
		return range;
	}
	public void setRange(String range) {
		this.range = range;
	}
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public boolean isAllowSelectTopOne() {
		return isAllowSelectTopOne;
	}
	public void setAllowSelectTopOne(boolean isAllowSelectTopOne) {
		this.isAllowSelectTopOne = isAllowSelectTopOne;
	}
	public HashMap<String, String> getParams() {
		return params;
	}
	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}
	public List<TreeElment> getSelectedTreeElments() {
		return selectedTreeElments;
	}
	public void setSelectedTreeElments(List<TreeElment> selectedTreeElments) {
		this.selectedTreeElments = selectedTreeElments;
	}
	public String getFilterNodeType() {
		return filterNodeType;
	}
	public void setFilterNodeType(String filterNodeType) {
		this.filterNodeType = filterNodeType;
	}
	/**
	 * 如果之前存在已有传递的params,则在这个基础上增加树公共参数
	 */
	public HashMap<String, String> toHashMap(){
		// When a params map was set, keys are added to that same map, so the caller's map and
		// later getParams calls see them. When none was set, a new map is returned but not stored,
		// and getParams stays null.
		HashMap<String, String> params = getParams();
		if(params==null){
			params = new HashMap<>();
		}
		// These keys are put even when the value is null. A null field replaces any value the
		// caller had put under the same key.
		params.put("userid", userid);
		params.put("id", id);
		params.put("isMobileFlag",this.isMobileFlag);
		params.put("typeName", typeName);
		// organizationId is added only when non-empty. An empty field therefore leaves any
		// "organizationId" already in params untouched, instead of replacing it with null or "".
		if(!TextUtils
				.isEmpty(organizationId)){
			params.put("organizationId", organizationId);
		}
		params.put("type", this.type);
		params.put("range", range);
		// The parent type is sent under the key "type_1". url, title, requestKey, OptionalNode and
		// filterNodeType are not put into the map.
		params.put("type_1", parent_type);
		return params;
	}
}
