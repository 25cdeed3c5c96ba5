/*
 * Wraps the static native calls of NativeStorage behind one lazily created singleton, turning
 * their raw strings and numbers into typed answers. Generic entries go through nativeGetData and
 * nativeSetData, under keys made by appending a fixed suffix to a caller key or user name.
 * Per-user gesture, unlock-error, frozen-time and auth-config entries are keyed by the login name
 * and VPN address joined with underscores, so they follow whichever user and address are current.
 * Flags stored as strings read as true only for "1". The native-auth background drawable is kept
 * only in this Java object and never reaches native storage.
 */
package com.garsadex.sdk.storage;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.garsadex.sdk.base.SFAuthStatus;
import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.vpn.utils.ByteEncoder;

public class DataStorageManager {
	private static final String TAG = "DataStorageManager";

	/**
	 * 开机时间允许的最大误差值，单位ms
	 */
	private static final int MAX_FIX_BOOT_TIME_INTERAL = 5000;

	/**
	 * Lives only in this process's singleton and is not persisted, so it is lost when the process
	 * ends; it stays null until setNativeAuthBg is called.
	 */
	private Drawable mBgDrawable = null;

	/**
	 * 返回单件对象(default)
	 */
	public static final DataStorageManager getInstance() {
		// Holder-class idiom: INSTANCE is built when SingletonHolder is first loaded, on the first
		// call here, and class initialization runs once even when several threads make that first
		// call together.
		return SingletonHolder.INSTANCE;
	}

	private static final class SingletonHolder {
		private static final DataStorageManager INSTANCE = new DataStorageManager();
	}

	private static final String KEY_MDM_REGISTER_FLAG = "com.garsadex.data.mdm.register.flag";

	public boolean isMDMRegistered() {
		// Only the exact string "1" counts as registered, so null, empty or "0" all read as false;
		// putting the constant first keeps a null result from being dereferenced.
		return "1".equals(NativeStorage.nativeGetData(KEY_MDM_REGISTER_FLAG));
	}

	public void setMDMRegistered(boolean bMDMRegistered) {
		NativeStorage.nativeSetData(KEY_MDM_REGISTER_FLAG,
				bMDMRegistered ? "1" : "0");
	}

	public synchronized String getTwfid() {
		return NativeStorage.nativeGetTwfid();
	}

	private static final String SUFFIX_RESET_PASSWORD = "_RESET_PASSWORD";

	/**
	 * 获取重置密码Url
	 * 
	 * @param userName
	 *            用户名，为空时返回空字符串
	 * @return
	 */
	public String getResetPasswordUrl(String userName) {
		// The empty check keeps the bare suffix from being used as a key; for user "alice" the
		// lookup key is "alice_RESET_PASSWORD".
		if (TextUtils.isEmpty(userName)) {
			return "";
		}
		return NativeStorage.nativeGetData(userName + SUFFIX_RESET_PASSWORD);
	}

	public int getLogLevel() {
		return NativeStorage.nativeGetLogLevel();
	}

	public void setLogLevel(int logLevel) {
		NativeStorage.nativeSetLogLevel(logLevel);
	}

	public int getLogMode() {
		return NativeStorage.nativeGetLogMode();
	}

	public void setLogMode(int logmode) {
		NativeStorage.nativeSetLogMode(logmode);
	}

	public boolean isTicketEnable() {
		return NativeStorage.nativeIsTicketEnable();
	}

	public String getTicketCode() {
		return NativeStorage.nativeGetTicketCode();
	}

	/**
	 * 获取Ticket类型
	 * 
	 * @return
	 */
	public String getTicketType() {
		return NativeStorage.nativeGetTicketType();
	}

	/**
	 * 获取全局属性值
	 * 
	 * @param key
	 * @return
	 */
	public String getGlobalValue(String key) {
		return NativeStorage.nativeGetData(key);
	}

	/**
	 * 获取全局属性值
	 * 
	 * @param key
	 * @param defaultValue
	 *            默认值
	 * @return
	 */
	public String getGlobalValue(String key, String defaultValue) {
		String value = NativeStorage.nativeGetData(key);
		// Null and empty stored values both fall back to defaultValue, so an empty string cannot
		// come back as an answer from this overload.
		return TextUtils.isEmpty(value) ? defaultValue : value;
	}

	/**
	 * 设置全局属性值
	 * 
	 * @param key
	 * @param value
	 */
	public void setGlobalValue(String key, String value) {
		NativeStorage.nativeSetData(key, value);
	}

	private static final String M7_2_VERSION_FLAG = "M7.2";

	public boolean isM72Version() {
		String version = getServerVersion();
		if (TextUtils.isEmpty(version))
			return false;

		// Prefix test: "M7.2" and "M7.2.1" match, while "M7.1" and "M7" do not.
		if (version.length() >= M7_2_VERSION_FLAG.length()
				&& version.startsWith(M7_2_VERSION_FLAG))
			return true;

		return false;
	}

