/*
 * Holds one point of interest's name, address, code, phone, coordinates, distance, bus lines,
 * station id, type and level; the constructor creates an empty bus-line list and zeroes the point
 * and the numbers.
 */
package com.fenvalio.android.maps;

import java.util.ArrayList;

public class PoiInfo {
	
	public String mStrName;
	public String mStrAdd;
	public String mStrCode;
	public String mStrTel;
	public double mDx;
	public double mDy;
	public GeoPoint mPoint;
	public int mDistance;
	public ArrayList<TBusLineInfo> mBusLine;
	public String mStationUuid;
	int mPoiType;
	public int mLevel;

	public PoiInfo()
	{
		mBusLine = new ArrayList<TBusLineInfo>();
		mPoint = new GeoPoint(0,0);
		mDistance = 0;
		mDx = 0;
		mDy = 0;
		mLevel =0;
	}
}
