/*
 * Holds a latitude/longitude pair as integers scaled by 1e6, compared by value.
 */
package com.fenvalio.android.maps;

/**
 * 经纬度对象类
 */
public class GeoPoint {

	private int mLat; //纬度
	private int mLon; //经度

	/**
	 * 构造函数
	 * @param latitudeE6 纬度
	 * @param longitudeE6 经度
	 */
	public  GeoPoint(int latitudeE6, int longitudeE6){
		mLat = latitudeE6;
		mLon = longitudeE6;
	}

	public int getLatitudeE6(){
		return mLat;
	}

	public int getLongitudeE6(){
		return mLon;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if(obj.getClass() != getClass()) return false;

		return (((GeoPoint)obj).mLat== mLat && ((GeoPoint)obj).mLon == mLon);
	}


	@Override
	public int hashCode() {
		// Hashes the "lon,lat" text, so points that are equal under equals get the same hash.
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return mLon + "," + mLat;
	}

	String toDoubleString() {
		// Scales back by 1e6; for example, mLon 116397000 becomes 116.397.
		double dX = mLon/1.0e6;
		double dY = mLat/1.0e6;
		return (Double.toString(dX) + "," + Double.toString(dY));
	}

}
