/*
 * Holds the result of an SMS authentication step: a phone number, a countdown, a stillValid flag
 * and a comma-separated list of app types. The code, message and description go to SFBaseMessage.
 */
package com.garsadex.sdk.base;

public class SFSmsMessage extends SFBaseMessage {
	/**
	 * This is one app type name that may appear in the smsApps list.
	 */
	public static String K_MOA_APP_TYPE = "MOA";
	
	protected String phoneNum = "";
	protected int countDown = 0;
	protected boolean stillValid = false;
	protected String smsApps = "";  //如 "FILE,MOA"，支持口令发送到短信的应用类型
	public SFSmsMessage(String phoneNum,int countDown,boolean stillValid, String smsApps,int code, String message, String description) {
		super(code,message,description);
		this.phoneNum = phoneNum;
		this.countDown = countDown;
		this.stillValid = stillValid;
		this.smsApps = smsApps;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public int getCountDown() {
		return countDown;
	}
	public boolean isStillValid() {
		return stillValid;
	}
	public String getSmsApps() {
		return smsApps;
	}

}
