/*
 * Certificate kinds with int codes. valueOf(int) folds -1 through -4 into CERT_TYPE_NONE, so
 * valueOf(-3).intValue() gives -1, not -3.
 */
package com.garsadex.sdk.https;

/**
 * 证书类型<br>
 * 
 */
public enum CertType {
	/** 无证书 */
	CERT_TYPE_NONE(-1),
	/** 老版本证书 */
	CERT_TYPE_BUS(0), 
	/** 国密证书 */
	CERT_TYPE_GM(1);
	
	public int intValue() {
		return mValue;
	}

	public static CertType valueOf(int val) {
		switch (val) {
		case -1:
		case -2:
		case -3:
		case -4:
			return CERT_TYPE_NONE;
		case 0:
			return CERT_TYPE_BUS;
		case 1:
			return CERT_TYPE_GM;
		default:
			// Any other code, such as 2, throws.
			throw new IllegalArgumentException("CertType valueOf failed, invalid value = " + val);
		}
	}

	private CertType(int value) {
		mValue = value;
	}

	private int mValue;

}
