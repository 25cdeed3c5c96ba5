/*
 * Holds one driving segment: the guide text that getDescription returns, the current and next
 * street names, and a GeoPoint start. Each field stays null until its setter is called.
 */
package com.fenvalio.android.Engine;

import com.fenvalio.android.maps.GeoPoint;

public class TDrivingSegment {

	private String mStreet = null;
	private String mNextStreet = null;
	private String mStrguide = null;

	private GeoPoint mStartPoint = null;

	public TDrivingSegment() {
	}

	public String getDescription() {
		return mStrguide;
	}

	public GeoPoint getStartPoint() {
		return mStartPoint;
	}

	public String getStreet() {
		return mStreet;
	}

	public String getNextStreet() {
		return mNextStreet;
	}

	public void setGuide(String str) {
		mStrguide = str;
	}

	public void setStreet(String str) {
		mStreet = str;
	}

	public void setNextStreet(String str) {
		mNextStreet = str;
	}

	public void setStart(GeoPoint p) {
		mStartPoint = p;
	}
}
