/*
 * Holds one longitude and latitude pair, converts it to and from GeoPoint through GeoPointEx, and
 * parses it from a "lon,lat" string.
 */
package com.fenvalio.android.Engine;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.maps.GeoPointEx;

public class PosInfo {
	public double mLon;
	public double mLat;

	public PosInfo(GeoPoint gPoint) {
		mLon = GeoPointEx.getdX(gPoint);
		mLat = GeoPointEx.getdY(gPoint);
	}

	public PosInfo(double longitude, double latitude) {
		mLon = longitude;
		mLat = latitude;
	}

	public PosInfo() {
	}

	public GeoPoint getPoint() {
		return GeoPointEx.Double2GeoPoint(mLon, mLat);
	}

	public boolean equals(PosInfo pos) {
		return (mLat == pos.mLat) && (mLon == pos.mLon);
	}

	/**
	 * For "116.3,39.9" this sets mLon to 116.3 and mLat to 39.9. Text without a comma zeroes both
	 * and returns false, and a non-numeric part throws NumberFormatException.
	 */
	public boolean parse(String strlonlat) {
		int iPos = strlonlat.indexOf(",", 0);
		if (iPos != -1) {
			mLon = Double.parseDouble(strlonlat.substring(0, iPos));
			mLat = Double.parseDouble(strlonlat.substring(iPos + 1));
			return true;
		}

		mLon = 0;
		mLat = 0;

		return false;
	}

	/**
	 * The point (0, 0) counts as invalid, matching what a failed parse leaves behind.
	 */
	public boolean isValid() {
		return (mLon != 0 || mLat != 0);
	}
}
