/*
 * Looks up one bus station by its id on a worker thread and reports it to a listener on the thread
 * that built the object. search stores the id, and startSearchThread captures it together with a
 * new search id. The worker requests type 4, parses the reply into a station with its passing
 * lines, and posts one message. The handler forwards only the reply of the latest search, so an
 * older search that finishes late is dropped.
 */
package com.fenvalio.android.maps;

import android.os.Handler;
import android.os.Message;

import com.fenvalio.engine.PoiSearch.SearchParam;
import com.fenvalio.engine.PoiSearch.SearchRequest;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TBusStationSearch {
	public interface OnStationResultListener{
		public void onStationResult(TBusStationInfo result, int error);
	}
	
	private static final int MESSAGE_GET_POI_RESULT = 1;	
	private OnStationResultListener mPoiSearchListener = null;
	private Thread mCurrentThread = null;
	private SearchRequest mPackage = null;
	private TBusStationInfo mInfo = null;
	/**
	 * Holds the last id given to search. Each worker reads its own captured copy, so a later
	 * search cannot change an earlier request.
	 */
	private String mUuid = null;
	private int mError = 0;
	private int mSearchId = 0;
	
	public TBusStationSearch(OnStationResultListener listener) {
		mPoiSearchListener = listener;	
		mPackage = new SearchRequest();
	}
	
	public void search(String uuid) {
		mUuid = uuid;
		startSearchThread();
	}
	
	/**
	 * Always returns true; the result arrives later through the listener.
	 */
	private boolean startSearchThread() {
		// mError is reset here and set again from the message when a reply is delivered.
		mError = 0;
		final int searchId = ++mSearchId;
		final String uuid = mUuid;
		mCurrentThread = new Thread() {
			public void run() {
				TBusStationInfo info = null;
				int error = 0;
				try{
					SearchParam params = new SearchParam();
					params.mUuid = uuid;
					String strBuf = mPackage.searchRequest(params, 4);
					// A null reply counts as a server connection failure, -12, with no station.
					if(strBuf == null){
						error = -12;
					}else
						info = unPackageStationByUUid(strBuf);
				}
				catch(ClientProtocolException e){
					error = -12;//链接服务器错误
					e.printStackTrace();
				}catch(IOException e){
					error = -51;
					e.printStackTrace();
				}catch(JSONException e){
					error = -11;//数据异常
					e.printStackTrace();
				}
				Message msg = mHandle.obtainMessage();
				msg.what = MESSAGE_GET_POI_RESULT;
				msg.arg1 = error;
				msg.arg2 = searchId;
				msg.obj = info;
				mHandle.sendMessage(msg);
			}
		};
		
		mCurrentThread.start();
		return true;
    }

	/**
	 * Malformed JSON returns null while error stays 0, so the listener can get a null station with
	 * code 0. A missing field leaves its value null, and a missing lonlat keeps "" so no point is
	 * set.
	 */
	private TBusStationInfo unPackageStationByUUid(String strSearch) {
		JSONObject jAllInfo = null;
		
		try {
			jAllInfo = new JSONObject(strSearch);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		
		TBusStationInfo station = new TBusStationInfo();
			
		//station lonlat
		String lonlat = "";
		try {
			lonlat = jAllInfo.getString("lonlat");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		// lonlat is "longitude,latitude" and is stored latitude first in millionths, so
		// "116.4,39.9" gives GeoPoint(39900000, 116400000). A part that is not a number is caught
		// and leaves no point.
		int index = lonlat.indexOf(",");
		if(index != -1) {
			try {
				double dx = Double.parseDouble(lonlat.substring(0, index));
				double dy = Double.parseDouble(lonlat.substring(index+1, lonlat.length()));
				GeoPoint point = new GeoPoint((int)(dy*1E6), (int)(dx*1E6));
				station.setPoint(point);
			} catch (NumberFormatException e2) {
				e2.printStackTrace();
			}
		}
		
		//station name
		try {
			station.setName(jAllInfo.getString("name"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		//station id
		try {
			station.setId(jAllInfo.getString("uuid"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		//line info
		JSONArray arr = null;
		try {
			arr = jAllInfo.getJSONArray("linedata");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		ArrayList<TBusLineInfo> lines = new ArrayList<TBusLineInfo>();
		// A missing linedata leaves arr null, so the loop does not run and the station has no
		// lines.
		for (int i=0; arr != null && i<arr.length(); i+= 1){
			TBusLineInfo info = new TBusLineInfo();
			
			JSONObject line = null;
			try {
				line = arr.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				info.setName(line.getString("name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				info.setId(line.getString("uuid"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lines.add(info);
		}
		// The lines are added to the list the constructor created, so the station's line list
		// object is kept.
		station.getBusLines().addAll(lines);
		return station;
	}
	
	/**
	 * Bound to the Looper of the thread that constructs this object, so listener calls run on that
	 * thread.
	 */
	private Handler mHandle = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MESSAGE_GET_POI_RESULT:
				// A reply of a search that a newer one replaced is dropped.
				if(msg.arg2 != mSearchId) break;
				mInfo = (TBusStationInfo) msg.obj;
				mError = msg.arg1;
				mPoiSearchListener.onStationResult(mInfo, mError);
				break;
			}
		}
	}; 
}
