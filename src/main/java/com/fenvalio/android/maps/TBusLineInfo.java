/*
 * Holds the data for one transit line and fills it from JSON. parseSingleLine parses the text into
 * a JSONObject and copies each scalar key into its field through the package-private setters. It
 * then turns the semicolon-separated "linepoint" string into GeoPoints through parseLonlats, and
 * each element of the "station" array into a TBusStationInfo through parseStation. Code outside
 * the package reads the result only through the public getters.
 */
package com.fenvalio.android.maps;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TBusLineInfo {
	// 属性
	private String            mUuid;
	private String            mLineName;
	private int               mLineType;
	/**
	 * Flag-like values such as this one, mIsmonTicket and mIsManual are kept as the raw ints from
	 * the JSON; nothing here maps them to booleans.
	 */
	private int               mIsBidirectional;
	private String            mCompany;
	private int               mLength;
	private int               mTotalTime;
	private String            mStartTime;
	private String            mEndTime;
	private int               mInterval;
	private int               mStartPrice;
	private int               mTotalPrice;
	private int               mIncreasedPrice;
	private int               mIsmonTicket;
	private int               mTicketCal;
	private int               mIsManual;
	private int               mIncreasedStep;
	/**
	 * parseSingleLine sets this to null when the response has no "linepoint" key, so
	 * getShapePoints can return null.
	 */
	private ArrayList<GeoPoint> mArrPoints = null;
	private ArrayList<TBusStationInfo> mArrStations  = null;
	//线路类型
	public static final int LINE_TYPE_BUS     = 1;
	public static final int LINE_TYPE_SUBWAY  = 2;
	public static final int LINE_TYPE_MAGLEV  = 3;
	
	/**
	 * Creating both lists here lets parseSingleLine append stations through getStations without a
	 * null check.
	 */
	TBusLineInfo(){
		mArrPoints   = new ArrayList<GeoPoint>();
		mArrStations = new ArrayList<TBusStationInfo>();
	}
	
	void setId(String id){
		mUuid = id;
	}
	public String getId(){
		return mUuid;
	}
	
	void setName(String name){
		mLineName = name;
	}
	public String getName(){
		return mLineName;
	}

	void setType(int type){
		mLineType = type;
	}
	public int getType(){
		return mLineType;
	}

	void setIsBidirectional(int bidirectional){
		mIsBidirectional = bidirectional;
	}
	int getIsBidirectional(){
		return mIsBidirectional;
	}

	void setCompany(String company){
		mCompany = company;
	}
	public String getCompany(){
		return mCompany;
	}

	void setLength(int length){
		mLength = length;
	}
	public int getLength(){
		return mLength;
	}

	void setTotalTime(int totalTime){
		mTotalTime = totalTime;
	}
	int getTotalTime(){
		return mTotalTime;
	}

	void setFirstTime(String startTime){
		mStartTime = startTime;
	}
	public String getFirstTime(){
		return mStartTime;
	}

	void setFinalTime(String endTime){
		mEndTime = endTime;
	}
	public String getFinalTime(){
		return mEndTime;
	}

	void setInterval(int interval){
		mInterval = interval;
	}
	int getInterval(){
		return mInterval;
	}

	void setStartPrice(int startprice){
		mStartPrice = startprice;
	}
	int getStartPrice(){
		return mStartPrice;
	}

	void setTotalPrice(int totalPrice){
		mTotalPrice = totalPrice;
	}
	int getTotalPrice(){
		return mTotalPrice;
	}

	void setIncreasedPrice(int increasedPrice){
		mIncreasedPrice = increasedPrice;
	}
	int getIncreasedPrice(){
		return mIncreasedPrice;
	}

	void setIsmonTicket(int isTicket){
		mIsmonTicket = isTicket;
	}
	int getIsmonTicket(){
		return mIsmonTicket;
	}

	void setTicketCal(int cal){
		mTicketCal = cal;
	}
	int getTicketCal(){
		return mTicketCal;
	}

	void setIsManual(int isManual){
		mIsManual = isManual;
	}
	int getIsManual(){
		return mIsManual;
	}

	void setIncreasedStep(int step){
		mIncreasedStep = step;
	}
	int getIncreasedStep(){
		return mIncreasedStep;
	}
	
	void setShapePoints(ArrayList<GeoPoint> points){
		mArrPoints = points;
	}
	public ArrayList<GeoPoint> getShapePoints(){
		return mArrPoints;
	}
	
	void setStationCount(int count){
	}
	
	void setStations(ArrayList<TBusStationInfo> arrStations){
		mArrStations = arrStations;
	}
	public ArrayList<TBusStationInfo> getStations(){
		return mArrStations;
	}
	
	
	/**
	 * A null, empty or literal "null" string, or text that is not a JSON object, returns before
	 * any field is set, including the id. Each key is read in its own try block, so a missing or
	 * mistyped key leaves only that field at its default (0 or null) while the rest still parse.
	 * The id comes from the uuid argument, not from the JSON.
	 */
	void parseSingleLine(String strSearch, String uuid){
		if(strSearch == null 
				|| strSearch.equals("null") 
				|| strSearch.equals("")){
			return;
		}
		JSONObject searchResult = null;
		try {
			searchResult = new JSONObject(strSearch);
		} catch (JSONException e3) {
			e3.printStackTrace();
			return;
		}
		try {
			this.setFinalTime(searchResult.getString("endtime"));
		} catch (JSONException e3) {
			e3.printStackTrace();
		}
		try {
			this.setType(searchResult.getInt("linetype"));
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		try {
			this.setFirstTime(searchResult.getString("starttime"));
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		try {
			this.setInterval(searchResult.getInt("interval"));
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		try {
			this.setTotalPrice(searchResult.getInt("totalprice"));
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		try {
			this.setIncreasedPrice(searchResult.getInt("increasedprice"));
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		try {
			this.setIsmonTicket(searchResult.getInt("ismonticket"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {//缺省
			this.setStationCount(searchResult.getInt("stationnum"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			this.setTicketCal(searchResult.getInt("ticketcal"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		this.setId(uuid);
		try {
			this.setName(searchResult.getString("linename"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			this.setIsManual(searchResult.getInt("ismanual"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			this.setIncreasedStep(searchResult.getInt("increasedstep"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			this.setCompany(searchResult.getString("company"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			this.setIsBidirectional(searchResult.getInt("isbidirectional"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			this.setLength(searchResult.getInt("length"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			this.setTotalTime(searchResult.getInt("totaltime"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		try {
			this.setStartPrice(searchResult.getInt("startprice"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// If "linepoint" is missing this stays null, parseLonlats returns null, and setShapePoints
		// replaces the constructor's empty list with null.
		String linePoint = null;
		try {
			linePoint = searchResult.getString("linepoint");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		this.setShapePoints(parseLonlats(linePoint));//线路点坐标
		
		// Without a "station" array the method returns here, after the shape points are stored,
		// leaving the station list as it was.
		JSONArray stations = null;
		try {
			stations = searchResult.getJSONArray("station");//公汽站台
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		int count = stations.length();
		for(int j = 0; j < count; j++){ //解析各站台
			JSONObject station = null;
			try {
				station = stations.getJSONObject(j);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If parseStation throws, temp is still null and is added anyway, so the list can hold
			// null entries whose positions match the JSON array.
			TBusStationInfo temp = null;
			try {
				temp = parseStation(station);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.getStations().add(temp);
		}
	}
	
	/**
	 * Any missing "lonlat", "name" or "uuid" key throws JSONException to the caller. The lonlat
	 * text is split at the first comma; with no comma the point stays null but the station is
	 * still returned.
	 */
	private TBusStationInfo parseStation(JSONObject station) throws JSONException{
		int Latitudey  = 0;
		int Longitudex = 0;
		String lonlat   = station.getString("lonlat");
		GeoPoint point     = null;
		//获取点的经纬度
		int position = lonlat.indexOf(",");
		if(position != -1){
			double Latitude  = Double.parseDouble(lonlat.substring(0, position));                   // 经度
			double Longitude = Double.parseDouble(lonlat.substring(position + 1));              // 纬度
			// Both numbers are scaled by 1E6 and truncated to int, and the part after the comma
			// becomes GeoPoint's first argument: "116.5,40.25" gives GeoPoint(40250000,
			// 116500000).
			Latitudey  = (int)(Longitude * 1E6);                // 纬度放大1000000倍，并去除小数点
			Longitudex = (int)(Latitude * 1E6);                // 经度放大1000000倍，并去除小数点
			point = new GeoPoint(Latitudey, Longitudex);
		}
		TBusStationInfo temp = new TBusStationInfo();
		temp.setName(station.getString("name"));
		temp.setId(station.getString("uuid"));
		temp.setPoint(point);
		return temp;
	}
	
	//解析坐标点
	private ArrayList<GeoPoint> parseLonlats(String lonlats) {
		// Each ';'-separated "a,b" segment becomes GeoPoint(b*1e6, a*1e6), truncated, the same
		// order as parseStation. Null input gives null; an empty string gives an empty list. Every
		// segment needs a comma and two parseable numbers.
		if (lonlats == null)
			return null;
		ArrayList<GeoPoint> arrPoints = new ArrayList<GeoPoint>();
		String strTmp = lonlats;
		int nSemi = 0;
		while (strTmp.length() != 0) {
			nSemi = strTmp.indexOf(';');
			String strPoint = null;
			if (nSemi == -1) {
				strPoint = strTmp.substring(0);
			} else {
				strPoint = strTmp.substring(0, nSemi);
			}
			String temp = null;
			String lonlaty = null;
			temp = strPoint.substring(strPoint.indexOf(',') + 1);
			double Longitudex = Double.parseDouble(temp);
			lonlaty = strPoint.substring(0, strPoint.indexOf(','));
			double Latitudey = Double.parseDouble(lonlaty);
			Longitudex = (int) (Longitudex * 1e6);
			Latitudey = (int) (Latitudey * 1e6);
			GeoPoint point = new GeoPoint((int) (Longitudex), (int) (Latitudey));
			arrPoints.add(point);
			// A trailing ';' leaves strTmp empty, which ends the loop without another point, so
			// "1,2;3,4;" yields two points.
			int nNext = 0;
			nNext = strTmp.indexOf(';');
			if (nNext == -1) {
				break;

			} else {
				strTmp = strTmp.substring(nNext + 1);
			}
		}
		return arrPoints;
	}
}