	public String getServerVersion() {
		return NativeStorage.nativeGetServerVersion();
	}

	private static final String SUFFIX_COMPONENT_APP_MARK = ".Com.Mark";

	private static final String SUFFIX_COMPONENT_INSTALL_TIME = ".Com.Time";

	public String getComponentAppMark(String key) {
		return NativeStorage.nativeGetData(markAppMarkKey(key));
	}

	public SFAuthStatus getAuthStatus() {
		// The native integer code is converted by SFAuthStatus.valueOf, and that method decides
		// which status each code becomes.
		return SFAuthStatus.valueOf(NativeStorage.nativeGetAuthStatus());
	}

	public void updateComponentAppMark(String key, String value) {
		NativeStorage.nativeSetData(markAppMarkKey(key), value);
	}

	public void clearComponentAppMark(String key) {
		// Clearing writes an empty string rather than removing the key, and getComponentAppMark
		// then returns that empty string.
		NativeStorage.nativeSetData(markAppMarkKey(key), "");
	}

	public long getComponentInstallTime(String key) {
		String installTimeInfo = NativeStorage
				.nativeGetData(markAppInstallTimeKey(key));
		// A missing or cleared install time reads as 0. Any other value is parsed as a decimal
		// long, so "12345" gives 12345 and a non-numeric value makes Long.valueOf throw
		// NumberFormatException.
		if (TextUtils.isEmpty(installTimeInfo)) {
			return 0;
		}

		return Long.valueOf(installTimeInfo);
	}

	public void clearComponentInstallTime(String key) {
		NativeStorage.nativeSetData(markAppInstallTimeKey(key), "");
	}

	public void updateComponentInstallTime(String key) {
		// Wall-clock milliseconds are stored as decimal text, the form getComponentInstallTime
		// parses back.
		long time = System.currentTimeMillis();
		NativeStorage.nativeSetData(markAppInstallTimeKey(key),
				String.valueOf(time));
	}

	/**
	 * 获取应用列表数据
	 * 
	 * @return
	 */
	public String getAppList() {
		return NativeStorage.nativeGetAppListXml();
	}

	/**
	 * 获取存储的SSO信息
	 * 
	 * @return
	 */
	public String getSSOInfo() {
		return NativeStorage.nativeGetSSOInfoXml();
	}

	public String getLoginName() {
		return NativeStorage.nativeGetLoginName();
	}

	public String getAuthCipher() {
		return NativeStorage.nativeGetAuthCipher();
	}

	/**
	 * 获取GM版本
	 * 
	 * @return 1：V1.1；其他情况：0
	 */
	public long getGMVersion() {
		String gmVer = NativeStorage.nativeGetGMVersion();
		// Only "1.1", in any letter case, maps to 1; null, empty and every other version string
		// give 0.
		if (TextUtils.isEmpty(gmVer))
			return 0;
		else if ("1.1".equalsIgnoreCase(gmVer))
			return 1;
		return 0;
	}

	public boolean isAntiMITMOpen() {
		return NativeStorage.nativeIsAntiMITMEnable();
	}

	public String getMessageDigest() {
		return NativeStorage.nativeGetMessageDigest();
	}

	/**
	 * 获取当前选择的线路域名
	 * 
	 * @return
	 */
	public String getSelectedLineHost() {

		// The stored selected line goes through ByteEncoder.getHost, the same conversion
		// getInputHost applies to the VPN address.
		String lineAddr = ByteEncoder.getHost(NativeStorage.nativeGetSelectedLine());

		return lineAddr;
	}

	/**
	 * 获取用户输入的线路域名
	 * 
	 * @return
	 */
	public String getInputHost() {
		return ByteEncoder.getHost(NativeStorage.nativeGetVPNAddress());
	}

	public String getVPNAddress() {
		return NativeStorage.nativeGetVPNAddress();
	}

	/**
	 * 是否允许创建快捷方式
	 * 
	 * @return
	 */
	public boolean isCanCreateShortcut() {
		String value = NativeStorage.nativeIsCanCreateShortcut();
		// A null or empty value means not allowed, and any value other than "1" is also false.
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		return value.equals("1");
	}

	/**
	 * 始终返回空字符串
	 * 
	 * @return
	 */
	public String getAppSsoInfo() {
		return "";
	}

	/**
	 * 空实现
	 */
	public void commitAppSsoInfo(String info) {
		return;
	}

	/**
	 * Component keys share one native key space with getGlobalValue. Key "pkg" becomes
	 * "pkg.Com.Mark", and its install time lives under "pkg.Com.Time", so a global key ending in
	 * either suffix reaches the same entry.
	 */
	private String markAppMarkKey(String key) {
		return key + SUFFIX_COMPONENT_APP_MARK;
	}

	private String markAppInstallTimeKey(String key) {
		return key + SUFFIX_COMPONENT_INSTALL_TIME;
	}

