/*
 * Turns a CertEngineType into the init string its engine needs, tells whether the type uses the
 * SM2 cipher suite, and reports the current engine type. Every init string is built from the app
 * context held by GarsadexCore. Software certificates get the package name. SKF keys get an
 * external-storage directory and the ANDROID_ID joined by a comma. The chip-based type gets a
 * relative Android/data path.
 */
package com.garsadex.sdk.https;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.utils.SFLogN;

/**
 * 证书引擎辅助类<br>
 */
public class CertEngineUtil {
	private final static String TAG = "CertEngineUtil";
	private final static String JIANBAO_PATH_SUFFIX = "/Android/data/cn.com.jit.jianbao/files/";
	private final static String CCORE_PATH_PREFFIX = "Android/data/";
	/**
	 * Despite its name this is a comma; it separates the directory from the device id in the SKF
	 * init string.
	 */
	private final static String DOT = ",";
	private final static String GM_CIPHER = "ECC-SM2-SM4-SM3";

	/**
	 * 返回引擎初始化数据
	 *
	 * @param ctyped
	 *            证书类型
	 */
	public static String getEngineInitInfo(CertEngineType ctyped) {
		String strInf = "";

		switch (ctyped) {
		case ENGINE_SW_RSA:
		case ENGINE_SW_SM2: /* 软证书初始化数据 */
			strInf = getSanWeiInitInfo();
			break;
		case ENGINE_SKF_SM2:
		case ENGINE_SKF_RSA:
		case ENGINE_SKF_UNCERTAIN:
			strInf = getSKFInitInfo();
			break;
		case ENGINE_SKF_CCORE_SM2:
			strInf = getCCoreInitInfo();
			break;
		default:
			break;
		}

		return strInf;
	}

	/**
	 * 获取三未引擎初始化信息 <br/>
	 * 
	 */
	private static String getSanWeiInitInfo() {
		return GarsadexCore.getContext().getPackageName();
	}

	/**
	 * 获取skf引擎初始化信息 <br/>
	 * 
	 */
	private static String getSKFInitInfo() {
		// With an external root of /storage/emulated/0 the result is that root plus
		// JIANBAO_PATH_SUFFIX, then a comma, then the ANDROID_ID, or nothing after the comma when
		// no id is available.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ JIANBAO_PATH_SUFFIX;

		return  path + DOT + getAndroid(GarsadexCore.getContext());
	}

	//获取设备的ANDROID_ID，取不到时返回空串 <br/>
	private final static String getAndroid(Context ctx) {
		String device_id = Settings.Secure.getString(ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return TextUtils.isEmpty(device_id) ? "" : device_id;
	}

	private static String getCCoreInitInfo() {
		// The path has no leading slash, so for package a.b the result is "Android/data/a.b".
		String path = CCORE_PATH_PREFFIX + GarsadexCore.getContext().getPackageName();
		return path;
	}

	public static boolean isGMCert(CertEngineType ctyped) {
		boolean isGMCert_ = false;
		switch (ctyped) {
			case ENGINE_SKF_SM2:
			case ENGINE_SW_SM2:
			case ENGINE_SKF_CCORE_SM2:
				isGMCert_ = true;
				break;
			case ENGINE_SW_RSA:
			case ENGINE_SKF_RSA:
				isGMCert_ = false;
				break;
			// ENGINE_SKF_UNCERTAIN lands here and so counts as non-GM.
			default:
				//未知类型按非国密证书处理
				break;
		}
		return isGMCert_;
	}

	public static boolean isCertTypeUnKnown(CertEngineType ctyped){
		return (ctyped == CertEngineType.ENGINE_SKF_UNCERTAIN);
	}

	/**
	 * For any type isGMCert rejects, including ENGINE_SKF_UNCERTAIN, a warning is logged and the
	 * empty string is returned.
	 */
	public static String getCipher(CertEngineType ctyped) {
		String cipher = "";
		if (isGMCert(ctyped))
			cipher = GM_CIPHER;
		else
			SFLogN.warn2(TAG, "cipher unknown",
					"not GM cert, no need get cipher");

		return cipher;
	}

	//获取当前证书引擎类型
	public static CertEngineType getCurrentEngineType(){
		// Fixed value: every caller gets the chip-based SM2 type whatever the device holds.
		return CertEngineType.ENGINE_SKF_CCORE_SM2;
	}
}
