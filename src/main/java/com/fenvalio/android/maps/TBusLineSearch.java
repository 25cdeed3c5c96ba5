/*
 * Runs transit line searches on a background thread and delivers the parsed results to a listener
 * on the thread that created this object. Each search call drops the previous worker, builds a
 * SearchParam and starts a thread. That thread calls searchRequest, turns the text into
 * TBusLineInfo objects through unPackage, and posts a message with the error code, the list and a
 * search id. The handler delivers only a message whose id matches mSearchId, so only the newest
 * search reaches the listener.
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

public class TBusLineSearch {

	private static final int ST_SEARCH_BUSLINE = 8; // 公交线路检索类型
	private static final int MESSAGE_GET_BUS_RESULT	= 1; // 消息处理
	public static final int SRT_BUSLINE         	= 5; // 检索服务返回类型
	/**
	 * mStartNum stays 0 in this class, so every request passes start 0 and count 300.
	 */
	private static int mMaxResultCnt = 300;
	
	private OnBusLineResultListener mResultListener = null;
	private ArrayList<TBusLineInfo> mResult         = null;
	private Thread                  mBusThread      = null;
	private TBusLineInfo            mLineInfo       = null;
	private SearchRequest           mPackage        = null;
	private MapView                 mMapView;
	private int                     mStartNum       = 0;
	private int                     mError          = 0;
	/**
	 * Incremented for each started search; a worker's message whose id no longer matches this is
	 * dropped.
	 */
	private int                     mSearchId       = 0;
			
	
	/**
	 * 公交查询结果接口
	 *
	 */
	public interface OnBusLineResultListener{
		/**
		 * onBusLineResult<br>
		 * 当发起查询公交查询后会自动调用该方法返回异步处理结果
		 * @param arrLineInfo	公交信息，参见{@link TBusLineInfo}
		 * @param errCode		错误码
		 * <br><b>NOTE:</b><br>
		 * <b>errCode==0</b>表示检索成功，
		 * <b>errCode!=0</b>表示检索失败
		 *
		 */
		public void onBusLineResult(ArrayList<TBusLineInfo> arrLineInfo, int errCode);
	}
	
	public TBusLineSearch(OnBusLineResultListener listener, MapView mapview){
		mResultListener = listener;
		mPackage = new SearchRequest(mapview);
		mMapView = mapview;
	}

	// 保留			
	public void search(int uuid){	
		// Only interrupts the old thread; if it is already blocked in the request it can still
		// finish, but the handler drops its result.
		cancelSearch();
		// Setting mUuid is what routes the response to the single-line parser in unPackage.
		SearchParam param 	= new SearchParam();
		param.mUuid 		= String.valueOf(uuid);
		param.mStartNum 	= mStartNum;
		param.mCount 		= mMaxResultCnt;
		StartBusThread(param);
	}
	
	//检索公交
	public void search(String strKey){
		cancelSearch();
		SearchParam param 		= new SearchParam();
		param.mStrSeachName 	= strKey;
		param.mAdminCode		= "";
		param.mQuerytype 		= "8";
		param.mStartNum 		= mStartNum;
		param.mCount 			= mMaxResultCnt;
		mPackage.getBoundAndScale(param);
		StartBusThread(param);
	}
	
	private void cancelSearch(){
		if(mBusThread != null){
			mBusThread.interrupt();
			mBusThread = null;
		}
	}
	
	/**
	 * Always returns 0. The message carries error 0 on success, -12 for a protocol error, -51 for
	 * an I/O error and -11 for a JSON error, with a null list whenever the code is non-zero.
	 */
	private int StartBusThread(final SearchParam params){
		mError = 0;
		// Captured as a final copy so the handler can tell this thread's result from a newer
		// search's.
		final int searchId = ++mSearchId;
		mBusThread = new Thread(){
			public void run(){
				ArrayList<TBusLineInfo> result = null;
				int error = 0;
				try {
					String strBuf = mPackage.searchRequest(params, 2);
					result = unPackage(params, strBuf);
				} catch (ClientProtocolException e) {
					result = null;
					error = -12;
					e.printStackTrace();
				} catch (IOException e) {
					result = null;
					error = -51;
					e.printStackTrace();
				} catch (JSONException e){
					result = null;
					error  = -11;
					e.printStackTrace();
				}
				Message msg = mHandle.obtainMessage();
				msg.what = MESSAGE_GET_BUS_RESULT;
				msg.arg1 = error;
				msg.arg2 = searchId;
				msg.obj = result;
				mHandle.sendMessage(msg);
			}
		};
		mBusThread.start();
		return 0;
	}
	
	/**
	 * Built with the no-argument constructor, so it binds to the Looper of the thread that
	 * constructs this object; that thread must have one, and the listener runs on it.
	 */
	private Handler mHandle = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			case MESSAGE_GET_BUS_RESULT :
				if(msg.arg2 != mSearchId){
					break;
				}
				mResult = (ArrayList<TBusLineInfo>) msg.obj;
				mError = msg.arg1;
				mResultListener.onBusLineResult(mResult, mError);
				break;
			default: 
				break;
			}
		}
	};
	
	/**
	 * A non-empty uuid always yields a one-element list, even when the text could not be parsed.
	 * Otherwise unPackageJson fills arrBus and its return value is ignored, so no hits or a wrong
	 * result type give the listener an empty list, not null.
	 */
	private ArrayList<TBusLineInfo> unPackage(SearchParam param, String strBuf){
		ArrayList<TBusLineInfo> arrBus = new ArrayList<TBusLineInfo>(); //公交详细数组
		if(param.mUuid != null && !param.mUuid.equals("")){
			unPackageSingleLine(strBuf, arrBus, param.mUuid);
		}else{
			unPackageJson(strBuf, arrBus); //解析json串，根据检索类型
		}
		return arrBus;
	}

	private ArrayList<TBusLineInfo> unPackageJson(String strSearch, ArrayList<TBusLineInfo> arrBus){
		JSONObject jAllInfo	= null;
		if (strSearch == null 
				|| strSearch.equals("null") 
				|| strSearch.equals("")) {
			return null;
		}else{
			try {
				jAllInfo = new JSONObject(strSearch);
			} catch (JSONException e1) {
				e1.printStackTrace();
				return null;
			}
		}

		int count = 0;
		try {
			// A missing or non-numeric count is treated as 0, which ends parsing with nothing
			// added.
			count = Integer.parseInt(jAllInfo.getString("count"));
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}	
		
		if(count == 0){
			return null;
		}
	
		int type = 0;
		try {
			String resulttype = jAllInfo.getString("resultType");
			type = Integer.parseInt(resulttype);
		} catch (JSONException e1) {
			// -51 only ensures the type cannot equal SRT_BUSLINE; a "resultType" of "5" leads to
			// unPackageLine.
			type = -51;
			e1.printStackTrace();
		}	
		
		if (type == TBusLineSearch.SRT_BUSLINE) {
			unPackageLine(jAllInfo, arrBus);// 获取公交详细数据
			return arrBus;
		}
		return null;
	}
		
	//单条线路查询
	private void unPackageSingleLine(String strSearch,  ArrayList<TBusLineInfo> arrBus, String uuid){
		mLineInfo = new TBusLineInfo();
		mLineInfo.parseSingleLine(strSearch, uuid);
		arrBus.add(mLineInfo);
	}

	//解析线路列表
	private void unPackageLine(JSONObject jAllInfo, ArrayList<TBusLineInfo> arrBusNav){
		JSONArray jArr = null;
		try {
			jArr = jAllInfo.getJSONArray("lineData");
		} catch (JSONException e) {
			return;
		}
		int count = jArr.length();
		// Only entries whose poiType parses to 103 become lines, with just name and id filled;
		// unreadable types fall to -1 and are skipped.
		for(int i = 0; i < count; i++){
			JSONObject jObj = null;
			try {
				jObj = jArr.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			int poitype = -1;
			try {
				poitype = Integer.parseInt(jObj.getString("poiType"));
			} catch (NumberFormatException e) {
				poitype = -1;
				e.printStackTrace();
			} catch (JSONException e) {
				poitype = -1;
				e.printStackTrace();
			}
			if(poitype == 103){//公交
				TBusLineInfo mLine = new TBusLineInfo();
				try {
					mLine.setName(jObj.getString("name"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					mLine.setId(jObj.getString("uuid"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					mLine.setStationCount(Integer.parseInt(jObj.getString("stationNum")));
				} catch (NumberFormatException e) {
					mLine.setStationCount(-1);
					e.printStackTrace();
				} catch (JSONException e) {
					mLine.setStationCount(-1);
					e.printStackTrace();
				}
				arrBusNav.add(mLine);
			}
		}
	}
	
}
