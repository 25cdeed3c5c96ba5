/*
 * Plain holder of the search inputs that SearchRequest reads to build its JSON bodies; strings
 * default to empty except mUuid and mScale, and both positions start null.
 */
package com.fenvalio.engine.PoiSearch;

import com.fenvalio.android.maps.GeoPoint;

public class SearchParam {
    public String mQuerytype = "";
    public String mDistance = "";
    public String mPointLonlat = "";
    public String mAdminCode = "";
    public String mMapbound = "";
    public String mUuid = null;
    public String mScale;
    public int mStartNum = 0;
    public int mCount = 0;
    /**
     * Default for mQueryTerminal, which is sent as queryTerminal in the keyword query body.
     */
    private static final String QUERY_TERMINAL_ANDROID = "11100";
    public String mQueryTerminal = QUERY_TERMINAL_ANDROID;
    public GeoPoint mStartPosition = null;
    public GeoPoint mEndPosition = null;
    public int mLineType = 0;
    public String mStrSeachName = "";
}
