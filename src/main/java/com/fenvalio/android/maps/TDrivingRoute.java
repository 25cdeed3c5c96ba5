/*
 * Requests a driving route from a URL-based service on a worker thread and hands the parsed result
 * to a listener on the thread that built the object. startRoute checks its inputs and stores the
 * route type. It then builds a URL whose postStr parameter is a JSON object of origin,
 * destination, via points and style, and starts a thread that fetches and parses the reply. The
 * listener always receives a result object, with the error code passed in arg2.
 */
package com.fenvalio.android.maps;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvalio.android.core.LoadServicesURL;
import com.fenvalio.maps.Utils.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class TDrivingRoute {
	/**
	 * 线路类型：0-最快捷 1-最短距离 2-不走高速
	 */
	public static final int DRIVING_TYPE_FASTEST = 0;
	
	public static final int DRIVING_TYPE_SHORTEST = 1;
	
	public static final int DRIVING_TYPE_NOHIGHWAY = 2;
	
	public interface OnDrivingResultListener{
		public void onDrivingResult(TDrivingRouteResult result, int error);
	}	
	
	private OnDrivingResultListener mOnResult = null;
	private int mRouteType = DRIVING_TYPE_FASTEST;
	private Handler mMsgHandler = null;
	
	public TDrivingRoute(OnDrivingResultListener onResult){
		mOnResult = onResult;
		// Created in the constructor, so it uses that thread's Looper and listener calls run
		// there.
		mMsgHandler = new Handler(){
			
				@Override
				public void handleMessage(Message msg) {
					if(mOnResult != null){
						mOnResult.onDrivingResult((TDrivingRouteResult)msg.obj, msg.arg2);
					}
				}
		};
	}
	
	public boolean startRoute(GeoPoint start,GeoPoint end, ArrayList<GeoPoint> avePoints, final int type){
		// Returns false without starting a thread if either endpoint is null or type is not one of
		// the three route types.
		if((start == null) || (end == null)){
			return false;
		}
		switch(type){
		case DRIVING_TYPE_FASTEST:
		case DRIVING_TYPE_SHORTEST:
		case DRIVING_TYPE_NOHIGHWAY:
			break;
		default:
			return false;
		}
		// Stored before formatURL runs, because formatURL writes it as the style field.
		mRouteType = type;
		
		final String reqURL = formatURL(start, end, avePoints);
		Thread searchThread = new Thread(){
			@Override
			public void run() {
				TDrivingRouteResult result = new TDrivingRouteResult();
				result.setType(type);
				// The result goes to the listener even when errCode reports a failure, holding
				// whatever the parser filled in.
				int errCode = requestUrl(reqURL, result);
				Message msg = mMsgHandler.obtainMessage();
				msg.arg2 = errCode;
				msg.obj = result;
				mMsgHandler.sendMessage(msg);
			}
		};
		searchThread.start();
		return true;
	}
	
	private int requestUrl(final String url, TDrivingRouteResult result) {
		// 获取服务时返回的错误信息
		StringBuffer strErr = new StringBuffer();
		StringBuffer strSessionId = new StringBuffer();
		StringBuffer strResponse = new StringBuffer();
		
		NetworkUtil.HttpConfig config = new NetworkUtil.HttpConfig();
		config.isFullUrl = true;
		config.strUrl = url;
		
		Log.i("drive", url);
		// A failed send or a parser exception becomes -1; otherwise the parser's own return value
		// is the code.
		if (!NetworkUtil.SendToServer_Get_Thread(config, strResponse,strSessionId, strErr)) {
			return -1;
		}else {
			//进行解析请求结果
			try {
				return result.parser(strResponse.toString());
			}
			catch (Exception e) {
				return -1;
			}
		}
	}
	
	private String formatURL(GeoPoint start,GeoPoint end, ArrayList<GeoPoint> avePoints ){
		String url = LoadServicesURL.getDrivingService() + LoadServicesURL.getKeyPara() + "&";
		String mid = "";
		
		if(avePoints != null){
			int max = 4;//最多允许传入4个途径点
			// At most 4 via points are used. Each adds its coordinates plus ",2;", and the last
			// ';' is trimmed, so two points give "p1,2;p2,2".
			for(int i = 0; (i < avePoints.size()) && (i < max); i++){
				mid += avePoints.get(i).toDoubleString() + ",2;";
			}
		}
		if(mid.length() > 0){
			mid = mid.substring(0, mid.length() - 1);
		}
		// If building the JSON fails, the URL is returned without its postStr and type parameters.
		try {
			JSONObject json = new JSONObject();
			json.put("orig", start.toDoubleString());
			json.put("dest", end.toDoubleString());
			if(mid.length() > 0){
				json.put("mid", mid);
			}
			json.put("style", mRouteType);
			
			url += "postStr=" + json.toString();
			url += "&type=search";
		} catch (Exception e) {
		}
		
		return url;
	}
}
