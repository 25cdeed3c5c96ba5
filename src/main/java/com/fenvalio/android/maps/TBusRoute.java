/*
 * Runs a transit route search on a worker thread and hands the parsed routes to a listener on the
 * thread that built the object. startRoute packs the endpoints and type into a search parameter,
 * and the worker fetches the reply string and parses it under the mLines lock. The worker then
 * posts the outcome to mHandle, tagged with a search id. unPackageJson walks results, then lines,
 * then segments, then segment lines, and builds one transit line per JSON line, summing its totals
 * along the way. Parse status travels in mResultCode, and mLines is both the scratch list for each
 * results entry and the lock that keeps parses one at a time.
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

public class TBusRoute {
	public interface OnTransitResultListener{
		/**
		 * error comes from the request or the parse, and it is -23 whenever result is null.
		 */
		public void onTransitResult(TTransitResult result, int error);
	}
	
	/**最快捷**/
	public static final int BUS_TYPE_FASTEST = 0x1;
	/**少换乘**/
	public static final int BUS_TYPE_LESSCHANGE = 2;
	/**步行范围**/
	public static final int BUS_TYPE_LESSWALK = 4;
	/**不坐地铁**/
	public static final int BUS_TYPE_NOTSUBWAY = 8;
	
	/**步行路线类型**/ 
	public static final int BUS_SEGMENT_TYPE_WALK = 1;
	/**公交路线类型**/  
	public static final int BUS_SEGMENT_TYPE_BUS = 2;
	/**地铁路线类型**/  
	public static final int BUS_SEGMENT_TYPE_SUBWAY = 3;
	/**地铁步行路线类型**/  
	public static final int BUS_SEGMENT_TYPE_SUBWAY_WALK = 4;
	
	/**handler message**/
	private static final int MESSAGE_GET_BUS_RESULT = 1;
	/**
	 * A nonzero server resultCode n becomes BUS_RESULT_BASE - n, so a server code of 3 is reported
	 * as -23.
	 */
	private static final int BUS_RESULT_BASE = -20;
	
	private OnTransitResultListener mSearchResultListener = null;
	private ArrayList<TTransitLine> mLines = null;
	private SearchRequest mRequest = null;
	/**
	 * Holds the last result delivered to the listener; each reply replaces it.
	 */
	private TTransitResult mResult = null;
	private Thread mBusThread = null;
	/**
	 * Parse status set by unPackageJson: 0 is success, 3 is an empty or "null" reply, -51 is
	 * malformed JSON, and -20 - n is server error n.
	 */
	private int mResultCode = 0;
	/**
	 * Incremented on each search; only a reply that carries the current value reaches the
	 * listener.
	 */
	private int mSearchId = 0;
	
	/**
	 * mLines must exist before any search, because the worker locks on it and unPackageJson fills
	 * it.
	 */
	public TBusRoute(OnTransitResultListener listener) {
		mLines = new ArrayList<TTransitLine>();
		mSearchResultListener = listener;
		mRequest = new SearchRequest();
	}
	
	/**
	 * Each search's worker resets mResultCode to 0 before its parse, so an earlier failure does not
	 * cut short the next parse.
	 */
	public void startRoute(GeoPoint start, GeoPoint end,  int type) {
		SearchParam param = new SearchParam();
		param.mStartPosition = start;
		param.mEndPosition = end;
		param.mLineType = type;
		startBusThread(param);
	}
	
	/**
	 * 解析字符串
	 */
	final TTransitResult unPackageJson(String strSearch) {
		JSONObject searchResult = null;
		JSONArray results = null;
		TTransitSegmentInfo segmentStruct = null;
		TTransitSegmentLine segmentlineStruct = null;
		TTransitLine linestruct = null;

		int totalTime = 0;
		float m_totalDistance = 0;//当前线路总公里数
		int count = 0;
		
		// An empty reply or the literal text null sets code 3 and yields no result.
		if(strSearch.equals("") || strSearch.equals("null")) {
			mResultCode = 3;
			return null;
		}
		
		TTransitResult lineresult = new TTransitResult();
		lineresult.setResult(strSearch);
		
		// mLines is scratch shared across calls; it is cleared here and again after each results
		// entry, so lines from one entry are never added twice.
		if(mLines != null) {
			mLines.clear();
		}
		
		try {
			searchResult = new JSONObject(strSearch);
		} catch (JSONException e2) {
			mResultCode = -51;//Json解析数据出错
			e2.printStackTrace();
			return null;
		}
		
		try {
			// resultCode arrives as a string. A non-numeric value counts as malformed JSON (-51),
			// while a missing key leaves the code unchanged and parsing goes on.
			int errorCode = Integer.parseInt(searchResult.getString("resultCode"));
			if(errorCode != 0){
				mResultCode = BUS_RESULT_BASE - errorCode;
			}
		} catch (NumberFormatException e) {
			mResultCode = -51;//Json解析数据出错
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
		// Any code set so far ends the parse with a null result, which the handler reports as -23.
		if(mResultCode != 0)
			return null;

		try{
			lineresult.setHasSubway(searchResult.getBoolean("hasSubway"));
		}catch(JSONException e){
			lineresult.setHasSubway(false);
			e.printStackTrace();
		}
		//region: results
		try {
			results = searchResult.getJSONArray("results");
		} catch (JSONException e1) {
			mResultCode = -51;//Json解析数据出错
			e1.printStackTrace();
			return null;
		}
		
		// Every results entry adds its lines to the one shared result, so all entries end up in
		// one flat list of transit lines.
		for(int i=0; i<results.length(); i=i+1) {
			//region: results[i]
			JSONObject result = null;
			try {
				result = results.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			
			try{
				// Each entry overwrites the result type, so the last entry's lineType wins, and a
				// missing lineType sets -1.
				lineresult.setType(result.getInt("lineType"));
			}catch(JSONException e){
				lineresult.setType(-1);
				e.printStackTrace();
			}

			//region: lines
			JSONArray lines = null;
			try {
				lines = result.getJSONArray("lines");
			} catch (JSONException e1) {
				e1.printStackTrace();
				// An entry without a lines array adds no lines, though its lineType has already
				// been applied.
				continue;
			}
			int linesLength = lines.length();
			for(int j=0; j<linesLength; j++) {
				// The totals restart for each line, because the segment loop below accumulates
				// them per line.
				totalTime = 0;
				m_totalDistance = 0;
				count = 0;
				linestruct = new TTransitLine();
				JSONObject line = null;
				try {
					line = lines.getJSONObject(j);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				
				//line name
				try {
					String opLineName;
					opLineName = line.getString("lineName");
					linestruct.setName(opLineName);
					} catch (JSONException e1) {
						e1.printStackTrace();
				}
				
				//region segments
				JSONArray segments = null;
				try {
					segments = line.getJSONArray("segments");
				} catch (JSONException e1) {
					e1.printStackTrace();
					// A line without a segments array is dropped, even though its name was already
					// read.
					continue;
				}
				
				int segmentsLength = segments.length();
				for(int k=0; k<segmentsLength; k++) {
					segmentStruct = new TTransitSegmentInfo();
					JSONObject segment = null;
					try {
						segment = segments.getJSONObject(k);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					
					//segment type
					try {
						segmentStruct.setType(segment.getInt("segmentType"));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					
					//segment station start
					JSONObject stationStart = null;
					try {
						stationStart = segment.getJSONObject("stationStart");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					try {
						// parseStation throws JSONException if name or uuid is missing; setStart
						// is then skipped and the segment keeps no start station.
						segmentStruct.setStart(parseStation(stationStart));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					
					//segment station end
					JSONObject stationEnd = null;
					try {
						stationEnd = segment.getJSONObject("stationEnd");
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
					try {
						segmentStruct.setEnd(parseStation(stationEnd));
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					
					// region segment line
					JSONArray segmentLines = null;
					try {
						segmentLines = segment.getJSONArray("segmentLine");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					int lineLength;
					lineLength = segmentLines.length();
					ArrayList<TTransitSegmentLine> segmentLineStructs;
					segmentLineStructs = new ArrayList<TTransitSegmentLine>();
					// Every segment line is parsed and kept, but only the first one feeds the line
					// totals below.
					for(int index=0; index<lineLength; index++) {
						segmentlineStruct = new TTransitSegmentLine();
						JSONObject segmentLine = null;
						try {
							segmentLine = segmentLines.getJSONObject(index);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						
						//segment line station count
						try {
							segmentlineStruct.setStationCount(segmentLine.getInt("segmentStationCount"));
						} catch (JSONException e1) {
							// Missing numbers default to 0, so they add nothing to the line
							// totals.
							segmentlineStruct.setStationCount(0);
							e1.printStackTrace();
						}
						
						//segment line segment time
						try {
							segmentlineStruct.setCostTime(segmentLine.getInt("segmentTime"));
						} catch (JSONException e1) {
							segmentlineStruct.setCostTime(0);
							e1.printStackTrace();
						}
						
						//segment line transfer time
						try {
							segmentlineStruct.setTransferTime(segmentLine.getInt("segmentTransferTime"));
						} catch (JSONException e1) {
							segmentlineStruct.setTransferTime(0);
							e1.printStackTrace();
						}
						
						//segment line segment distance
						try {
							segmentlineStruct.setLength(segmentLine.getInt("segmentDistance"));
						} catch (JSONException e1) {
							segmentlineStruct.setLength(0);
							e1.printStackTrace();
						}
						
						
						//segment line direction
						try {
							segmentlineStruct.setDirection(segmentLine.getString("direction"));
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						
						//segment line point
						String linePoint = null;
						try {
							linePoint = segmentLine.getString("linePoint");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// A missing linePoint leaves linePoint null, and parseLonlats then returns
						// null shape points.
						segmentlineStruct.setShapePoints(parseLonlats(linePoint));
						
						//segment line name
						try {
							segmentlineStruct.setName(segmentLine.getString("lineName"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							segmentlineStruct.setId(segmentLine.getString("byuuid"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						segmentLineStructs.add(segmentlineStruct);
						
						//push into segment line array
						segmentStruct.setSegmentLines(segmentLineStructs);
					}
					//endregion
					if(segmentLineStructs.isEmpty()) {
						// A segment with no segment lines stays in the line but adds nothing to
						// its time, distance or station count.
						segmentStruct.setSegmentLines(segmentLineStructs);
						linestruct.getSegmentInfo().add(segmentStruct);
						continue;
					}
					//计算线路总时间
					totalTime += segmentStruct.getSegmentLine().get(0).getCostTime();
					// The first segment line's transfer time is added on top of its cost time, so
					// a cost of 600 and a transfer of 120 add 720 to the line's total.
					if(segmentStruct.getSegmentLine().get(0).getTransferTime() != 0 ) {
						totalTime += segmentStruct.getSegmentLine().get(0).getTransferTime();
					}
					//计算线路总里程
					m_totalDistance += segmentStruct.getSegmentLine().get(0).getLength();
					//计算线路总站点数
					count += segmentStruct.getSegmentLine().get(0).getStationCount();
					linestruct.getSegmentInfo().add(segmentStruct);
				}
				//endregion: segments
				//region: 获取本条线路总的耗时、站点数、长度
				linestruct.setLength(m_totalDistance);
				linestruct.setCostTime(totalTime);
				linestruct.setStationCount(count);
				//push line into result
				mLines.add(linestruct);
				//endregion: 获取本条线路总的耗时、站点数、长度
			}
			//endregion: lines
			lineresult.getTransitLines().addAll(mLines);
			// Cleared so that the next results entry starts from an empty scratch list.
			mLines.clear();
		}
		//endregion: results
		return lineresult;
	}
	
	/**
	 * Reads lonlat as "longitude,latitude" in degrees and stores it as integer millionths with
	 * latitude first, so "116.4,39.9" becomes GeoPoint(39900000, 116400000); the cast truncates
	 * toward zero. Without a comma the point stays null.
	 */
	private TBusStationInfo parseStation(JSONObject station) throws JSONException {
		GeoPoint pos = null;
		//segment station lonlat
		String lonlat = station.getString("lonlat");
		int position = lonlat.indexOf(",");
		
		if(position != -1) {
			double dLongitudex = (Double.parseDouble(lonlat.substring(0, position)));
			double dLatitudey = (Double.parseDouble(lonlat.substring(position+1)));
			pos = new GeoPoint((int)(dLatitudey*1E6), (int)(dLongitudex*1E6));
		}
		TBusStationInfo stationInfo = new TBusStationInfo();
		stationInfo.setName(station.getString("name"));
		stationInfo.setId(station.getString("uuid"));
		stationInfo.setPoint(pos);
		return stationInfo;
	}
	
	/**
	 * Splits "lon,lat;lon,lat" on ';' and converts each pair as parseStation does, so
	 * "1.5,2.5;3,4" yields two points. An empty string gives an empty list. Each pair must hold a
	 * comma and two numbers, or a runtime exception ends the parse.
	 */
	private ArrayList<GeoPoint> parseLonlats(String lonlats) {
		if(lonlats == null)
			return null;
		
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		String strTmp=lonlats;
		while (strTmp.length() !=0){
			String lat;
			String lon;
			int index = strTmp.indexOf(';');
			String latlon;
			if (index == -1)
				latlon = strTmp.substring(0);
			else
				latlon = strTmp.substring(0, index);
			lat = latlon.substring(latlon.indexOf(',')+1);
			lon = latlon.substring(0, latlon.indexOf(','));
			double dLongitudex = (Double.parseDouble(lon));
			double dLatitudey = (Double.parseDouble(lat));
			GeoPoint pos = new GeoPoint((int)(dLatitudey*1E6), (int)(dLongitudex*1E6));
			points.add(pos);
								
			// The search runs again on strTmp; once no ';' is left, the pair just added was the
			// last one.
			index = strTmp.indexOf(';');
			if (index == -1)
				break;
			strTmp = strTmp.substring(index+1);				
		}
		return points;
	}
	
	
	/**
	 * The id is taken on the calling thread before the worker starts, so the handler can match
	 * this worker's message against any later search.
	 */
	private void startBusThread(final SearchParam param) {
		final int searchId = ++mSearchId;
		mBusThread = new Thread() {
			public void run() {
				TTransitResult result = null;
				int resultCode = 0;
				try{
					// Request type 3 is the transit query. unPackageJson keeps its code in
					// mResultCode and its lines in mLines, so one parse runs at a time, under the
					// mLines lock, and this thread keeps its own result and code.
					String strBuf = mRequest.searchRequest(param, 3);
					synchronized (mLines) {
						mResultCode = 0;
						result = unPackageJson(strBuf);
						resultCode = mResultCode;
					}
				}
				catch(ClientProtocolException e){
					// Request failures set the code directly and leave result null, so the handler
					// reports them as -23.
					resultCode = -12;//链接服务器错误
					e.printStackTrace();
				}catch(IOException e){
					resultCode = -51;
					e.printStackTrace();
				}catch(JSONException e){
					resultCode = -11;//数据异常
					e.printStackTrace();
				}
				
				// Each thread posts one message with its own result, code and search id.
				if(mHandle != null)
				{
					Message msg = mHandle.obtainMessage();
					msg.what = MESSAGE_GET_BUS_RESULT;
					msg.arg1 = resultCode;
					msg.arg2 = searchId;
					msg.obj = result;
					mHandle.sendMessage(msg);
				}
			}
		};
		
		mBusThread.start();
	}

	/**
	 * The Handler is created during field initialisation, so it is bound to the Looper of the
	 * thread that constructs this object, and listener calls run on that thread.
	 */
	private Handler mHandle = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MESSAGE_GET_BUS_RESULT:
				// A reply of a search that a newer one replaced is dropped.
				if(msg.arg2 != mSearchId) break;
				// The result is kept in mResult; the code in arg1 reaches the listener only with a
				// non-null result.
				mResult = (TTransitResult) msg.obj;
				// A null result is always reported as -23, whatever code the search had.
				if(mResult !=null)
					mSearchResultListener.onTransitResult(mResult, msg.arg1);
				else
					mSearchResultListener.onTransitResult(null, -23);
				break;
			}
		}
	}; 
}
