/*
 * Flattens the parsed header of a tile map or a vector map into one record: file name, size, city,
 * type, version, centre and level. The offline map list stores these records.
 */
package com.fenvalio.maps.offline.DownLoaded;

import android.graphics.PointF;

import com.fenvalio.maps.offline.MapType;

public class MapInfo {
	public String mFileName;
	public long mFileSize;
	public String mCityName;
	public int mMapType;
	public String mMapVersion;
	public PointF mMapCenter;
	public int mMapLevel;
	
	/**
	 * The city is the part of the tile map name before the first underscore, and the level is
	 * always 11.
	 */
	protected MapInfo(TileMapInfo info, String strFile){
		mFileName = strFile;
		mFileSize = info.mFileSize;
		mCityName = info.getCityName();
		mMapType = info.mMapType;
		mMapVersion = info.mMapVersion;
		mMapCenter = info.mMapCenter;
		mMapLevel = 11;
	}
	/**
	 * Vector maps always get type 2, the same code TileMapInfo gives to names containing "vec".
	 * File names containing ".data" get level 3; all others get level 11.
	 */
	protected MapInfo(VecMapInfo info, String strFile){
		mFileName = strFile;
		mFileSize = info.mFileSize;
		mCityName = info.mCityName;
		mMapType = 2;
		mMapVersion = info.mMapVersion;
		mMapCenter = info.mMapCenter;
		if(strFile.contains(".data")){
			mMapLevel = 3;
		}else{
			mMapLevel = 11;
		}
	}
	public String getMapType() {
		return MapType.getMapType(mMapType);
	}
}
