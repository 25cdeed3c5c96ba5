/*
 * Sets up the storage folders the map engine works from and hands them to OfflineMapMan. The
 * constructor builds the app, map-cache and cache paths first, then external storage paths for
 * static maps and downloads. It then scans downloaded offline maps, exports density-specific style
 * assets with the layer file, and finally copies sound assets. Later steps build on mAppPath and
 * mMapCachePath, so setMapPath must run first.
 */
package com.fenvalio.maps.Map;

import android.content.Context;
import android.util.Log;

import com.fenvalio.maps.DeviceInfo;
import com.fenvalio.maps.Utils.UtilsAssetsFile;
import com.fenvalio.maps.Utils.UtilsFile;
import com.fenvalio.maps.Utils.UtilsFolder;
import com.fenvalio.maps.offline.OfflineMapMan;

public class MapData
{
	public String mCachePath;
	
	public String mMapCachePath;
	
	public String mStaticMapPath;
	
	public String mAppPath;
	
	private static final String MAPLAYER_XML_FILE = "maplayer.xml";
	
	/**
	 * Written into style.ver together with the chosen style folder. Changing it makes the next
	 * start replace the exported styles.
	 */
	private static final String MAPSTYLE_VER = "Ver2.3";
	
	public MapData(Context context)
	{
    	float fDensity = DeviceInfo.getResDensity(context);
   	 	String path = UtilsFolder.getSDCardPath(context);
		String cachePath = UtilsFolder.getCachePath(context);
		setMapPath(context, path, cachePath);
		
		String sdPath = UtilsFolder.getExernalSDCardPath();
		setSDCardPath(sdPath);
		
		OfflineMapMan.sharesInstance().searchDownLoadedList();
		
		ExatraStyleToSd(context, fDensity);
		
		String strSoundSrc = "Sound";
		String strSoundDest = mAppPath + "Sound/";
		UtilsFile.createFolder(strSoundDest);
		// Sound files are copied with the cover flag false.
		UtilsAssetsFile.exportAssetFolder(context,strSoundSrc,strSoundDest, false);
	}
	
	private void setMapPath(Context context, String path, String cachePath)
	{
    	mAppPath = path + "/tianditu/TdtMap/";
    	UtilsFile.createFolder(mAppPath);
    	Log.i("TDT-SDK", "VecMapView InitMapEngine mAppPath = " + mAppPath);
    	
    	mMapCachePath = mAppPath  +  "Map/";
    	UtilsFile.createFolder(mMapCachePath);
    	Log.i("TDT-SDK", "VecMapView InitMapEngine mMapCachePath = " + mMapCachePath);
        
    	mCachePath = cachePath;
    	UtilsFile.createFolder(mCachePath);
		Log.i("TDT-SDK", "VecMapView InitMapEngine mCachePath = " + mCachePath);
		
		OfflineMapMan.sharesInstance().setCachePath(mCachePath, context);
		
	}
	
	public void setSDCardPath(String sdPath)
	{
		String dinfPath;
		if (sdPath != null)
		{
			mStaticMapPath = sdPath + "/tianditu/staticMap/";
			UtilsFile.createFolder(mStaticMapPath);
			Log.i("TDT-SDK", "VecMapView InitMapEngine mStaticMapPath = " + mStaticMapPath);
		
			dinfPath = sdPath + "/tianditu/download/";
			UtilsFile.createFolder(dinfPath);
			Log.i("TDT-SDK", "VecMapView InitMapEngine dinfPath = " + dinfPath);
		}
		else
		{
			// Without external storage, both paths are passed on as empty strings.
			mStaticMapPath="";
			dinfPath = "";
		}
		OfflineMapMan.sharesInstance().setMapPath(mStaticMapPath);
		OfflineMapMan.sharesInstance().setDinfPath(dinfPath);
	}
	
	public boolean setMapCachePath(String newPath)
    {
        if(newPath == null || newPath.length() == 0)
            return false;
        
        UtilsFile.createFolder(newPath);
        mMapCachePath = new String(newPath);
        // A trailing separator is added so later concatenation forms valid paths. For example,
        // "/data/map" becomes "/data/map/"; a path ending in "/" or "\\" is kept as is. The folder
        // is created from the path as given.
        if(!newPath.endsWith("/") && !newPath.endsWith("\\"))
        	mMapCachePath += "/";
        
        return true;
    }
    
    public String getMapCachePath()
    {
    	return mMapCachePath;
    }
	
	private void ExatraStyleToSd(Context context, float fDensity)
	{
		String stylePath = "Stylel";
		// The thresholds are checked from highest down. For example, density 2.75 picks Styleh,
		// 1.5 picks Stylem, and 1.0 keeps Stylel.
		if(fDensity >= 3.0)
			stylePath = "Stylehh";
		else if(fDensity >= 2.0)
			stylePath = "Styleh";
		else if(fDensity >= 1.5)
			stylePath = "Stylem";
		
		boolean bCover = false;
		String strpath = mAppPath + "MapStyle/";
		String strVerFile = strpath + "style.ver";
		String strLastVer = UtilsFile.readFile(strVerFile);
		String strVer = MAPSTYLE_VER + "-" + stylePath;
		Log.i("TDT-SDK", "VecMapView StyleVer = " + strVer);
		
		// A missing version file or a different stamp (for example "Ver2.3-Stylem" stored,
		// "Ver2.3-Styleh" now) clears the style folder, writes the new stamp, and makes both
		// exports overwrite.
		if(strLastVer == null || strLastVer.equals(strVer)==false)
		{
			Log.i("TDT-SDK", "VecMapView Last StyleVer = " + strLastVer);
			bCover = true;
			UtilsFile.deleteFiles(strpath);
			UtilsFile.writeToFile(strVerFile, strVer);
		}
		
		UtilsAssetsFile.exportAssetFolder(context, stylePath, strpath, bCover);

		// The layer file goes to the map cache folder, not the style folder, and uses the same
		// overwrite flag.
		UtilsAssetsFile.exportAssetFile(context, MAPLAYER_XML_FILE, mMapCachePath + MAPLAYER_XML_FILE, bCover);
	}
}
