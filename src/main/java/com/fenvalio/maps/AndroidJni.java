/*
 * Declares the Java side of a native map engine: loading the MapEngine library and a set of static
 * native methods for starting the engine, drawing, moving and zooming the map, setting route
 * points, reading navigation guidance and drawing shapes and textures. The Java class keeps no
 * state of its own, so every call goes straight into the native library. The nested NvGPSPoint,
 * NvRect and NvGuideInfo classes carry values in and out of those calls, and the enum-named
 * classes hold the int codes used in their fields and arguments.
 */
package com.fenvalio.maps;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Native bindings of the MapEngine library.
 */
public class AndroidJni {
	static {
		// Runs once, when the class is first used. Because the error is only printed, the class
		// still loads without the library, and the first native call then throws
		// UnsatisfiedLinkError.
		try {
			// On Android, the name "MapEngine" resolves to the file libMapEngine.so in the app's
			// native library folder.
			System.loadLibrary("MapEngine");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Protected, so only subclasses and classes in this package can start the engine; GetCacheSize
	 * and RemoveCache below are limited the same way.
	 */
	protected static native int  InitMapEngine(String strCachePath, String strResourcePath, String strKey, int nWidth, int nHeight);
	public static native void UnInitMapEngine();
	public static native int  initcallback(Object callback, Bitmap bitmap);
	public static native void OnSizeChange(int width, int height, Bitmap bitmap, boolean bFls);
	
	public static native void ResizeGLScene(int width, int height);
	public static native int  DrawBegin();
	public static native int  DrawMap();
	
	/**
	 * The caller allocates the byte array and passes it in; the method reports its outcome only as
	 * an int.
	 */
	public static native int  SaveMapLayer(byte[] byMapLayer);
	
	public static native void SetWaveDataBuffer(byte[] wavbuf);
	public static native void SetTTSParam(boolean bEnable);
	public static native void TestUseGPSDemo();
	public static native void TestDebugInfo(String strDebugInfo);		
	
	public static native void TestDynamicRoutePlan();
	public static native void TestMapHeader();
	public static native void TestRunSimulateNavi();
	public static native void TestSaveGPS();
	public static native int  TestMapOffset(float[] pArrFloat);
	public static native boolean TestIncreaseSpeed();
	public static native boolean TestDecreaseSpeed();
	public static native void TestSetDebugInfoEnable(boolean bEnable);
	public static native boolean TestSetMapDisplayMode(int nDisplayMode);
	public static native int  TestGetMapDisplayMode();
	public static native void TestSetMapDisplayModeFlag(boolean bFlag);
	public static native boolean TestGetMapDisplayModeFlag();
	
	public static native void Test();
	   	
    /**
     * GPS data goes in as two Android Bundles rather than typed fields, so the keys inside them
     * are whatever the native side reads.
     */
    public static native boolean SetGPSData(Bundle bundleGps, Bundle bundleStates);
	/**
	 * Both conversions return void, so a converted point can only come back by being written into
	 * one of the caller's arrays, and both arrays must be allocated before the call.
	 */
	public static native void ScreenToMap(int[] pointXY, float[] pointMap);
	public static native void MapToScreen(float[] pointMap, int[] pointXY);
	/**
	 * Each point is given longitude first and then latitude, the same x-then-y order that
	 * GeoPointEx uses.
	 */
	public static native float getDistanceMeters(float fLongitude1, float fLatitude1,
            float fLongitude2, float fLatitude2);
	public static native float metersToEquatorPixels(float meters);

    /**
     * Animation is passed as an int, not a boolean, here and in the other move and zoom calls.
     */
    public static native int  MapMoveTo(float x, float y, int animate);
    public static native int  MapZoomIn(int animate, int OffsetX, int OffsetY);
    public static native int  MapZoomOut(int animate, int OffsetX, int OffsetY);
    public static native int  MapZoomScale(int OffsetX, int OffsetY, float scale);
    public static native int  MapMoveAndZoomTo(float x, float y, int level, int animate);
    public static native int MapProcessAnimate();
    public static native int MapStopAnimate(int animate);
    protected static native int GetCacheSize();
    protected static native void RemoveCache();
    /**
     * Takes the same arguments as MapZoomScale: an x/y pixel offset and a float scale.
     */
    public static native int SetZoomScale(int OffsetX, int OffsetY, float scale);
    
    public static native boolean GPSFollowIsRun();
    /**
     * Returns only a boolean, so any GPS coordinates it produces can reach the caller only through
     * the public fields of the NvGPSPoint passed in.
     */
    public static native boolean GetGPSPoint(NvGPSPoint gps);
    public static native int 	GetMapType();
    public static native int 	SetMapType(int type, boolean bEmphasize);
    public static native int 	SetMapScale(int scale, boolean bEmphasize);
    public static native int 	GetMapScale();
    public static native int 	GetMapMaxScale();
    public static native int 	GetMapMinScale();
    /**
     * Many setters in this block take a trailing bEmphasize flag alongside the new value.
     */
    public static native void SetMapRotate(float rotate, boolean bEmphasize);
    public static native float GetMapRotate();
    public static native int 	MoveMap(int switchtopos, int movbybound, boolean keepscale);
    public static native int 	MoveMapOffset(float offsetx, float offsety, boolean bEmphasize);
    public static native int 	SetMapOffset(float offsetx, float offsety, boolean bEmphasize);
    public static native int 	SetMapCenter(float addx, float addy, boolean bEmphasize);
    /**
     * Takes the four edges of the bound as floats and four further ints, passed in the order
     * shown.
     */
    public static native int 	SetMapViewBound(float left, float top, float right, float bottom, int powerx, int powery, int centerx, int centery);
    /**
     * Gets a caller-supplied String array next to the int result, so the caller sizes that array.
     */
    public static native int 	GetLayersCnt(int type, String[] layers);
    
    public static native int MapIndex2Type(int property);
    public static native boolean IsWebMercatorCRS();
    public static native void SetScreenScale(float scale);
    public static native boolean GetDrawTile();
  	public static native void SetDrawTile(boolean bval);
    public static native int SetRouteData(byte[] data);
    /**
     * Route ends and pass points are exchanged as NvGPSPoint objects, and pass points are picked
     * by an int index; the Get variants return only a boolean, so their coordinates come back
     * through the object's fields.
     */
    public static native boolean SetRouteStartPoint(NvGPSPoint pPoint);
    public static native boolean SetRoutePassPoint(int nIndex, NvGPSPoint pPoint);
    public static native boolean SetRouteEndPoint(NvGPSPoint pPoint);  
    public static native boolean DelRouteStartPoint();
    public static native boolean DelRoutePassPoint(int nIndex);
    public static native boolean DelRoutePassPoints();
    public static native boolean DelRouteEndPoint(); 
    public static native boolean GetRouteStartPoint(NvGPSPoint pPoint);  
    public static native boolean GetRoutePassPoint(int nIndex, NvGPSPoint pPoint); 
    public static native int GetRoutePassPointCount();
    public static native boolean GetRouteEndPoint(NvGPSPoint pPoint);  
    public static native int GetCurRouteIndex();
    public static native void SetOfflineMap();
    public static native boolean NaviOnlineEnd();
    public static native boolean NaviOnlineIsRun();
    public static native int NaviOnlineStart(int nType); 
    public static native void SetMapLookDownAngle(float lookangle,boolean bemphasize);
	public static native float GetMapLookDownAngle();
	public static native boolean GetShowLable();
	public static native void SetShowLable(boolean bShow);
	/**
	 * Gets the target Bitmap together with explicit width and height values and two int option
	 * arguments.
	 */
	public static native int FlushLableTexture(Bitmap bitmap,int nOpt, int nMaxOpt, int width, int height);
	public static native boolean GetMapLockFlag();
	public static native void SetMapLockFlag(boolean m_bLock);
	public static native int GetMapAutoLockTime();
	public static native void SetMapAutoLockTime(int utime);
	public static native int ToggleCoordinateSys();
	public static native void RefreshOfflineMap();
	public static native void SetFlagOfDrawPassRoute(boolean bVal);
	/**
	 * Colour is given as four separate ints, red, green, blue and opacity, rather than one packed
	 * ARGB value; the pass-route setter below uses the same form.
	 */
	public static native void SetColorOfNoPassRoute(int nRed,int nGreen, int nBlue, int nOpacity);
	public static native void SetPenWidthOfNoPassRoute(int nWidth);
	public static native void SetColorOfPassRoute(int nRed,int nGreen, int nBlue, int nOpacity);
	public static native void SetPenWidthOfPassRoute(int nWidth);
	public static native void SetMapCenterOffset(int xOffset, int yOffset);
	public static native int SetPoiIconSize(int percent);
	/**
	 * Returns void, so the centre is written into the caller's float array.
	 */
	public static native void GetMapCenter(float[] fArrFloat);
	public static native String GetRouteReturnInfo();
	public static native String CreateRouteInfoXML();
	/**
	 * Fills the given NvRect through its fields and reports through the boolean result.
	 */
	public static native boolean GetPathBound(NvRect rect);
	
    /**
     * Mutable holder for a point passed to and from the native route and GPS calls; all four
     * fields are public so the native side can read or set them directly.
     */
    public static class NvGPSPoint
	{
	public NvGPSPoint()
	{
		m_dX	= 0;
		m_dY	= 0;
		// Direction starts at -1, while the other three fields start at 0, so a fresh point keeps
		// a direction value set apart from 0.
		m_dDirection = -1;
		m_dVelocity  = 0;
	}
	
	public float m_dX;
	public float m_dY;
	
	public float m_dDirection;
	public float m_dVelocity;
	};
	
    /**
     * Four-edge rectangle used by GetPathBound; the bottom edge field is spelled m_dButtom and
     * must be used under that name.
     */
    public static class NvRect
    {
		public NvRect()
		{
			m_dLeft	= 0;;
			m_dRight	= 0;;
			m_dTop  = 0;
			m_dButtom  = 0;
		}
	
		public float m_dLeft;
		public float m_dRight;
		public float m_dTop;
		public float m_dButtom;
    };

	/**
	 * An inner class, but its members are compile-time constants, so they are read as
	 * enumNvGoalType.eNone with no instance, as NvGuideInfo does. Values 1 to 14 are the numbered
	 * pass points and 15 is the end point.
	 */
	public class enumNvGoalType
	{
		public static final int eNone       =  0;
		public static final int ePassPoint1 =  1;
		public static final int ePassPoint2 =  2;
		public static final int ePassPoint3 =  3;
		public static final int ePassPoint4 =  4;
		public static final int ePassPoint5 =  5;
		public static final int ePassPoint6 =  6;
		public static final int ePassPoint7 =  7;
		public static final int ePassPoint8 =  8;
		public static final int ePassPoint9 =  9;
		public static final int ePassPoint10 =  10;
		public static final int ePassPoint11 = 11;
		public static final int ePassPoint12 = 12;
		public static final int ePassPoint13 = 13;
		public static final int ePassPoint14 = 14;
		public static final int eEndPoint    = 15;
	};
	
	public class enumNvTurnTipType
	{
		public static final int eNone               = 0;
		/**
		 * Crossing codes run from 721 to 728, and each roundabout code is the crossing code with
		 * the same suffix plus 1000. For example, eRoundabout_Left is 1721 and 1721 % 1000 gives
		 * 721, which is eCrossing_Left.
		 */
		public static final int eCrossing_Left      =721;
		public static final int eCrossing_Right     =722;
		public static final int eCrossing_Left_Front=723;
		public static final int eCrossing_Right_Front=724;
		public static final int eCrossing_Left_Back =725;
		public static final int eCrossing_Right_Back=726;
		public static final int eCrossing_Straight  =727;
		public static final int eCrossing_U_Turn    =728;
		public static final int eRoundabout_Left      =1721;
		public static final int eRoundabout_Right     =1722;
		public static final int eRoundabout_Left_Front=1723;
		public static final int eRoundabout_Right_Front=1724;
		public static final int eRoundabout_Left_Back =1725;
		public static final int eRoundabout_Right_Back=1726;
		public static final int eRoundabout_Straight  =1727;
		public static final int eRoundabout_U_Turn    =1728;
	};

	public class enumMapDisplayMode
	{
		/**
		 * Codes 0 to 3 for the int argument and result of TestSetMapDisplayMode and
		 * TestGetMapDisplayMode.
		 */
		public static final int eNone=0;
		public static final int eNorthUp=1;
		public static final int eCarUp=2;
		public static final int eLookDown=3;
	};

	public class enumNvFreewayTipType
	{
		/**
		 * Codes stored in NvGuideInfo.m_arrFreewayTipType.
		 */
		public static final int eNone=0;
		public static final int eService=1;
		public static final int eExit=2;
	};
	
	/**
	 * Guidance record for GetNaviGuideInfo; that call returns only a boolean, so any guidance it
	 * gives must arrive through these public fields.
	 */
	public static class NvGuideInfo
	{
	    public int			 m_nTurnTipType;
	    public int			 m_nDistToTurn;
	    
	    public float			 m_dCurDirection;
	    public float			 m_dCurVelocity;
	    public String		m_strCurRoadName;
	    public String       m_strNextRoadName;				
	    
	    public int			 m_nGoalType;			// see enumNvGoalType
	    public int			 m_nDistToGoal;
	    public int			 m_nTimeToGoal;

	    /**
	     * Starts at 0 while the three freeway-tip arrays always have length 3, so the count is
	     * kept separately from the array length.
	     */
	    public int			 m_nCountFreewayTip;
	    public int 			 m_arrFreewayTipType[];	// see enumNvFreewayTipType
	    public int 			 m_arrDistToFreewayTip[];
	    public String       m_arrFreewayTipName[];
	    
	    public NvGuideInfo()
	    {
	        // Fixes all three freeway-tip arrays at three slots; changing the limit means changing
	        // this one local.
	        int nMaxCountFreewayTip = 3;
	        m_nTurnTipType	    = 0;
	        m_nDistToTurn	    = 0;
	        m_dCurDirection	= 0.0f;
	        m_dCurVelocity	= 0.0f;
	        m_strCurRoadName  = "";
	        m_strNextRoadName     = "";
	        
	        m_nGoalType	    = enumNvGoalType.eNone;
	        m_nDistToGoal		= 0;
	        m_nTimeToGoal		= 0;
	        
	        m_nCountFreewayTip = 0;
        	m_arrFreewayTipType = new int[nMaxCountFreewayTip];
	        m_arrDistToFreewayTip  = new int[nMaxCountFreewayTip];
	        m_arrFreewayTipName   = new String[nMaxCountFreewayTip];
	        // Fills every slot, so no element of the three arrays is null: the type is eExit (2),
	        // the distance 0 and the name an empty string.
	        for(int i = 0; i < nMaxCountFreewayTip; ++i)
	        {
	    		m_arrFreewayTipType[i] =  enumNvFreewayTipType.eExit;
	    		m_arrDistToFreewayTip[i] = 0;
	    		m_arrFreewayTipName[i] = "";
	        }
	    }
	}
	
	public static native boolean InitBundleClass(Bundle extras);
	/**
	 * Polyline and polygon points are passed as flat int arrays with the colour as four separate
	 * ints; only OpenglPolylineByGps takes float coordinates, and the dash pattern is another int
	 * array.
	 */
	public static native void OpenglDishLine(int[] mapLine, int r, int g, int b, int a, int width, int[] dash);
	public static native void OpenglPolyline(int[] mapLine, int r, int g, int b, int a, int width);
	public static native void OpenglPolylineByGps(float[] mapLine, int r, int g, int b, int a, int width);
	public static native void OpenglPolygon(int[] mapPolygon, int r, int g, int b, int a);
	/**
	 * The Draw shape variants take a line size, while the Fill variants take none; all of them end
	 * with a mapType int.
	 */
	public static native void OpenglDrawEllipse(int x, int y, int width, int height, int angle, int r, int g, int b, int a, int linesize, int mapType);
	public static native void OpenglDrawRound(int x, int y, int width, int height, int r, int g, int b, int a, int linesize, int mapType);
	public static native void OpenglFillEllipse(int x, int y, int width, int height, int angle, int r, int g, int b, int a, int mapType);
	public static native void OpenglFillRound(int x, int y, int width, int height, int r, int g, int b, int a, int mapType);
	public static native int GetMapTypeCnt(String[] strMapType);
	public static native int GetLayersShow(int showindex,int maptype);
	public static native int SetLayersShow(int showindex,int maptype,int col);
	/**
	 * The long returned here is the value given as the texture argument to DrawTexture and
	 * ReleaseTexture.
	 */
	public static native long CreateTexture(Bitmap bitmap);
	public static native void DrawTexture(long texture, int X, int Y, int Width,int Height, float Transparent);
	public static native void ReleaseTexture(long texture);
	public static native boolean GetNaviGuideInfo(NvGuideInfo info);
	public static native boolean GetMatchPoint(NvGPSPoint point);
	/**
	 * Gets raw map bytes along with an x/y pair, an index and a tag; its only result is an int.
	 */
	public static native int CombineMapTitle(byte[] byMapData , int x , int y , int nIndex , int nTag);
	public static native int CombineDownloadData(int nType, byte[] byData);
}
