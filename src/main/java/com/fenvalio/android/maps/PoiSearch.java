/*
 * Runs point-of-interest, area, region and bus-line searches against a remote service and hands
 * the parsed results to a listener. Each public search method fills a SearchParam and calls
 * startSearchThread, which cancels the previous worker and starts a new one. The worker sends the
 * request through mPackage, parses the JSON reply with the unPackage methods, stores it in
 * mReslutTag and posts a message. The handler then calls the listener with the shared fields
 * mReslutTag, mRetKeyWord and mError. Paging set by setStartNum and setCount is read when the
 * worker runs, so it must be set before search is called.
 */
package com.fenvalio.android.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenvalio.engine.PoiSearch.SearchParam;
import com.fenvalio.engine.PoiSearch.SearchRequest;
import com.fenvalio.engine.PoiSearch.SearchResultTag;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoiSearch {
	
	/**
	 * Used as a node at every level of the region tree, so a province, city or district can each
	 * hold its own child list, filled by unPackageCity.
	 */
	public static class ProvinceInfo extends CityInfo {
		private ArrayList<CityInfo> mCityList = null;
		
		ProvinceInfo() {
			super();
			mCityList = new ArrayList<CityInfo>();
		}
		
		public ArrayList<CityInfo> getCitys() {
			return mCityList;
		}
	} 

	
	public static class CityInfo {

		public String mStrCode;

		/**
		 * Holds the result count as the server sends it, or, for the "-1" pseudo-province, the
		 * number of priority cities.
		 */
		public String mStrNum;
		public String mStrName;
	}
	
	public interface OnGetPoiResultListener {
		/**
		 * Both lists are null when the reply was empty, unparsable, had a zero count, or the
		 * request threw.
		 */
		public void OnGetPoiResult(ArrayList<PoiInfo> poiInfo, ArrayList<ProvinceInfo> citysInfo, String keyword, int error);
	}
	
	private static final int MESSAGE_GET_POI_RESULT = 1;
	private OnGetPoiResultListener mPoiSearchListener = null;
	
	private SearchThread mCurrentThread  = null;
	private int mError = 0;
	
	protected Context mCon = null;
	
	private int mStartNum = 0;
	/**
	 * Static, so setCount on any instance changes the page size used by every instance's later
	 * searches.
	 */
	private static int mMaxResultCnt = 300;
	/**
	 * Set from the reply's "count". If a reply lacks a numeric count, the value from an earlier
	 * reply is kept.
	 */
	private int mAllCount = 0;
	
	private String mRetKeyWord = null;
	
	// 普通查询
	private static final int SEARCHINVIEW = 2, SEARCHONLYPOI = 7;
	// 建议词
	private static final int SUGGEST = 4;
	/**
	 * A POI with this type gets its bus lines parsed into mBusLine.
	 */
	private static final int RESULT_TYPE_BUS = 102;// 公交点
	private SearchResultTag mReslutTag = null;
	
	private SearchRequest mPackage = null;
	class SearchThread extends Thread {
		/**
		 * Volatile because the calling thread sets it in cancelSearch and the worker reads it
		 * after the request returns.
		 */
		public volatile boolean mbCancel = false;
		public SearchParam mParams = null;
	}
	
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that constructs
	 * this PoiSearch, and the listener runs on that thread.
	 */
	private Handler mHandle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MESSAGE_GET_POI_RESULT: {
					// Uses the thread's identity, carried in msg.obj, to drop a message from a
					// worker that was replaced after it posted, so only the latest search reaches
					// the listener.
					if (msg.obj != mCurrentThread) break;
					if(mReslutTag != null){
						// Reads the shared fields when the message is delivered, not values
						// captured when it was posted.
						mPoiSearchListener.OnGetPoiResult(mReslutTag.mResult, mReslutTag.mAllCityList, mRetKeyWord, mError);
					}else{
						mPoiSearchListener.OnGetPoiResult(null, null, mRetKeyWord, mError);
					}
				}
			}
		}
	};
	
	private MapView mMapView;
	
	public PoiSearch(Context context, OnGetPoiResultListener listener, MapView mapview) {
		mError = 0;
		mCon = context;
		mPoiSearchListener = listener;
		mPackage = new SearchRequest(mapview);
		mMapView=mapview;
	}
	/**
	 * 在GeoBound范围内搜索
	 * @param searchcondition
	 * @param pointA 
	 * @param pointB
	 */
	public void search(String searchcondition,GeoPoint pointA, GeoPoint pointB) {
		SearchParam param = new SearchParam();
		param.mStrSeachName = searchcondition;
		param.mAdminCode = "";
		 
		
		if(pointA != null && pointB != null){
			// Builds "lonA,latB,lonB,latA" in degrees. For example, A at lon 116.5, lat 40.25 and
			// B at lon 116.75, lat 40.5 gives "116.5,40.5,116.75,40.25".
			param.mMapbound = String.valueOf((double) (pointA.getLongitudeE6() / 1e6))+","; 
			param.mMapbound+=String.valueOf((double) (pointB.getLatitudeE6() / 1e6))+","; 
			param.mMapbound+=String.valueOf((double) (pointB.getLongitudeE6() / 1e6))+","; 
			param.mMapbound+=String.valueOf((double) (pointA.getLatitudeE6() / 1e6)); 
			param.mScale =  String.valueOf(mMapView.getZoomLevel());
			// Query type "2" searches inside the given bounds at the current zoom level.
			param.mQuerytype=SEARCHINVIEW+"";
		}else{
			// With either corner missing, the query type is "7" and bound and scale are left to
			// mPackage.getBoundAndScale.
			param.mQuerytype=SEARCHONLYPOI+"";
			mPackage.getBoundAndScale(param);
		}
		
		startSearchThread(param);
	}
	
	/**
	 * 在某行政区域找兴趣点
	 * @param gbcode 行政区域代码
	 * @param searchcondition 兴趣点名称
	 */
	public void search(String gbcode, String searchcondition){
		SearchParam param = new SearchParam();
		param.mQuerytype = SEARCHONLYPOI + "";
		param.mStrSeachName = searchcondition;
		param.mAdminCode = gbcode;
		mPackage.getBoundAndScale(param);
		startSearchThread(param);
	}
	
	/**
	 * 圆形查询
	 * @param center 中心点
	 * @param radius 半径
	 * @param keyword 关键词
	 */
	public void search(String keyword, GeoPoint center, int radius){
		SearchParam param = new SearchParam();
		param.mStrSeachName = keyword;
		param.mAdminCode = "";
		mPackage.getBoundAndScale(param);
		// Query type "3" is the circular search. The radius and the "lon,lat" centre are sent as
		// strings.
		param.mQuerytype = String.valueOf(3);
		param.mDistance = String.valueOf(radius);
		param.mPointLonlat = String.valueOf((double) (center.getLongitudeE6() / 1e6))+","; 
		param.mPointLonlat+=String.valueOf((double) (center.getLatitudeE6() / 1e6)); 
		
		startSearchThread(param);
	}
	
	/**
	 * 通过公交车 UUID 获取某一线路/车次/站点详情(公交线路查询)
	 * @param uuid
	 */
	public void search(String uuid){
		SearchParam param = new SearchParam();
		// Only the uuid is set. A non-empty mUuid later makes unPackage pick the station parser
		// instead of unPackageJson.
		param.mUuid = uuid;
		startSearchThread(param);
	}
	
	/**
	 * 获取行政区域划分
	 * @return
	 */
	public ArrayList<ProvinceInfo> getCityList() {
		if(mReslutTag == null)
			return null;
		// Returns the tree from the last delivered or stored result, which is null unless that
		// reply was a region result.
		return mReslutTag.mAllCityList;
	}
	
	/**
	 * 取消当前search结果
	 */
	public void cancelSearch() {
		// Cancelling only sets a flag. The request still runs to completion, but the worker then
		// clears the result, unless a newer search has started, and sends no message.
		if (mCurrentThread != null) {
			mCurrentThread.mbCancel = true;
		}
		mCurrentThread = null;
	}

	private boolean startSearchThread(final SearchParam params) {
		
		// Cleared so a keyword from an earlier region reply is not delivered with this search.
		// Only unPackageStas sets it again.
		mRetKeyWord = null;
		
		cancelSearch();
		mCurrentThread = new SearchThread() {
			public void run() {
				// 封装请求参数
				mParams = new SearchParam();
				// The caller's object is used directly, so the paging values below are written
				// into it.
				mParams = params;
				SearchResultTag tag = null;
				try {
					// Read from the fields when the worker runs, not when search was called.
					mParams.mStartNum = mStartNum;
					mParams.mCount = mMaxResultCnt;
					// Blocks on the network on this worker thread and may throw the three caught
					// exceptions.
					String strBuf = mPackage.searchRequest(mParams, 1);
					// 解析返回结果
					tag = unPackage(params, strBuf);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Each thread checks its own flag, so a cancelled thread never posts. Starting a
				// new search cancels the previous thread.
				if (mbCancel) {
					if (mCurrentThread == null) {
						mReslutTag = null;
						mError = 0;
					}
					return;
				}
				// If a network or JSON exception is thrown, tag stays null and null lists are
				// delivered.
				mReslutTag = tag;
				Message msg = mHandle.obtainMessage();
				msg.what = MESSAGE_GET_POI_RESULT;
				// The handler compares this reference with mCurrentThread.
				msg.obj = this;
				mHandle.sendMessage(msg);
			}
		};
		mCurrentThread.start();
		return true;
	}
	
	private SearchResultTag unPackage(SearchParam condition, String strBuf) {
		SearchResultTag result = new SearchResultTag();
		// A null or empty uuid selects the general parser.
		if (condition.mUuid != null && !condition.mUuid.equals("")) {
			result = unPackageStationByUUid(strBuf);
		} else {
			result = unPackageJson(strBuf);
		}
		return result;
	}
	
	private SearchResultTag unPackageStationByUUid(String strSearch){
		
		SearchResultTag tag = new SearchResultTag();
		
		JSONObject jAllInfo = null;
		try {
			// An unparsable reply returns null, which reaches the listener as null lists.
			jAllInfo = new JSONObject(strSearch);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		PoiInfo poiInfo = new PoiInfo();
		// 解析获取经纬度指
		String lonlat = null;
		try {
			lonlat = jAllInfo.getString("lonlat");
		} catch (JSONException e) {
			e.printStackTrace();

		}
		// Expects "lon,lat" separated by a comma. For example, "116.5,40.25" gives dx 116.5 and dy
		// 40.25, and the GeoPoint is built as (40250000, 116500000), with latitude first. The int
		// cast truncates.
		int index = lonlat.indexOf(",");
		if (index != -1) {
			double dx = Double.parseDouble(lonlat.substring(0, index));
			double dy = Double.parseDouble(lonlat.substring(index + 1));
			poiInfo.mPoint = new GeoPoint((int) (dy * 1e6), (int) (dx * 1e6));
			poiInfo.mDx = dx;
			poiInfo.mDy = dy;
		}
		
		try {
			poiInfo.mStrName = jAllInfo.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		JSONArray arr = null;
		try {
			arr = jAllInfo.getJSONArray("linedata");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		for(int i=0; arr != null && i<arr.length(); i++){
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
			// The bus type is set only when at least one line is parsed, so a stop with an empty
			// "linedata" keeps its default type.
			poiInfo.mPoiType = RESULT_TYPE_BUS;
			poiInfo.mBusLine.add(info);
		}
		// The result holds exactly one PoiInfo, the stop, with its lines attached.
		tag.mResult.add(poiInfo);
		return tag;
	}
	//解析所有类型的数据
	private SearchResultTag unPackageJson(String strSearch) {

		JSONObject jAllInfo = null;
		// A null reply, the literal text "null" and an empty string all count as no result.
		if (strSearch != null && !strSearch.equals("null") && !strSearch.equals("")) {// 对返回的数据进行判断
		} else {
			return null;
		}

		try {
			jAllInfo = new JSONObject(strSearch);
		} catch (JSONException e1) {
			e1.printStackTrace();
			return null;
		}
		
		try {
			mAllCount = Integer.parseInt(jAllInfo.getString("count"));
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		// A zero count yields null rather than an empty tag.
		if(mAllCount == 0) return null;
		

		// If "resultType" is missing, the type stays -51, falls to the default branch, and an
		// empty tag is returned.
		int type = -51;
		try {
			String resulttype = jAllInfo.getString("resultType");
			type = Integer.parseInt(resulttype);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		SearchResultTag tag = new SearchResultTag();
		switch (type) {
		case SUGGEST:
			break;
		// 丰富信息
		case 1:
			// Prompt entries are parsed only for the first page and are placed before the POIs in
			// the same list.
			if(mStartNum == 0)
				unPackagePrompt(jAllInfo, tag.mResult);
			unPackagePoi(jAllInfo, tag.mResult);
			break;
		// 行政区域
		case 2:
			 ArrayList<ProvinceInfo> proList = unPackageStas(jAllInfo);
			
			 
			 if(proList != null) {
				//只顾及到中国的
				 for(int i=0; i<proList.size(); i++){
					//中国以下的直接插入，其他的还有子节点
					if(proList.get(i).mStrCode.equals("156000000")){
						for(int j=0; j<proList.get(i).mCityList.size(); j++){
							ProvinceInfo pro = new ProvinceInfo();
							ProvinceInfo city = (ProvinceInfo) proList.get(i).mCityList.get(j);
							pro.mStrCode = city.mStrCode;
							pro.mStrName = city.mStrName;
							pro.mStrNum = city.mStrNum;
							// Copies the child references into a new list. The nodes themselves
							// are shared.
							pro.mCityList.addAll(city.mCityList);
							tag.mAllCityList.add(pro);
						}
						break;
					}else{
						tag.mAllCityList.add(proList.get(i));
					}
				 }
			 }

			break;
		// 区域信息
		case 3:
			// An area reply produces a single PoiInfo.
			unPackageArea(jAllInfo, tag.mResult);
			break;
		default:
			break;
		}
		return tag;
	}
	/**
	 * 解析提示信息
	 * @param jAllInfo
	 * @param list
	 */
	private void unPackagePrompt(JSONObject jAllInfo, ArrayList<PoiInfo> list) {
		PoiInfo prompt = new PoiInfo();
		JSONArray promptcity = null;
		try {
			promptcity = jAllInfo.getJSONArray("prompt");
		} catch (JSONException e1) {
			return;
		}
		for(int i=0; i<promptcity.length(); i++){
			JSONObject city = null;
			try {
				city = promptcity.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			String type = null;
			try {
				type = city.getString("type");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// The first prompt entry whose type is not "1" ends prompt parsing, so later entries
			// are skipped.
			if(!type.equals("1")) return;
			JSONArray admin = null;
			try {
				admin = city.getJSONArray("admins");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			for(int j=0; j<admin.length(); j++){
				prompt = new PoiInfo();
				JSONObject objcity = null;
				try {
					objcity = admin.getJSONObject(j);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					prompt.mStrName = objcity.getString("name");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					prompt.mStrCode = objcity.getString("adminCode");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// A new PoiInfo object is added for every admin, so each prompt entry shows its own
				// name and code.
				list.add(prompt);
			}
		}
		
	}

	/**
	 * 解析区域信息
	 * @param jAllInfo
	 * @param list
	 */
	private void unPackageArea(JSONObject jAllInfo, ArrayList<PoiInfo> list) {
		JSONObject jObj = null;
		try {
			jObj = jAllInfo.getJSONObject("area");
		} catch (JSONException e1) {
			e1.printStackTrace();
			return;
		}
		
		PoiInfo info = new PoiInfo();
	
		try {
			String level = jObj.getString("level");
			info.mLevel = Integer.parseInt(level);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// 解析获取经纬度值
		try {
			// Uses the same comma-separated "lon,lat" format as the station parser.
			String lonlat = jObj.getString("lonlat");
			int index = lonlat.indexOf(",");
			if (index != -1) {
				double dx = Double.parseDouble(lonlat.substring(0, index));
				double dy = Double.parseDouble(lonlat.substring(index + 1));
				info.mPoint = new GeoPoint((int) (dy * 1e6), (int) (dx * 1e6));
				info.mDx = dx;
				info.mDy = dy;
			}
		} catch (Exception e) {
			info.mDx = 0;
			info.mDy = 0;
			e.printStackTrace();
		}
		try {
			info.mStrName = jObj.getString("name");
		} catch (JSONException e) {
			info.mStrName = "";
			e.printStackTrace();
		}
		
		// Area results carry no address or phone, so these are set to empty strings.
		info.mStrAdd = "";
		info.mStrTel = "";
		list.add(info);
	}
	/**
	 * 解析搜索信息
	 * @param jAllInfo
	 * @param list
	 */
	private void unPackagePoi(JSONObject jAllInfo, ArrayList<PoiInfo> list) {
		JSONArray jArr = null;
		try {
			jArr = jAllInfo.getJSONArray("pois");
		} catch (JSONException e1) {
			return;
		}
		JSONObject jObj = null;
		int length = jArr.length();
		for (int i = 0; i < length; i++) {
			try {
				jObj = jArr.getJSONObject(i);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			PoiInfo info = new PoiInfo();
			// 解析获取经纬度值
			try {
				String lonlat = jObj.getString("lonlat");
				// POI coordinates are separated by a space, not a comma. For example, "116.5
				// 40.25" gives dx 116.5 and dy 40.25.
				int index = lonlat.indexOf(" ");
				if (index != -1) {
					double dx = Double.parseDouble(lonlat.substring(0, index));
					double dy = Double.parseDouble(lonlat.substring(index + 1));
					info.mPoint = new GeoPoint((int) (dy * 1e6), (int) (dx * 1e6));
					info.mDx = dx;
					info.mDy = dy;
				}
			} catch (JSONException e) {
				info.mDx = 0;
				info.mDy = 0;
				e.printStackTrace();
			}
			// Missing text fields fall back to empty strings.
			try {
				info.mStrAdd = jObj.getString("address");
			} catch (JSONException e) {
				info.mStrAdd = "";
				e.printStackTrace();
			}
			try {
				info.mStrName = jObj.getString("name");
			} catch (JSONException e) {
				info.mStrName = "";
				e.printStackTrace();
			}
			try {
				info.mStrTel = jObj.getString("phone");
			} catch (JSONException e) {
				info.mStrTel = "";
				e.printStackTrace();
			}
			String distance = null;
			try {
				distance = jObj.getString("distance");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The distance is parsed only when present and non-empty. Otherwise it keeps the
			// PoiInfo default.
			if(distance != null && !distance.equals(""))
				info.mDistance = Integer.parseInt(distance);
			try {
				info.mPoiType = Integer.parseInt(jObj.getString("poiType"));
			} catch (NumberFormatException e1) {
				// -1 marks a missing or non-numeric poiType, so bus parsing is skipped.
				info.mPoiType = -1;
				e1.printStackTrace();
			} catch (JSONException e1) {
				info.mPoiType = -1;
				e1.printStackTrace();
			}
			
			//解析公交线信息
			if(info.mPoiType == RESULT_TYPE_BUS){
				unPackageStations(info, jObj);
			}
			
			list.add(info);
		}
	}
	/**
	 * 公交车线路详情
	 * @param info
	 */
	private void unPackageStations(PoiInfo info, JSONObject jObj){
		//公交信息
		try {
			// Each element of "stationData" gives one line, with its name from "lineName" and its
			// id from "uuid".
			info.mStationUuid = jObj.getString("stationUuid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray stationData = null;
		try {
			stationData = jObj.getJSONArray("stationData");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A missing stationData array leaves the bus line list empty.
		for(int i = 0, count = stationData == null ? 0 : stationData.length(); i < count; i++){
			JSONObject station = null;
			try {
				station = stationData.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			TBusLineInfo lineInfo = new TBusLineInfo();
			try {
				lineInfo.setName(station.getString("lineName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				lineInfo.setId(station.getString("uuid"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			info.mBusLine.add(lineInfo);
			
		}
	}

	private ArrayList<ProvinceInfo> unPackageStas(JSONObject jAllInfo) {
		JSONObject jArr = null;
		try {
			// Region replies nest everything under a "statistics" object.
			jArr = jAllInfo.getJSONObject("statistics");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		JSONArray citys = null;
		try {
			citys = jArr.getJSONArray("priorityCitys");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ArrayList<ProvinceInfo> proList = new ArrayList<ProvinceInfo>();

		// 城市表示为"-1"
		ArrayList<ProvinceInfo> tmpList = unPackageProvince(1, citys);
		if (tmpList != null)
			proList.addAll(tmpList);
		JSONArray allcitys = null;
		try {
			allcitys = jArr.getJSONArray("allAdmins");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tmpList = unPackageProvince(0, allcitys);
		if (tmpList != null)
			proList.addAll(tmpList);
		try {
			// The keyword from this object is what the handler later passes to the listener.
			mRetKeyWord = jArr.getString("keyword");
		} catch (JSONException e) {
			e.printStackTrace();
			mRetKeyWord = null;
		}
		return proList;
	}
	/**
	 * @param flag 区分城市列表和中国各省市统计列表
	 * @param provinces
	 * @return
	 */
	private ArrayList<ProvinceInfo> unPackageProvince(int flag, JSONArray provinces) {
		if(provinces == null) return null;
		ArrayList<ProvinceInfo> proList = new ArrayList<ProvinceInfo>();
		// 城市列表为一个省
		if(flag == 1){
			ProvinceInfo info= new ProvinceInfo();
			info.mStrName = "城市列表";
			info.mStrCode = "-1";
			// For example, three priority cities give mStrNum "3".
			info.mStrNum = String.valueOf(provinces.length());
			unPackageCity(provinces, info);
			proList.add(info);
		}else{
			// Flag 0 makes one ProvinceInfo per array element, with name, code, count and children
			// read from the JSON.
			for(int j=0; j<provinces.length(); j++){
				JSONObject province = null;
				try {
					province = provinces.getJSONObject(j);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ProvinceInfo info = new ProvinceInfo();
				try {
					info.mStrName = province.getString("name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					info.mStrCode = province.getString("adminCode");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					info.mStrNum = province.getString("count");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				JSONArray citys = null;
				try {
					citys = province.getJSONArray("childAdmins");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				unPackageCity(citys, info);
				proList.add(info);
				
			}
		}
		return proList;
	}
	/**
	 * @param country 
	 * @param proviceInfo
	 * @return
	 */
	private ProvinceInfo unPackageCity(JSONArray country, ProvinceInfo proviceInfo) {
		// Returns the same node it was given, or null for a null array. Callers use only the side
		// effect on the node's mCityList.
		if(country == null) return null;
		for(int j=0; j<country.length(); j++){
			JSONObject province = null;
			try {
				province = country.getJSONObject(j);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ProvinceInfo city = new ProvinceInfo();
			try {
				city.mStrName = province.getString("name");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				city.mStrCode = province.getString("adminCode");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				city.mStrNum = province.getString("count");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray childAdmins = null;
			try {
				childAdmins = province.getJSONArray("childAdmins");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Recurses for each "childAdmins" array, so the tree is as deep as the reply's
			// nesting.
			if(childAdmins != null)
				unPackageCity(childAdmins, city);
			proviceInfo.mCityList.add(city);
		}
		return proviceInfo;
	}
	
	/**
	 * 设置每次搜索过程中返回最大的结果
	 * @param count
	 */
	public void setCount(int count){
		// Applies to all instances because the field is static.
		mMaxResultCnt = count;
	}

	/**
	 * 设置起始位置
	 * @param num
	 */
	public void setStartNum(int num){
		// Also decides whether prompt entries are parsed: they are parsed only when this is 0.
		mStartNum = num;
	}
	
	/**
	 * 得到查询到的结果总数
	 * @return
	 */
	public int getAllCount(){
		// Reflects the most recent reply that carried a numeric "count".
		return mAllCount;
	}
	
}
