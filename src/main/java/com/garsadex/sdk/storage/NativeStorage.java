/*
 * Declares the bridge DataStorageManager uses for every persisted setting. Every method except
 * nativeGetInputLineUrl is native, so its native library must be loaded before the first call or
 * the call throws UnsatisfiedLinkError. Most members are protected and can be reached only from
 * this package or subclasses; nativeSetGesturePasscode, nativeIsAllowChangeWallpaper and
 * nativeSetUserNativeAuthConfig are public.
 */
package com.garsadex.sdk.storage;

public class NativeStorage {
	protected static native String nativeGetAuthCipher();

	protected static native String nativeGetGMVersion();

	/**
	 * This generic string store holds flags, reset-password URLs, component marks and install
	 * times, and callers clear an entry by writing "".
	 */
	protected static native void nativeSetData(String aKey, String aValue);

	protected static native String nativeGetData(String aKey);

	protected static native int nativeGetLogLevel();

	protected static native void nativeSetLogLevel(int aLevel);

	protected static native int nativeGetLogMode();

	protected static native void nativeSetLogMode(int aLevel);

	protected static native boolean nativeIsTicketEnable();

	protected static native String nativeGetTicketCode();

	/**
	 * 获取Ticket类型
	 * 
	 * @return
	 */
	protected static native String nativeGetTicketType();

	protected static native String nativeGetMessageDigest();

	protected static native int nativeGetAuthStatus();

	protected static native String nativeGetServerVersion();

	protected static native String nativeGetAppListXml();

	protected static native String nativeGetSSOInfoXml();

	protected static native boolean nativeIsAntiMITMEnable();

	protected static native boolean nativeIsPubUser();

	/**
	 * 获取当前选择的线路
	 * 
	 * @return
	 */
	protected static native String nativeGetSelectedLine();

	/**
	 * 是否允许创建快捷方式
	 * 
	 * @return
	 */
	protected static native String nativeIsCanCreateShortcut();

	protected static native String nativeGetTwfid();

	protected static native String nativeGetLoginName();

	protected static native String nativeGetExitButton();

	public static native void nativeSetGesturePasscode(String aKey,
			String aValue);

	/**
	 * Gesture, unlock-error and frozen-time methods take a key that the caller builds from the
	 * login name and VPN address.
	 */
	protected static native String nativeGetGesturePasscode(String aKey);

	protected static native void nativeSetGestureUnLockErrTimes(String aKey,
			int times);

	protected static native int nativeGetGestureUnLockErrTimes(String aKey);

	protected static native String nativeGetSelectedLineUrl();
	
	protected static native String nativeGetSelectedDomainUrl();

	protected static native String nativeGetVPNAddress();

	/**
	 * Not native: the input line URL is the VPN address itself, so
	 * DataStorageManager.getInputLineUrl and getVPNAddress return the same string.
	 */
	protected static String nativeGetInputLineUrl() {
		return nativeGetVPNAddress();
	}

	public static native boolean nativeIsAllowChangeWallpaper();

	protected static native void nativeSetHiddenTime(long aTime);

	protected static native long nativeGetHiddenTime();

	protected static native void nativeSetSysBootTime(long bootTime);

	protected static native long nativeGetSysBootTime();

	protected static native void nativeSetNativeAuthEnable(boolean enable);

	protected static native boolean nativeGetNativeAuthEnable();

	protected static native void nativeSetFrozenTime(String aKey, long time);

	protected static native long nativeGetFrozenTime(String aKey);

	protected static native long nativeGetLockIntervalTime();

	public static native void nativeSetUserNativeAuthConfig(String aKey,
			String value);

	protected static native String nativeGetUserNativeAuthConfig(String aKey);
}
