/*
 * Reverse-geocodes a GeoPoint over HTTP. search starts a worker thread that packs the point into a
 * JSON query and sends it as a GET. The thread then unpacks the JSON reply into a TGeoAddress and
 * posts the address and an error code back to the listener through a Handler. The Handler is
 * created together with this object, so callbacks run on the looper of the constructing thread,
 * which therefore needs a Looper. The listener receives a TGeoAddress even on failure, with
 * errCode -1 and default fields.
 */
package com.fenvalio.android.maps;

import android.os.Handler;

import com.fenvalio.android.core.LoadServicesURL;
import com.fenvalio.maps.Utils.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TGeoDecode {

	public interface OnGeoResultListener {
		public void onGeoDecodeResult(TGeoAddress GeoAddress, int errCode);
	}

	private OnGeoResultListener mListener = null;

    private Handler mHandler = new Handler();

	private final static String mAppKey = "YOUR_APP_KEY";

	private static final int TIME_OUT_LONG = 10000; // 超时时间
	private static final int TIME_OUT_CONNECTION = 10 * 1000;

	public TGeoDecode(OnGeoResultListener onResult) {
		mListener = onResult;
	}

	/**
	 * Converts E6 integers back to degrees, e.g. latitude 39250000 becomes 39.25. Returns null
	 * only if JSONObject.put throws.
	 */
	private String packageJson(GeoPoint geoPoint) {
		JSONObject objSearch = new JSONObject();
		try {
			objSearch.put("lon", (double) geoPoint.getLongitudeE6() / 1e6);
			objSearch.put("lat", (double) geoPoint.getLatitudeE6() / 1e6);
			objSearch.put("appkey", mAppKey);
			objSearch.put("ver", 1);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return objSearch.toString();
	}

	private TGeoAddress unPackageJson(String info) throws JSONException {

		TGeoAddress geocode = new TGeoAddress();
		JSONObject jAllInfo = new JSONObject(info);

		// "status" is read as a string and parsed, and a non-numeric value returns null just like
		// a non-zero status. Any key missing further down makes getString, getInt or getJSONObject
		// throw JSONException, which searchGeocode turns into -1.
		int status = -1;
		try {
			status = Integer.parseInt(jAllInfo.getString("status"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return null;
		}

		if (status != 0)
			return null;

		JSONObject resObj = jAllInfo.getJSONObject("result");

		// 获得地址全名称
		geocode.setFullName(resObj.getString("formatted_address"));

		// 获得地址组件
		JSONObject compObj = resObj.getJSONObject("addressComponent");

		// 周围POI名
		geocode.setPoiName(compObj.getString("poi"));
		// 查询点和POI距离
		geocode.setPoiDistance(compObj.getInt("poi_distance"));
		geocode.setPoiDirection(compObj.getString("poi_position"));

		// 周边道路名称
		geocode.setRoadName(compObj.getString("road"));
		// 查询点和道路距离
		geocode.setRoadDistance(compObj.getInt("road_distance"));

		// 获得地址所在的城市
		geocode.setCity(compObj.getString("city"));
		// 地址描述
		geocode.setAddress(compObj.getString("address"));
		// 查询点和地址的距离
		geocode.setAddrDistance(compObj.getInt("address_distance"));
		geocode.setAddrDirection(compObj.getString("address_position"));
		return geocode;
	}

	/**
	 * Fills geoAddr in place. Returns -1 on network or parse failure, and also when the status
	 * is non-zero.
	 */
	private int searchGeocode(GeoPoint geoPoint, TGeoAddress geoAddr) {
		StringBuffer strErr = new StringBuffer();
		StringBuffer strResponse = new StringBuffer();
		StringBuffer strSessionId = new StringBuffer();

		// 打包成JSON数据。
		String strJson = packageJson(geoPoint);

		// 调用发送数据接口
		NetworkUtil.HttpConfig config = new NetworkUtil.HttpConfig();
		config.isFullUrl = true;
		// The packed JSON goes into the postStr query parameter, and the service key comes from
		// LoadServicesURL.
		config.strUrl = String.format("http://api.tianditu.gov.cn/geocoder?postStr=%s&type=%s&tk=%s", strJson, "geocode", LoadServicesURL.getKey());
		if (!NetworkUtil.SendToServer_Get_Thread(config, strResponse, strSessionId, strErr)) {
			return -1;
		}

		try {
			TGeoAddress temp = unPackageJson(strResponse.toString());
			if (temp == null) {
				return -1;
			}
			if (temp != null) {
				// Copies field by field into the caller's object, because the address is handed
				// back through the parameter while the int carries only the status.
				geoAddr.setAddrDistance(temp.getAddrDistance());
				geoAddr.setAddress(temp.getAddress());
				geoAddr.setAddrDirection(temp.getAddrDirection());
				geoAddr.setCity(temp.getCity());
				geoAddr.setFullName(temp.getFullName());
				geoAddr.setPoiDistance(temp.getPoiDistance());
				geoAddr.setPoiName(temp.getPoiName());
				geoAddr.setPoiDirection(temp.getPoiDirection());
				geoAddr.setRoadDistance(temp.getRoadDistance());
				geoAddr.setRoadName(temp.getRoadName());
			}
		} catch (Exception e) {
			return -1;
		}
		return 0;
	}

	public void search(final GeoPoint geoPoint) {
	    // A null point starts no thread and never calls the listener.
	    if(geoPoint == null)
	        return;
	    
		new Thread(new Runnable() {
			@Override
			public void run() {

				final TGeoAddress geoAddress = new TGeoAddress();
				// Runs on the worker thread; only the listener call is posted back through
				// mHandler.
				final int errCode = searchGeocode(geoPoint, geoAddress);
				
				mHandler.post(new Runnable() {
		            @Override
		            public void run() {
		                if (mListener != null) {
	                        mListener.onGeoDecodeResult(geoAddress, errCode);
	                    }                
		            }                
		        });
			}
		}).start();
	}
}
