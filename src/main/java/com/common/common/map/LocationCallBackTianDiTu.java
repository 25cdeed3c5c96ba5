/*
 * Receives the TianDiTuMapBean that the location manager fills in.
 */
package com.common.common.map;

public interface LocationCallBackTianDiTu {

	void onLocationCallBack(TianDiTuMapBean data);
	
}
