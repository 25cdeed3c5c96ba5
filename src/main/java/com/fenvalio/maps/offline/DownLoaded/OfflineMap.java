/*
 * Keeps the list of offline maps found in one folder. searchMapFiles needs setMapPath first. It
 * lists the folder, tries each .map or .data file first as a tile map and then as a vector map,
 * and keeps one entry per city and type pair. The lookup methods then read that list, and
 * deleteMapInfo removes both the file and its entry. Paths are joined by plain string
 * concatenation, so the folder path needs a trailing separator.
 */
package com.fenvalio.maps.offline.DownLoaded;

import com.fenvalio.maps.Utils.UtilsFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OfflineMap {

	private String mMapPath;
	private ArrayList<MapInfo> mMapList = null;

	public OfflineMap(){
		if(mMapList == null)
			mMapList = new ArrayList<MapInfo>();
	}
	
	public void setMapPath(String strPath){
		mMapPath = strPath;
	}
	public String getMapPath(){
		return mMapPath;
	}
	public ArrayList<MapInfo> getMapList(){
		return mMapList;
	}
	/**
	 * Returns the number of entries found; with no path set it returns 0 and leaves the list
	 * untouched. Clearing first keeps a rescan from piling up duplicates. A listing error is
	 * printed, and entries added before it remain.
	 */
	public int searchMapFiles(){
		if(mMapPath == null)
			return 0;
		mMapList.clear();
		try {
	        List<String> arrList = UtilsFolder.getListFile(mMapPath, String.CASE_INSENSITIVE_ORDER);
	        if(arrList!=null){
	        	for(String name : arrList)
	        	{
	        		if(name.endsWith(".map") || name.endsWith(".data")){
	        			addMapInfo(name);
	        		}
	        	}
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mMapList.size();
	}
	/**
	 * Matches by substring of the city name and returns a new list, which may be empty; returns
	 * null for a null or empty key.
	 */
	public ArrayList<MapInfo> searchMap(String key){
		if(mMapList == null || key == null || key.length() == 0)
			return null;
		ArrayList<MapInfo> items = new ArrayList<MapInfo>();
		for(MapInfo item : mMapList){
			if(item.mCityName.contains(key))
				items.add(item);
		}
		return items;
	}
	
	/**
	 * Works like getMapInfo but also rejects an empty city.
	 */
	public MapInfo searchMap(String city, int mapType)
	{
		if(mMapList == null || city == null || city.length() == 0)
			return null;
		for(MapInfo item : mMapList){
			if(item.mCityName.equals(city) && item.mMapType == mapType)
				return item;
		}
		return null;
	}
	
	/**
	 * Tries the vector parser only when the tile header fails. Files come in case-insensitive name
	 * order, so for a repeated city and type the first file wins and later ones are dropped.
	 * Returns whether an entry was added.
	 */
	private boolean addMapInfo(String strFile) {
    	TileMapInfo tile = new TileMapInfo();
    	MapInfo info = null;
    	if(tile.parseFile(mMapPath+strFile)){
    		info = new MapInfo(tile, strFile);
    	}else{
    		VecMapInfo vec = new VecMapInfo();
    		if(vec.parseFile(mMapPath+strFile)){
    			info = new MapInfo(vec, strFile);
    		}
    	}
    	if(info != null){
    		if(getMapInfo(info.mCityName, info.mMapType) == null){
    			mMapList.add(info);
    			return true;
    		}
    	}
    	return false;
    }
	
	public MapInfo getMapInfo(String city, int type)
	{
		if(mMapList == null || city == null)
			return null;
		for(MapInfo item : mMapList){
			if(item.mCityName.equals(city) && item.mMapType == type)
				return item;
		}
		return null;
	}
	public boolean deleteMapInfo(MapInfo item)
	{
		String path = mMapPath + item.mFileName;
		File file = new File(path);
		// The entry is removed only when the file delete succeeds, so a failed delete keeps the
		// list matching the disk.
		if(file.delete()){
			if(mMapList != null)
				mMapList.remove(item);
			return true;
		}
		return false;
	}
}
