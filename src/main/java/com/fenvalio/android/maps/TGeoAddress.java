/*
 * Holds one reverse-geocoding answer: the nearest POI, the nearest road and the nearest address,
 * each with a name and a distance, the POI and address each also with direction text, plus the
 * city and a full formatted name. Getters are public but setters are package-private, so instances
 * are filled within the package, as TGeoDecode does from the JSON reply. Each distance starts at
 * -1 and stays there until it is set, so -1 marks a value that was never filled in, for example
 * after a failed lookup.
 */
package com.fenvalio.android.maps;

/**
 * 查询周边地址的信息
 */
public class TGeoAddress {

	/** 周边POI名称 */
	private String mPoiName = null;
	/** 查询POI方向 */
	private String mPoiPosition = null;
	/** 查询POI距离 */
	private int mPoiDistance = -1;

	/** 城市名称 **/
	private String mCity = null;
	/** 地址全名称 **/
	private String mFullName = null;
	/** 地址名称 **/
	private String mAddress = null;
	/** 查询位置方向 **/
	private String mAddrPosition = null;
	/** 查询位置距离 **/
	private int mAddrDistance = -1;

	/** 道路名称 **/
	private String mRoadName = null;
	/** 道路距离 **/
	private int mRoadDistance = -1;

	/**
	 * Package-private, so only code in this package creates instances.
	 */
	TGeoAddress() {

	}

	public String getPoiName() {
		return mPoiName;
	}

	/**
	 * Returns the value stored by setPoiDirection, which is kept in mPoiPosition.
	 */
	public String getPoiDirection() {
		return mPoiPosition;
	}

	public int getPoiDistance() {
		return mPoiDistance;
	}

	public String getCity() {
		return mCity;
	}

	public String getFullName() {
		return mFullName;
	}

	public String getAddress() {
		return mAddress;
	}

	public String getAddrDirection() {
		return mAddrPosition;
	}

	public int getAddrDistance() {
		return mAddrDistance;
	}

	public String getRoadName() {
		return mRoadName;
	}

	public int getRoadDistance() {
		return mRoadDistance;
	}

	void setPoiName(String poilName) {
		this.mPoiName = poilName;
	}

	void setPoiDirection(String poiDirection) {
		this.mPoiPosition = poiDirection;
	}

	void setPoiDistance(int poiDistance) {
		this.mPoiDistance = poiDistance;
	}

	void setCity(String city) {
		this.mCity = city;
	}

	void setFullName(String fullName) {
		this.mFullName = fullName;
	}

	void setAddress(String address) {
		this.mAddress = address;
	}

	void setAddrDirection(String addDirection) {
		this.mAddrPosition = addDirection;
	}

	void setAddrDistance(int addrDistance) {
		this.mAddrDistance = addrDistance;
	}

	void setRoadName(String roadName) {
		this.mRoadName = roadName;
	}

	void setRoadDistance(int roadDistance) {
		this.mRoadDistance = roadDistance;
	}
}
