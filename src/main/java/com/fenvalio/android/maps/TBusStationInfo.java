/*
 * Holds one bus station: its id, name, position and the bus lines that pass it. Its setters are
 * package-private, so it is filled by parsers in this package and read through the public getters.
 */
package com.fenvalio.android.maps;

import java.util.ArrayList;

public class TBusStationInfo {
	private String mUuid = null;
	private String mName = null;
	private GeoPoint mPoint = null;
	private ArrayList<TBusLineInfo> mLines = null;
	TBusStationInfo() {
		// The line list starts empty, so getBusLines returns a list, not null, unless setLines is
		// given null.
		mLines = new ArrayList<TBusLineInfo>();
	}
	void setId(String uuid) {
		mUuid = uuid;
	}
	
	/**
	 * 获得公交站点的id
	 * @return 公交站点的id
	 */
	public String getId() {
		return mUuid;
	}
	
	void setName(String name) {
		mName = name;
	}

	/**
	 * 获得公交站点的名称
	 * @return 公交站点的名称
	 */
	public String getName() {
		return mName;
	}

	void setPoint(GeoPoint geoPoint) {
		mPoint = geoPoint;
	}

	/**
	 * 获得公交站点的中心坐标
	 * @return 公交站点的中心坐标
	 */
	public GeoPoint getPoint() {
		return mPoint;
	}

	void setLines(ArrayList<TBusLineInfo> lines) {
		mLines = lines;
	}

	/**
	 * 获得过该站点的所有公交线
	 * @return 过该站点的所有公交线
	 */
	public ArrayList<TBusLineInfo> getBusLines() {
		return mLines;
	}
	
}
