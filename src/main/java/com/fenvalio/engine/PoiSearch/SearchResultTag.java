/*
 * Holds search output: a POI list and a per-province city list, both starting empty.
 */
package com.fenvalio.engine.PoiSearch;

import com.fenvalio.android.maps.PoiInfo;
import com.fenvalio.android.maps.PoiSearch;

import java.util.ArrayList;

public class SearchResultTag
{
    public ArrayList<PoiInfo> mResult = new ArrayList<PoiInfo>();
    public ArrayList<PoiSearch.ProvinceInfo> mAllCityList = new ArrayList<PoiSearch.ProvinceInfo>();
}
