/*
 * Builds search requests, sends them as GET calls and returns the raw response text. searchRequest
 * picks one of three JSON bodies: a bus transfer body for REQUEST_BUS_ROUTE, a uuid-only line body
 * when mUuid is non-empty, or a keyword query body. The body is URL-encoded into the postStr
 * parameter, and the key from LoadServicesURL goes into tk. With a MapView, getBoundAndScale can
 * fill mMapbound and mScale first, and packageJson reads the device location from the map's
 * overlays; without one, the bound is left as the caller set it and the position is 0,0.
 */
package com.fenvalio.engine.PoiSearch;

import com.fenvalio.android.core.LoadServicesURL;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MyLocationOverlay;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.maps.Utils.NetworkUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest 
{
	private final int TIME_OUT_CONNECTION = 20000;
	private final int TIME_OUT_LONG = 20000;
	
	static public final int REQUEST_POI = 1;
	static public final int REQUEST_SINGLE_LINE = 2;
	static public final int REQUEST_BUS_ROUTE = 3;
	static public final int REQUEST_STATION= 4;
	static public final int SEARCHNEARBY = 3;
	
	/**
	 * Null when the no-argument constructor is used, which turns off the viewport and location
	 * lookups.
	 */
	private MapView mMapView;
	
	public SearchRequest()
	{
	}
	public SearchRequest(MapView mapView)
	{
		mMapView = mapView;
	}

	/**
	 * Writes the visible viewport into param as "minX,minY,maxX,maxY" in degrees. Pixel (0,0) is
	 * the top-left corner, so it gives the minimum longitude and maximum latitude, and the
	 * bottom-right pixel gives the opposite pair. E6 values are divided by 1E6, so 116400000
	 * becomes 116.4. The zoom level goes into mScale. Does nothing without a MapView.
	 */
	public void getBoundAndScale(SearchParam param)
	{
		if(mMapView != null)
		{
			GeoPoint geoPoint1 = mMapView.getProjection().fromPixels(0, 0);
			GeoPoint geoPoint2 = mMapView.getProjection().fromPixels(mMapView.getWidth(),mMapView.getHeight());
			double minX = geoPoint1.getLongitudeE6()/1E6;
			double maxY = geoPoint1.getLatitudeE6()/1E6;
			double maxX = geoPoint2.getLongitudeE6()/1E6;
			double minY = geoPoint2.getLatitudeE6()/1E6;
			param.mMapbound = String.valueOf(minX)+","+String.valueOf(minY)+","+String.valueOf(maxX)+","+String.valueOf(maxY);
			param.mScale = String.valueOf(mMapView.getZoomLevel());
		}
	}
	
	/**
	 * Body for a line lookup; only the uuid field is sent.
	 */
	private String packagelineJson(SearchParam params)
	{
		JSONObject objSearch = new JSONObject();
		
		try 
		{
			objSearch.put("uuid", params.mUuid);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		return objSearch.toString();
	}
	
	/**
	 * Body for a keyword query; fields are copied straight from the parameters, with extras added
	 * only for nearby searches and a non-empty admin code.
	 */
	private String packageJson(SearchParam parems)
	{
	    JSONObject objSearch = new JSONObject();
		
		try 
		{
			objSearch.put("keyWord", parems.mStrSeachName);
			objSearch.put("mapBound", parems.mMapbound);
			objSearch.put("queryType", parems.mQuerytype);
			objSearch.put("level", parems.mScale);
			objSearch.put("start", parems.mStartNum);
			objSearch.put("count", parems.mCount);
			// mQuerytype must hold an integer. Its default "" makes parseInt throw
			// NumberFormatException, which is not caught here. When the value equals SEARCHNEARBY
			// (3), the radius and the centre point are added.
			if(Integer.parseInt(parems.mQuerytype) == SearchRequest.SEARCHNEARBY)
			{
				objSearch.put("queryRadius", parems.mDistance);
				objSearch.put("pointLonlat", parems.mPointLonlat);
			}
			
			//add the city
			if(parems.mAdminCode != null && !parems.mAdminCode.equals(""))
			{
				objSearch.put("specifyAdminCode", parems.mAdminCode);
			}
			
			// Stays 0,0 unless a MyLocationOverlay with a known fix is found, so positionLonlat is
			// "0.0,0.0" by default.
			GeoPoint point = new GeoPoint(0, 0);
			if(mMapView != null)
			{
				// Only the first MyLocationOverlay in the list is used; the loop breaks on it even
				// if it has no location.
				for(int i = 0; i< mMapView.getOverlays().size(); i++)
				{
					Overlay lay = mMapView.getOverlays().get(i);
					if(lay instanceof MyLocationOverlay)
					{
						point = ((MyLocationOverlay)lay).getMyLocation();
						if(point == null)
						{
							point = new GeoPoint(0, 0);
						}
						break;
					}
				}
			}
			String str = String.valueOf(point.getLongitudeE6()/1E6);
			str = str + ",";
			str = str + point.getLatitudeE6()/1E6;
			objSearch.put("positionLonlat", str);
			objSearch.put("queryTerminal", parems.mQueryTerminal);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return objSearch.toString();
	}

	/**
	 * Both positions must be non-null. Each is encoded as "lon,lat|" in degrees, for example
	 * "116.4,39.9|", and is sent with mLineType.
	 */
	private String packageBusJson(SearchParam param)
	{
		JSONObject objSearch = new JSONObject();
		try 
		{
			String startPosition,endPosition;
			double startX = param.mStartPosition.getLongitudeE6()/1E6;
			double startY = param.mStartPosition.getLatitudeE6()/1E6;
			double endX = param.mEndPosition.getLongitudeE6()/1E6;
			double endY = param.mEndPosition.getLatitudeE6()/1E6;
			startPosition = String.valueOf(startX)+",";
			startPosition += String.valueOf(startY);
			startPosition += "|";
			endPosition = String.valueOf(endX)+",";
			endPosition += String.valueOf(endY);
			endPosition += "|";
			objSearch.put("startposition", startPosition);
			objSearch.put("endposition", endPosition);
			objSearch.put("linetype", param.mLineType);
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return objSearch.toString();
	}
	
	/**
	 * Returns the response body, or null when no search service URL is configured or the send
	 * fails; I/O errors propagate as IOException. strErr and strSessionId are filled by the send
	 * call but are not returned.
	 */
	public String searchRequest(SearchParam condition, int requestType) throws ClientProtocolException, IOException, JSONException
	{
		StringBuffer strErr = new StringBuffer();
		StringBuffer strResponse = new StringBuffer();
		StringBuffer strSessionId = new StringBuffer();
		String strJson;//请求的json串
		String strUrl = LoadServicesURL.getSearchService();//请求的地址
		
		// This check runs for every request type, including bus routes, which then use their own
		// fixed address.
		if(strUrl == null || strUrl.equals(""))
		{
			return null;
		}
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NetworkUtil.HttpConfig config = new NetworkUtil.HttpConfig();
		config.isFullUrl = true;
		if(requestType == REQUEST_BUS_ROUTE)
		{
			strJson = packageBusJson(condition);
			config.strUrl = "http://api.tianditu.gov.cn/transit?";
			config.strUrl = config.strUrl + "type=busline";
		}
		else
		{
			config.strUrl = LoadServicesURL.getSearchService() + "?";
			// A non-empty uuid takes precedence over the keyword fields: the line body is sent
			// instead of the query body.
			if(condition.mUuid != null && !condition.mUuid.equals(""))
			{
				strJson = packagelineJson(condition);
				config.strUrl = config.strUrl + "type=busline";
			}
			else
			{
				strJson = packageJson(condition);
				config.strUrl = config.strUrl + "type=query";
			}
		}	
		
		String strResult ;
		
		//加token
		config.strUrl = config.strUrl + String.format("&postStr=%s&tk=%s",URLEncoder.encode(strJson, "UTF-8"),LoadServicesURL.getKey());
		//连接并得到结果
		if(NetworkUtil.SendToServer_Get_Thread(config, strResponse, strSessionId, strErr) == false)
		{
			return null;
		}
		strResult = strResponse.toString();
		
		return strResult;
	}
}
