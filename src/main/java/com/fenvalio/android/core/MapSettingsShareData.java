/*
 * Saves map view state in two private SharedPreferences files through static methods. The
 * "settings" file keeps the map center, scale, last SDK version and first-launch time, and the
 * "layer" file keeps the map type and the selected layer names. Every method needs the shared
 * static context set by SetMainActivity; before that call, setters return false or do nothing and
 * getters return their fixed defaults. Writes go through commit before a setter returns true.
 * Values with no matching preference type are stored as text: the center as two decimal strings
 * and the layer list as one comma-joined string.
 */
package com.fenvalio.android.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class MapSettingsShareData
{
    protected static final String SHARED_PREFERENCES_NAME_SETTINGS = "settings";
    private static final String SHARED_PREFERENCES_NAME_LAYER = "layer";

    private static final String PREF_KEY_MAPCENTER_X = "mapcenterx";
    private static final String PREF_KEY_MAPCENTER_Y = "mapcentery";
    private static final String PREF_KEY_MAP_SCALE = "mapscale";
    private static final String PREF_KEY_MAPTYPE = "maptype";
    private static final String PREF_KEY_LAYERS = "selectedlayers";
    private static final String PREF_KEY_SDK_VER = "sdkver";
    private static final String PREF_KEY_FIRST_TIME = "firsttime";
    
    private static final String RESULT_MAPCENTERX_DEFAULT = "116.40";
    private static final String RESULT_MAPCENTERY_DEFAULT = "39.90";
    private static final int RESULT_MAPSCALE_DEFAULT = 12;
    private static final int RESULT_MAPTYPE_VECTOR = 2;
    private static final String RESULT_LAYERS_DEFAULT = "地名";
    private static final String RESULT_SDK_VERSION = "1.0";

    /**
     * Null until SetMainActivity runs, and every method checks it before touching preferences.
     */
    protected static Context mContext = null;
    
    public static void SetMainActivity(Context activity)
    {
        mContext = activity;
    }

    /**
     * The doubles are written as text through String.valueOf because SharedPreferences has no
     * double type, and GetMapCenter parses them back.
     */
    public static boolean SetMapCenter(double dx, double dy, int iMapScale)
    {
    	if(mContext == null) {
    		return false;
    	}
    	
        SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME_SETTINGS, 0);
        SharedPreferences.Editor editor = prefs.edit();
        
        //存储地图中心点与地图比例尺
        String strValue = String.valueOf(dx);
        editor.putString(PREF_KEY_MAPCENTER_X, strValue);
        strValue = String.valueOf(dy);
        editor.putString(PREF_KEY_MAPCENTER_Y, strValue);
        editor.putInt(PREF_KEY_MAP_SCALE, iMapScale);
        
        editor.commit();
        
        return true;
    }
    
    /**
     * Fills dcenter[0] with X and dcenter[1] with Y and returns the scale, falling back to 116.40,
     * 39.90 and 12 when nothing has been saved. When the context or the array is null it returns
     * early and leaves the array untouched.
     */
    public static int GetMapCenter(double[] dcenter)
    {
    	if(mContext == null || dcenter == null) {
    		return RESULT_MAPTYPE_VECTOR;
    	}
    	SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME_SETTINGS, 0);
        
        //读取地图中心点与地图比例尺
        String strValue = prefs.getString(PREF_KEY_MAPCENTER_X, RESULT_MAPCENTERX_DEFAULT);
        // The stored text is parsed as a float and then widened, so the restored center has float
        // precision.
        dcenter[0] = Float.valueOf(strValue).doubleValue();
        strValue = prefs.getString(PREF_KEY_MAPCENTER_Y, RESULT_MAPCENTERY_DEFAULT);
        dcenter[1] = Float.valueOf(strValue).doubleValue();
        int iScale = prefs.getInt(PREF_KEY_MAP_SCALE, RESULT_MAPSCALE_DEFAULT);
        
        return iScale;
    }

    public static boolean SetSDKVersion(String ver)
    {
    	if(mContext == null) {
    		return false;
    	}
    	
        SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME_SETTINGS, 0);
        SharedPreferences.Editor editor = prefs.edit();
        
        //存储SDK版本号
        editor.putString(PREF_KEY_SDK_VER, ver);
        
        editor.commit();
        
        return true;
    }
    
    public static String GetSDKVersion()
    {
    	if(mContext == null) {
    		return RESULT_SDK_VERSION;
    	}
    	
    	SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME_SETTINGS, 0);
        
        //读取SDK版本号
        String str = prefs.getString(PREF_KEY_SDK_VER, RESULT_SDK_VERSION);
        return str;
        
    }

    public static boolean SetMapType(int iMapType)
    {
    	if(mContext == null) {
    		return false;
        }
    	SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME_LAYER, 0);
        SharedPreferences.Editor editor = prefs.edit();
        
        editor.putInt(PREF_KEY_MAPTYPE, iMapType);
        editor.commit();
        
        return true;
    }
    
    public static int GetMapType()
    {
    	if(mContext == null) {
    		return RESULT_MAPTYPE_VECTOR;
        }
    	SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME_LAYER, 0);
        
        int iMapType = prefs.getInt(PREF_KEY_MAPTYPE, RESULT_MAPTYPE_VECTOR);
        
        return iMapType;
    }
    
    /**
     * 存储各图层显示与否的信息
     * 名称列表, 例如{“地名”, “商家”, “公交”, “地理影像”, “地形”}
     */
    public static boolean SetLayersSelected(String[] layerList)
    {
    	if(mContext == null) {
    		return false;
        }
    	// Each non-empty name gets a trailing comma and null or empty entries are skipped, so
    	// {"a", null, "", "b"} becomes "a,b,".
    	String layers = new String();
    	if(layerList != null && layerList.length > 0) {
    		for(int i = 0; i < layerList.length; i++) {
    			if(layerList[i] == null || layerList[i].length() == 0) {
    				continue;
    			}
    			layers += layerList[i] + ",";
    		}
    	}
    	
    	SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME_LAYER, 0);
        SharedPreferences.Editor editor = prefs.edit();
        
        //名称间采用逗号拼接
        if(layers != null && layers.length() != 0) {
        	editor.putString(PREF_KEY_LAYERS, layers);
        }
        else {
        	// An empty or null selection is stored as the literal text "null" and the key is kept,
        	// so the default value only applies before the first save.
        	editor.putString(PREF_KEY_LAYERS, "null");
        }
        editor.commit();
        
        return true;
    }
    
    public static String[] GetLayersSelected()
    {
    	if(mContext == null) {
    		return null;
        }
    	
    	SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME_LAYER, 0);
        //名称间采用逗号拼接
        String layers = prefs.getString(PREF_KEY_LAYERS, RESULT_LAYERS_DEFAULT);
        
        if(layers == null) {
        	return null;
        }
        
        ArrayList<String> arrList = new ArrayList<String>();
        // Splits at each comma in turn. Because SetLayersSelected leaves a trailing comma, "a,b,"
        // yields "a", "b" and a final empty string, while the default value yields a one-element
        // array.
        while(layers.contains(",")) {
        	String sub = layers.substring(0, layers.indexOf(","));
        	arrList.add(sub);
        	layers = layers.substring(layers.indexOf(",") + 1);
        }
        //添加最后一个名称
        arrList.add(layers);
        
        String[] layerList = null;
        int size = arrList.size();
        // arrList holds at least the last piece added above, so this branch is the one taken.
        if(size > 0) {
        	layerList = new String[size];
        	for(int i = 0; i < size; i++) {
        		layerList[i] = arrList.get(i);
        	}
        	return layerList;
        }
        else {
        	return layerList;
        }
    }
    
    /**
     * 记录第一次启动程序的时间
     */
    public static void SetFirstTime()
    {
    	if(mContext == null) {
    		return ;
        }
    	SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME_SETTINGS, 0);
        SharedPreferences.Editor editor = prefs.edit();
        
        editor.putLong(PREF_KEY_FIRST_TIME, System.currentTimeMillis());
        
        editor.commit();
    }
    
    public static long GetFirstTime()
    {
    	if(mContext == null) {
    		return 0;
        }
    	SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME_SETTINGS, 0);
        
        // 0 means no launch time has been recorded yet; MapViewInternal relies on this so it
        // records the time only once.
        long time = prefs.getLong(PREF_KEY_FIRST_TIME, 0);
        
        return time;
    }
    
    public static String getPackageFilesPath()
    {
    	if(mContext == null) {
    		return null;
    	}
    	// Builds the path from the system data directory plus "/data/<package>/files/", with a
    	// closing slash so file names can be appended directly.
    	File sdDir=Environment.getDataDirectory();
    	String str = sdDir.toString();
    	str += "/data/";
    	str += mContext.getPackageName();
    	str += "/files/";
    	return str;
    }
}
