/*
 * Holds debug switches that are all compile-time false constants; changing one needs the callers
 * rebuilt, because Java inlines such constants into the code that reads them.
 */
package com.fenvalio.maps;

public class MapLog 
{
	public static final boolean mDebug = false;
	public static final boolean mGpsDebug = false;
	public static final boolean mLogDebug = false;
	public static final boolean mOverlayDebug = false;
	public static final boolean mDownFileDebug = false;
	public static final boolean mOnlyRouteDebug = false;
	
	public static final boolean mTouchDebug = false;
	public static final boolean mOfflineDebug = false;
	public static final boolean mRenderDebug = false;
	public static final boolean mNaviDebug = false;
	public static final boolean mShareDebug = false;
}
