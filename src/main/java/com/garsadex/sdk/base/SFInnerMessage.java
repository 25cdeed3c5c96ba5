/*
 * Carries the extra results of an authentication step: the MDM key, the twfid key, the login user
 * and two MDM flags. The code, message and description go to SFBaseMessage. Fields start as empty
 * strings or false, the constructor sets them once, and this class exposes only getters.
 */
package com.garsadex.sdk.base;

public class SFInnerMessage extends SFBaseMessage {
	/**
	 * 辅助认证, MDM平台提供的key
	 */
	protected String mdmUqid = "";
	/**
	 * 用于认证中间态服务允许访问私有资源的钥匙
	 */
	protected String twfid = "";
	/**
	 * 是否支持MDM
	 */
	protected boolean isSupportMdm = false;
	/**
	 * 是否启用MDM
	 */
	protected boolean isMdmEnable = false;
	/**
	 * 登录用户名
	 */
	protected String loginUser = "";
	public String getMdmUqid() {
		return mdmUqid;
	}
	public String getTwfid() {
		return twfid;
	}
	public boolean isSupportMdm() {
		return isSupportMdm;
	}
	public boolean isMdmEnable() {
		return isMdmEnable;
	}
	public String getLoginUser() {
		return loginUser;
	}

	/**
	 * 
	 * @param errorCode   错误码
	 * @param error 错误信息
	 * @param errcodeText 错误码描述
	 */
	public SFInnerMessage(String mdmUqid, String twfid, String loginUser, boolean isMdmSupport,boolean isMdmEnable, int errorCode, String error,
                          String errcodeText) {
		// Arguments are stored as given, so a null argument replaces the empty-string default. The
		// parameter isMdmSupport fills the field isSupportMdm.
		super(errorCode,error,errcodeText);
		this.mdmUqid = mdmUqid;
		this.twfid = twfid;
		this.loginUser = loginUser;
		this.isSupportMdm = isMdmSupport;
		this.isMdmEnable = isMdmEnable;
	}
}
