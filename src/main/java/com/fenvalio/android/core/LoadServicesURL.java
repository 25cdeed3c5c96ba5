/*
 * Holds the service URLs and the API key in static state shared by the whole process.
 * initLoadServices fills a map with built-in defaults and overrides them from a JSON file in the
 * given folder, copying the file from the app assets when it is absent. It may then start a
 * download that refreshes that file. The getters read the map and return null before
 * initialization, except a few that return fixed addresses and ignore the map.
 */
package com.fenvalio.android.core;

import android.content.Context;
import android.util.Log;

import com.fenvalio.android.Device.NetworkManager;
import com.fenvalio.maps.Utils.UtilsAssetsFile;
import com.fenvalio.maps.Utils.UtilsFile;
import com.fenvalio.maps.Utils.UtilsURLToFile;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadServicesURL 
{
	public static final String JSON_FILE_NAME = "mobileServicesURL.json";
	
	private static final String TAG = "LoadServicesURL";
	private static final String JSON_KEY_URL = "jsonURL";
	
	private static String API_KEY = "";
	
	private static final String JSON_KEY_VECTOR = "vecMapService";
	private static final String JSON_KEY_TILE = "tileService";
	private static final String JSON_KEY_TILE_ORIGIN = "tileServiceOrigin";
	private static final String JSON_KEY_NOTICE = "noticeService";
	private static final String JSON_KEY_LAYER = "layerService";
	private static final String JSON_KEY_OFFLINEMAP = "offlinemapService";
	private static final String JSON_KEY_CATEGORY = "categoryService";
	private static final String JSON_KEY_UPDATE = "updateService";
	private static final String JSON_KEY_FEEDBACK = "feedbackService";
	
	private static final String JSON_KEY_SEARCH = "searchService";
	private static final String JSON_KEY_DRIVING = "drivingService";
	private static final String JSON_KEY_UPLOAD = "uploadService";
	private static final String JSON_KEY_WEATHERCITY = "weathercityService";

	/**
	 * Null until the first initLoadServices call; once set it is never rebuilt, so later calls
	 * keep the current values.
	 */
	private static HashMap<String,String> mURLs;

	/**
	 * Builds the key query parameter: a key of abc gives tk=abc, and no key gives an empty string.
	 */
	public static String getKeyPara()
	{
		if (API_KEY.length() == 0)
			return  "";
		else
			return String.format("tk=%s", API_KEY);
	}
	
	public static String getKey()
	{
		return API_KEY;
	}
	
	public static boolean initLoadServices(Context context, String strFolder, String ApiKey)
	{
		NetworkManager.setContext(context);
		
		// The key and context are updated on every call, even when the map already exists and the
		// method returns early.
		API_KEY =  ApiKey;
		if (mURLs != null)
			return true;
		mURLs = new HashMap<String, String>();
		mURLs.put(JSON_KEY_URL, "http://www.fenvalio.com/mobile_url/v223");

		mURLs.put(JSON_KEY_VECTOR, "http://mobsv3.fenvalio.com");
		mURLs.put(JSON_KEY_NOTICE,"http://mobile.fenvalio.com/mobileversionandmessage/sendm.action");
		mURLs.put(JSON_KEY_LAYER,"http://download.fenvalio.com/download/mobile/layers201.xml");
		mURLs.put(JSON_KEY_OFFLINEMAP,"http://download.fenvalio.com/download/mobile/download_v23.xml");
		mURLs.put(JSON_KEY_TILE,"http://t6.tianditu.cn/DataServer?");
		mURLs.put(JSON_KEY_TILE_ORIGIN,"http://t6.tianditu.cn/DataServer?");
		mURLs.put(JSON_KEY_CATEGORY,"http://download.fenvalio.com/download/mobile/category.xml");
		mURLs.put(JSON_KEY_UPDATE,"http://mobile.fenvalio.com/mobileversionandmessage/mobilev.action?");
		mURLs.put(JSON_KEY_FEEDBACK,"http://mobile.fenvalio.com/mobileservice/bases.action");
		mURLs.put(JSON_KEY_SEARCH,"http://www.fenvalio.com/query.shtml");
		mURLs.put(JSON_KEY_DRIVING,"http://mobile.fenvalio.com/phoneService/route.do?");
		mURLs.put(JSON_KEY_UPLOAD, "http://mobile.fenvalio.com/mobileservice/bases.action");

		mURLs.put(JSON_KEY_WEATHERCITY, "http://www.tianditu.cn/mobile_url/weathercode");

        // strFolder is joined without a separator, so it must already end with one.
        String strFile = strFolder + JSON_FILE_NAME;
		File jsonFile = new File(strFile);
		if (!jsonFile.exists())
		{
			Log.i(TAG, TAG + " exportAssetFile" + strFile);
			UtilsFile.createFolder(strFolder);
			
			UtilsAssetsFile.exportAssetFile(context, JSON_FILE_NAME, strFile, true);
		}
		
		String json = UtilsFile.readFile(strFile);
		if (json == null || json.trim().length() == 0)
		{
			Log.i(TAG, TAG + " readFile failed" + strFile);
			// On a bad file the folder's files are deleted, so a fresh start copies the asset
			// again. The map keeps its defaults and stays non-null, so a later call in this
			// process returns true without reloading.
			UtilsFile.deleteFiles(strFolder);
			return false;
		}

		if (!jsonParser(json))
		{
			Log.i(TAG, TAG + " jsonParser failed" + strFile);
			UtilsFile.deleteFiles(strFolder);
			return false;
		}
		
		// The refreshed file is not parsed here; only a later initLoadServices call that builds
		// the map afresh reads it.
		updateServicesURL(strFile);
		
		return true;
	}
	
	/**
	 * Only keys already in the map are read from the JSON. Absent or null keys keep their
	 * defaults, and extra JSON keys are ignored. Replacing the values of existing keys during the
	 * keySet loop is not a structural change, so the iteration continues normally.
	 */
	private static boolean jsonParser(String json)
	{
		if (mURLs == null)
			return false;
		
		try
		{
			JSONObject jObject= new JSONObject(json);
			for (String key : mURLs.keySet())
			{
				if (!jObject.isNull(key))
				{				
					mURLs.put(key, jObject.getString(key));
					Log.i("tianditu", "set Service URL tag = " + key + " URL = " + mURLs.get(key));
				}
				// The origin entry always takes the JSON's tileService value. If that key is
				// missing, getString throws and the method returns false, and any entries already
				// replaced in this loop stay replaced.
				if(key.equals(JSON_KEY_TILE_ORIGIN)){
					mURLs.put(key, jObject.getString(JSON_KEY_TILE));
				}
			}
			return true;
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
			return false;
		}		
	}
	
	private static String getValue(String strTag)
	{
		if (mURLs == null)
			return null;
		return mURLs.get(strTag);
	}
	
	// 矢量服务
	public static String getVectorService()
	{
		return getValue(JSON_KEY_VECTOR);
	}
	
	// 切片服务
	public static String getTileService()
	{
		// Returns a fixed address; the map's tile entry, which setTileService changes, is not used
		// here.
		return "http://t6.tianditu.gov.cn/DataServer?";
	}
	
	/**
	 * Writes mURLs directly, so initLoadServices must have run first.
	 */
	public static void setTileService(String url){
		mURLs.put(LoadServicesURL.JSON_KEY_TILE, url);
	}
	
	public static String getTileServiceOrigin()
	{
		return getValue(JSON_KEY_TILE_ORIGIN);
	}
	
	public static String getNoticeService()
	{
		return getValue(JSON_KEY_NOTICE);
	}
	
	public static String getLayerService()
	{
		return getValue(JSON_KEY_LAYER);
	}
	
	public static String getOfflineMapService()
	{
		return getValue(JSON_KEY_OFFLINEMAP);
	}
	
	public static String getCategoryService()
	{
		return getValue(JSON_KEY_CATEGORY);
	}
	
	public static String getUpdateService()
	{
		return getValue(JSON_KEY_UPDATE);
	}
	
	public static String getFeedbackService()
	{
		return getValue(JSON_KEY_FEEDBACK);
	}
	
	public static String getSearchService()
	{
		return "http://api.tianditu.gov.cn/search";
	}
	
	public static String getDrivingService()
	{
		return "http://api.tianditu.gov.cn/drive?";
	}

	public static String getUploadService()
	{
		return getValue(JSON_KEY_UPLOAD);
	}

	public static String getWeathercityService()
	{
		return getValue(JSON_KEY_WEATHERCITY);
	}

	public static String getJsonURL()
	{
		return getValue(JSON_KEY_URL);
	}
	
	private static void updateServicesURL(String strFile)
	{
		// When UtilsURLToFile reports that the file needs an update, StartDownLoadThread is given
		// the jsonURL entry as the source and this same file as the target.
		if (UtilsURLToFile.isNeedsUpdateFile(strFile, 1))
		{
			UtilsURLToFile down = new UtilsURLToFile();
			
			String strURL = getJsonURL();
			down.StartDownLoadThread(strURL, strFile, null);
		}
	}
}
