/*
 * Names the option keys for login timeout, login language and log reporting. stringValue returns
 * each key's fixed string.
 */
package com.garsadex.sdk.base;

public enum SFSDKOptions {
	OPTIONS_KEY_AUTH_TIMEOUT("kOptionsAuthTimeOut"),            //登陆时超时时间
	OPTIONS_KEY_AUTH_LANGUAGE("kOptionsAuthLanguage"),			//登陆时支持平台语言显示
	OPTIONS_KEY_LOG_REPORT("kOptionsLogReport"),	 			//SDK设置是否启用日志上报
	;
	
	private String mValue;
	
	private SFSDKOptions(String value) {
		mValue = value;
	}
	
	public String stringValue() {
		return mValue;
	}
}
