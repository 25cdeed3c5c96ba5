/*
 * Lists the certificate engine kinds, each tied to a fixed int code that intValue returns and
 * valueOf(int) maps back to the constant.
 */
package com.garsadex.sdk.https;

/**
 * 证书引擎类型<br>
 */
public enum CertEngineType {
	ENGINE_SKF_SM2(0), //国密证书（skf key）
	ENGINE_SKF_RSA(1), //RSA证书（skf key）
	ENGINE_SW_SM2(2), //国密软证书
	ENGINE_SW_RSA(3), //rsa 软证书

	ENGINE_SKF_UNCERTAIN(4), //类型未确定的证书（skf key）
	ENGINE_SKF_CCORE_SM2(5),//国密位于安全芯片的证书
	;

	public int intValue() {
		return mValue;
	}

	/**
	 * This overload takes the numeric code, unlike the built-in valueOf(String); only 0 through 5
	 * map to a constant, and any other value, such as 6, throws IllegalArgumentException.
	 */
	public static CertEngineType valueOf(int val) {
		switch (val) {
		case 0:
			return ENGINE_SKF_SM2;
		case 1:
			return ENGINE_SKF_RSA;
		case 2:
			return ENGINE_SW_SM2;
		case 3:
			return ENGINE_SW_RSA;
		case 4:
			return ENGINE_SKF_UNCERTAIN;
		case 5:
			return ENGINE_SKF_CCORE_SM2;
		default:
			throw new IllegalArgumentException("CertType valueOf failed, invalid value = " + val);
		}
	}

	private CertEngineType(int value) {
		mValue = value;
	}

	private int mValue;
}