	public void setGesturePasscode(String passcode) {
		// The passcode is keyed per user and address: login "a" with address "b" gives "a_b".
		// String concatenation turns a null login into "null_b", and changing either part reads a
		// different passcode.
		NativeStorage.nativeSetGesturePasscode(getLoginName() + "_"
				+ getVPNAddress(), passcode);
	}

	public String getGesturePasscode() {
		return NativeStorage.nativeGetGesturePasscode(getLoginName() + "_"
				+ getVPNAddress());
	}

	public String getSelectedLineUrl() {
		return NativeStorage.nativeGetSelectedLineUrl();
	}

	public String getSelectedDomainUrl() {
		return NativeStorage.nativeGetSelectedDomainUrl();
	}

	public String getInputLineUrl() {
		return NativeStorage.nativeGetInputLineUrl();
	}

	/**
	 * 是否显示退出按钮
	 * 
	 * @return
	 */
	public boolean isShowExitButton() {
		// 1:显示退出按钮
		return NativeStorage.nativeGetExitButton().equals("1");
	}

	/**
	 * 是否允许更换壁纸
	 * 
	 * @return
	 */
	public boolean isAllowChangeWallpaper() {
		return NativeStorage.nativeIsAllowChangeWallpaper();
	}

	public void setGestureUnLockErrTimes(int times) {
		NativeStorage.nativeSetGestureUnLockErrTimes(getLoginName() + "_"
				+ getVPNAddress(), times);
	}

	public boolean isPubUser() {
		return NativeStorage.nativeIsPubUser();
	}

	public int getGestureUnLockErrTimes() {
		return NativeStorage.nativeGetGestureUnLockErrTimes(getLoginName() + "_"
				+ getVPNAddress());
	}

	public void setHiddenTime(long time) {
		// The passed time is subtracted from the current wall clock, so now 100000 and time 40000
		// give a bootTime of 60000.
		long bootTime = System.currentTimeMillis() - time;
		// This is read before any write, so the comparison below uses the boot time stored by an
		// earlier call.
		long prevoiusTime = getSysBootTime();
		SFLogN.info(TAG, "AppLock update hidden time " + time + " bootTime = "
				+ (bootTime));

		// The hidden time is stored on every call, but the boot time is replaced only when it
		// moves by more than MAX_FIX_BOOT_TIME_INTERAL (5000 ms). With 60000 stored, a new value
		// of 63000 is ignored and 66000 replaces it.
		NativeStorage.nativeSetHiddenTime(time);

		// 开机时间偏差超过允许误差时更新
		if (Math.abs(prevoiusTime - bootTime) > MAX_FIX_BOOT_TIME_INTERAL)
			setSysBootTime(bootTime);
	}

	public long getHiddenTime() {
		return NativeStorage.nativeGetHiddenTime();
	}

	public void setSysBootTime(long bootTime) {
		NativeStorage.nativeSetSysBootTime(bootTime);
	}

	public long getSysBootTime() {
		return NativeStorage.nativeGetSysBootTime();
	}

	public void setNativeAuthEnable(boolean enable) {
		NativeStorage.nativeSetNativeAuthEnable(enable);
	}

	public boolean getNativeAuthEnable() {
		return NativeStorage.nativeGetNativeAuthEnable();
	}

	public void setFrozenTime(long time) {
		// Frozen time uses the same login_address key as the gesture entries, so each user and
		// address pair keeps its own value.
		NativeStorage.nativeSetFrozenTime(getLoginName() + "_"+ getVPNAddress(), time);
	}

	public long getFrozenTime() {
		return NativeStorage.nativeGetFrozenTime(getLoginName() + "_" + getVPNAddress());
	}

	public void setNativeAuthBg(Drawable background) {
		mBgDrawable = background;
	}

	public Drawable getNativeAuthBg() {
		return mBgDrawable;
	}

	public long getLockIntervalTime() {
		return NativeStorage.nativeGetLockIntervalTime();
	}

	/**
	 * The key is built as caller key, then login name, then VPN address, so "k", "a" and "b" give
	 * "k_a_b". The setter and the getter both use this helper, so they meet on the same key.
	 */
	private String buildUserNativeAuthConfigKey(String key) {
		return key + "_" + getLoginName() + "_" + getVPNAddress();
	}

	public void setUserNativeAuthConfig(String key, String value) {
		NativeStorage.nativeSetUserNativeAuthConfig(
				buildUserNativeAuthConfigKey(key), value);
	}

	public String getUserNativeAuthConfigWithUserInfo(String key, String value) {
		String result = NativeStorage
				.nativeGetUserNativeAuthConfig(buildUserNativeAuthConfigKey(key));
		// When nothing or an empty string is stored, the caller's value argument is returned as
		// the default.
		return TextUtils.isEmpty(result) ? value : result;
	}
}
