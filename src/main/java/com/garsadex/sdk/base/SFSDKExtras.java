/*
 * Names the keys for extra SDK settings. stringValue returns the fixed string key for each
 * constant, which differs from the constant's Java name.
 */
package com.garsadex.sdk.base;

public enum SFSDKExtras {
	EXTRA_KEY_FILE_ISOLATION("kExtraFileIsolation"),          //文件隔离
	EXTRA_KEY_AWORK_CURRENT_VERSION("kExtraAworkCurrentVersion"),  //当前应用版本信息
	EXTRAL_KEY_INJECT_APPID("kInjectAppId"),				  //appId
	EXTRAL_KEY_ENABLE_APPSTORE("kExtraEnableAppStoreKey"),    //启用应用商店
	;
	
	private String mValue;
	
	private SFSDKExtras(String value) {
		mValue = value;
	}
	
	public String stringValue() {
		return mValue;
	}
}
