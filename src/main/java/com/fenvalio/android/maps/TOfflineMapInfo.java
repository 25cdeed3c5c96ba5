/*
 * Describes one offline city map for the public API, built from one of the internal offline
 * records: a catalog entry, a downloaded map or an active download. Each of the three
 * package-private constructors copies the fields its source carries, and a CityItem, when given,
 * supplies map level and center. State is 0 when built from the catalog alone, 1 while loading, 2
 * when paused or waiting, and 3 when done or already downloaded. The zoom range is fixed at 1 to
 * 16 for every map.
 */
package com.fenvalio.android.maps;

import com.fenvalio.maps.GeoPointEx;
import com.fenvalio.maps.offline.AllCitys.CityItem;
import com.fenvalio.maps.offline.AllCitys.MapItem;
import com.fenvalio.maps.offline.DownLoaded.MapInfo;
import com.fenvalio.maps.offline.Downloading.MapDownloadItem;

public class TOfflineMapInfo {

	private String mCity = null;

	private int mType = 0;

	private int mVersion = 0;

	private int mSize = 0;

	/**
	 * Non-null default, so getCenter returns (0,0) when the download constructor gets no CityItem.
	 */
	private GeoPoint mCenter = new GeoPoint(0, 0);
	
	private int mMapLevel;

	private int mDownloadedSize = 0;

	private int mState = 0;

	private String mUrl = null;
	
	private String mMapName = null;
	
	private String mMapPath = null;

	/**
	 * Catalog constructor: state and downloaded size stay 0, and map name and path stay null.
	 */
	TOfflineMapInfo(CityItem cityItem, MapItem mapItem) {
	    mCity = cityItem.mCityName;
	    mMapLevel = cityItem.mMapLevel;
	    mCenter = cityItem.mMapCenter;
        mSize = (int)mapItem.mFileSize;
        mType = mapItem.mMapType;
        mVersion = Integer.valueOf(mapItem.mMapVersion);
        mUrl = mapItem.mMapUrl;
	}
	
	/**
	 * The level and center from mapInfo are overwritten by those of cityItem when it is non-null;
	 * mapItem only adds the URL. State is fixed at 3.
	 */
	TOfflineMapInfo(MapInfo mapInfo, CityItem cityItem, MapItem mapItem, String mapPath) {
	    mCity = mapInfo.mCityName;
	    mSize = (int)mapInfo.mFileSize;
	    mType = mapInfo.mMapType;
	    mMapLevel = mapInfo.mMapLevel;
	    mCenter = GeoPointEx.PointF2GeoPoint(mapInfo.mMapCenter);
	    mMapName = mapInfo.mFileName;
	    mVersion = Integer.valueOf(mapInfo.mMapVersion);
	    mState = 3;
	    
	    if (cityItem != null) {
	        mMapLevel = cityItem.mMapLevel;
	        mCenter = cityItem.mMapCenter;
	    }
	    
        if (mapItem != null) {
            mUrl = mapItem.mMapUrl;
            Integer.valueOf(mapItem.mMapVersion);
        }
        
        mMapPath = mapPath;
	}

	/**
	 * With a null cityItem, the level stays 0 and the center stays (0,0).
	 */
	TOfflineMapInfo(MapDownloadItem mapItem, CityItem cityItem, MapItem downloadedMapItem) {
	    mCity = mapItem.mCityName;
        mSize = (int)mapItem.mFileSize;
        mType = mapItem.mMapType;
        mVersion = Integer.valueOf(mapItem.mMapVersion);
        mUrl = mapItem.mMapUrl;
        mDownloadedSize = (int)mapItem.mDownedSize;
        mState = getStatus(mapItem.getStatus());
        mMapName = mapItem.getFileName();
        
        if (cityItem != null) {
            mMapLevel = cityItem.mMapLevel;
            mCenter = cityItem.mMapCenter;
        }
	}
	
	/**
	 * default shares the STATUS_NONE branch, so any status not listed maps to 3 like STATUS_DONE;
	 * STATUS_PAUSE and STATUS_WAIT both give 2.
	 */
	private int getStatus(MapDownloadItem.DownLoadStatus eStatus) {
		int state = 0;

		switch (eStatus) {
		default:
		case STATUS_NONE: // 正常状态
			state = 3;
			break;
		case STATUS_LOADING: // 正在下载
			state = 1;
			break;
		case STATUS_DONE: // 已完成
			state = 3;
			break;
		case STATUS_PAUSE: // 下载暂停
			state = 2;
			break;
		case STATUS_WAIT: // 等待下载
			state = 2;
			break;
		}		
		return state;
	}
	
	public String getCity() {
		return mCity;
	}

	public int getType() {
		return mType;
	}

	public int getVersion() {
		return mVersion;
	}

	public int getSize() {
		return mSize;
	}

	public GeoPoint getCenter() {
		return mCenter;
	}

	public int getLevel() {
		return mMapLevel;
	}
	
	/**
	 * A fixed value that is not read from the map data; getMinLevel likewise always returns 1.
	 */
	public int getMaxLevel() {
	    return 16;
	}
	
	public int getMinLevel() {
        return 1;
    }	

	public int getDownloadedSize() {
		return mDownloadedSize;
	}

	public int getState() {
		return mState;
	}

	String getUrl() {
		return mUrl;
	}
	
	String getMapName() {
	    return mMapName;
	}
	
	String getMapPath() {
	    return mMapPath;
	}
}
