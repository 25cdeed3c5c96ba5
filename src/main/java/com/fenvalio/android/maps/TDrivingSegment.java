/*
 * Holds one step of a driving route: the current and next street name, a description and a start
 * point. The setters are public, while the getters are package-private and are read by the route
 * result within the package.
 */
package com.fenvalio.android.maps;

public class TDrivingSegment {

	/**
	 * 当前街道名
	 */
	private String mCurStreet = null;
	/**
	 * 下条街道名
	 */
	private String mNextStreet = null;

	/**
	 * 描述
	 */
	private String mDescription = null;
	/**
	 * 开始点
	 */
	private GeoPoint mStartPoint = null;

	public TDrivingSegment() {
	}

	public void setStreet(String Street) {
		mCurStreet = Street;
	}

	/**
	 * 获取当前道路名
	 * 
	 * @return 道路名称
	 */
	String getStreet() {
		return mCurStreet;
	}

	public void setNextStreet(String NextStreet) {
		mNextStreet = NextStreet;
	}

	/**
	 * 获取下一个道路名
	 * 
	 * @return 下一个道路名称
	 */
	String getNextStreet() {
		return mNextStreet;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	/**
	 * 获取描述信息
	 * 
	 * @return 描述
	 */
	String getDescription() {
		return mDescription;
	}

	public void setStart(GeoPoint GeoPoint) {
		this.mStartPoint = GeoPoint;
	}

	/**
	 * 获取开始点
	 * 
	 * @return GeoPoint
	 */
	GeoPoint getStartPoint() {
		// Null until setStart is called.
		return mStartPoint;
	}

}
