/*
 * Parses an XML driving-route response into one route result holding the whole polyline, a center
 * point, total length and time, and a list of per-turn segments. toObject creates an instance and
 * runs parser, which walks the pull-parser events once. As their tags appear, it fills the points,
 * the center and the scalar values, and it collects one segment per item element. The raw XML is
 * kept so that toString returns it unchanged. Coordinates arrive as "lon,lat" decimal degrees and
 * are stored as GeoPoint integers in millionths of a degree, latitude first.
 */
package com.fenvalio.android.maps;

import android.util.Xml;

import com.fenvalio.android.Engine.TDrivingSegment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class TDrivingRouteResult {
	/**
	 * 线路坐标点
	 */
	private ArrayList<GeoPoint> mPoints = null;

	/**
	 * 道路段
	 */
	private ArrayList<TDrivingSegment> mSegs = null;

	/**
	 * Stays null unless the XML contains a center tag.
	 */
	private GeoPoint mCenter = null;
	/**
	 * 路程
	 */
	private int mDistance = 0;
	/**
	 * 花费时间
	 */
	private int mDuration = 0;

	private int mType = 0;
	private String mResult = null;

	TDrivingRouteResult() {
		// Starts as an empty list so that getSegmentCount works before parsing; parser later
		// replaces it with its own list.
		mSegs = new ArrayList<TDrivingSegment>();
	}

	/**
	 * 获取驾车导航线路所有坐标点信息
	 * 
	 * @return 点数组
	 */
	public ArrayList<GeoPoint> getShapePoints() {
		// Null until a routelatlon tag has been parsed.
		return mPoints;
	}

	/**
	 * 获取线路全程总长度信息
	 * 
	 * @return 线路全程总长度
	 */
	public int getLength() {
		return mDistance;
	}

	/**
	 * 获取线路所用时间信息
	 * 
	 * @return 线路所用时间
	 */
	public int getCostTime() {
		return mDuration;
	}

	/**
	 * 获取线路段的数量
	 * 
	 * @return 线路段的数量
	 */
	public int getSegmentCount() {
		return mSegs.size();
	}

	/**
	 * 获取线路的中心点信息
	 * 
	 * @return 中心点GeoPoint
	 */
	public GeoPoint getCenterPoint() {
		return mCenter;
	}

	/**
	 * 获取指定线路段的介绍文字描述
	 * 
	 * @param index
	 *            线路段索引
	 * @return 段文字描述
	 */
	public String getSegDescription(int index) {
		// The index must be in 0..getSegmentCount()-1, otherwise ArrayList throws
		// IndexOutOfBoundsException; the same holds for getStartPoint and getStreetName.
		return mSegs.get(index).getDescription();
	}

	/**
	 * 获取路段的起始点信息
	 * 
	 * @param index
	 *            线路段索引
	 * @return 点geopoint
	 */
	public GeoPoint getStartPoint(int index) {
		return mSegs.get(index).getStartPoint();
	}


	/**
	 * 获取路段的道路名
	 * 
	 * @param index 线路段索引
	 * @return 道路名称
	 */
	public String getStreetName(int index) {
		return mSegs.get(index).getStreet();
	}
	
	void setPoints(ArrayList<GeoPoint> points) {
		mPoints = points;
	}

	void setSegments(ArrayList<TDrivingSegment> segs) {
		mSegs = segs;
	}

	void setLength(int length) {
		mDistance = length;
	}

	void setDuration(int dur) {
		mDuration = dur;
	}

	void setCenterPoint(GeoPoint point) {
		mCenter = point;
	}

	void setType(int type) {
		mType = type;
	}

	public int getType() {
		return mType;
	}

	final void setResult(String result) {
		mResult = result;
	}

	@Override
	public String toString() {
		return mResult;
	}

	/**
	 * 将XML结果集字符串转换为算路结果对象
	 * 
	 * @param result
	 *            XML算路结果
	 * @return 返回算路结果对象，结果为空时返回null
	 * @throws Exception
	 */
	public final static TDrivingRouteResult toObject(String result) throws Exception {
		// Null or empty input returns null without creating or parsing anything.
		if (result == null || result.length() == 0)
			return null;
		TDrivingRouteResult routeResult = new TDrivingRouteResult();

		routeResult.parser(result);
		return routeResult;
	}

	int parser(String result) throws Exception {

		// Stored first so that toString can give back the exact XML that was parsed.
		setResult(result);

		InputStream in = new ByteArrayInputStream(result.getBytes());
		XmlPullParser parser = Xml.newPullParser();

		TDrivingSegment curSeg = null;
		ArrayList<TDrivingSegment> alSeg = new ArrayList<TDrivingSegment>();

		parser.setInput(in, "UTF-8");

		int event = parser.getEventType(); // 产生第一个事件
		// One list shared by every routelatlon tag, and setPoints keeps receiving this same list,
		// so the points of several tags are joined in document order.
		ArrayList<GeoPoint> allpts = new ArrayList<GeoPoint>();
		while (event != XmlPullParser.END_DOCUMENT) {

			switch (event) {
			case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始事件
				break;
			case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
				String name = parser.getName();

				if (name.equals("routelatlon")) {
					ArrayList<GeoPoint> line = ParseRouteLatlons(parser.nextText());

					if (line == null) {
						// An empty routelatlon stops the parse with -1 before setSegments runs, so
						// mSegs keeps its previous list.
						return -1;
					}
					allpts.addAll(line);
					setPoints(allpts);
				}

				if (name.equals("center")) {
					String odMile = parser.nextText();
					// Example "116.5,39.25": lon is 116.5 and lat is 39.25, giving
					// GeoPoint(39250000, 116500000). Text without a comma makes indexOf return -1,
					// and substring then throws.
					String lat = odMile.substring(odMile.indexOf(',') + 1);
					String lon = odMile.substring(0, odMile.indexOf(','));

					double od1 = Double.parseDouble(lon);
					double od2 = Double.parseDouble(lat);
					setCenterPoint(new GeoPoint((int) (od2 * 1E6), (int) (od1 * 1E6)));
				}

				if (name.equals("distance")) {
					String distance = parser.nextText();
					if (distance == null)
						distance = "0.0";
					double num = Double.parseDouble(distance);
					// The text is multiplied by 1000 and truncated, e.g. "1.5" becomes 1500.
					setLength((int) (num * 1000.0));
				}
				if (name.equals("duration")) {
					String duration = parser.nextText();
					if (duration == null)
						duration = "0";
					double num = Double.parseDouble(duration);
					// Parsed as a double and truncated, e.g. "90.9" becomes 90.
					setDuration((int) num);
				}

				if (name.equals("item")) {
					// The strguide, turnlatlon, streetName and nextStreetName tags write into
					// curSeg, so they must sit inside an item element; otherwise curSeg is null
					// and the call throws NullPointerException.
					curSeg = new TDrivingSegment();
				}
				if (name.equals("strguide")) {
					curSeg.setGuide(parser.nextText());
				}
				if (name.equals("turnlatlon")) {
					String lonlat = parser.nextText();
					if (lonlat == null) {
						break;
					}
					String lat = lonlat.substring(lonlat.indexOf(",") + 1);
					String lon = lonlat.substring(0, lonlat.indexOf(","));
					int dlon = (int) (Double.parseDouble(lon) * 1e6);
					int dlat = (int) (Double.parseDouble(lat) * 1e6);
					curSeg.setStart(new GeoPoint(dlat, dlon));
				}
				if (name.equals("streetName")) {
					curSeg.setStreet(parser.nextText());
				}
				if (name.equals("nextStreetName")) {
					curSeg.setNextStreet(parser.nextText());
				}

				break;
			case XmlPullParser.END_TAG:
				name = parser.getName();
				// A segment is stored only when its item closes, so an item still open at the end
				// of the document is dropped.
				if (name.equals("item") && curSeg != null) {
					if (curSeg != null)
						alSeg.add(curSeg);
					curSeg = null;
				}
				break;
			}

			event = parser.next();
		}
		// Replaces the constructor's list even when no item was found, leaving an empty list.
		setSegments(alSeg);
		in.close();
		return 0;
	}

	/**
	 * Splits "lon,lat;lon,lat;" into GeoPoints. Every pair, the last one included, must end with
	 * ';', otherwise indexOf returns -1 and substring throws. Trace "116.5,39.25;116.75,39.5;":
	 * the first pass adds (39250000, 116500000) and leaves "116.75,39.5;", and the second adds
	 * (39500000, 116750000) and leaves "", which ends the loop. Null or empty input returns null.
	 */
	static ArrayList<GeoPoint> ParseRouteLatlons(String latlon) {
		if (latlon == null || latlon.length() == 0)
			return null;

		ArrayList<GeoPoint> arOptlon = new ArrayList<GeoPoint>();

		String strTmp = latlon;

		while (strTmp.length() != 0) {
			String odCoord = strTmp.substring(0, strTmp.indexOf(';'));
			String lat = odCoord.substring(odCoord.indexOf(',') + 1);
			String lon = odCoord.substring(0, odCoord.indexOf(','));

			double od1 = Double.parseDouble(lon);
			double od2 = Double.parseDouble(lat);
			GeoPoint gp = new GeoPoint((int) (od2 * 1E6), (int) (od1 * 1E6));
			arOptlon.add(gp);
			strTmp = strTmp.substring(strTmp.indexOf(';') + 1);
		}
		if (arOptlon.size() == 0)
			return null;
		else
			return arOptlon;
	}

}
