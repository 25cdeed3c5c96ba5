/*
 * Holds one city from the catalogue XML: its name, zoom level and centre come from the tag's
 * attributes, and addItem attaches up to one map entry per type as the parser meets url tags.
 */
package com.fenvalio.maps.offline.AllCitys;

import com.fenvalio.android.maps.GeoPoint;

import org.xmlpull.v1.XmlPullParser;

//城市描述
public class CityItem {
	//名称
	public String 		mCityName=null;
	public GeoPoint 	mMapCenter=null;
	public int 			mMapLevel=12;
	//一个城市，最多有两种格式
	private MapItem		mMapVec=null;
	private MapItem		mMapImage=null;

	/**
	 * Code 1 gives the image entry, 2 the vector entry, and any other code gives null; an entry is
	 * also null when the XML had no url of that type.
	 */
	public MapItem getItem(int nMapType){
		if(nMapType==1)
			return mMapImage;
		else if(nMapType==2)
			return mMapVec;
		else 
			return null;
	}
	
	
	protected void parse(XmlPullParser parser,int nEventType) {	
		if(XmlPullParser.START_TAG==nEventType){
	        int count=parser.getAttributeCount();
	        for(int i=0;i<count;i++){
	        	String strName=parser.getAttributeName(i);
	        	String strValue=parser.getAttributeValue(i);
	        	if(strName.equals("name")){
	        		mCityName=strValue;
	        	}else if(strName.equals("level")){
	        		mMapLevel=Integer.parseInt(strValue);
	        	}else if(strName.equals("center")){
	        		String[] array=strValue.split(",");
	        		if(array.length>=2){
		        		double longitude=Double.parseDouble(array[0]);
		        		double latitude=Double.parseDouble(array[1]);
			        	// The center attribute lists longitude first, but the point is built
			        	// latitude first, in millionths of a degree: "116.5,40.25" gives latitude
			        	// 40250000 and longitude 116500000.
			        	mMapCenter =new GeoPoint((int)(latitude*1000000),(int)(longitude*1000000));
	        		}
	        	}
	        }
		}
	}
	protected void addItem(MapItem mapItem){
		if(mapItem.mMapType==1)
			mMapImage=mapItem;
		else if(mapItem.mMapType==2)
			mMapVec=mapItem;
	}
	
	
}
