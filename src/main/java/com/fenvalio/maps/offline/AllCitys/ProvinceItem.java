/*
 * Holds one province element: its name attribute and the cities the parser adds under it.
 * mCityList stays null until the first addCity, so readers check it for null before iterating.
 */
package com.fenvalio.maps.offline.AllCitys;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ProvinceItem {
	public String			mProvinceName=null;
	public List<CityItem>	mCityList=null;

	protected void parse(XmlPullParser parser,int nEventType) {	
		if(XmlPullParser.START_TAG==nEventType){
	        int count=parser.getAttributeCount();
	        for(int i=0;i<count;i++){
	        	String strName=parser.getAttributeName(i);
	        	String strValue=parser.getAttributeValue(i);
	        	if(strName.equals("name")){
	        		mProvinceName=strValue;
	        	}
	        }
		}
	}
	protected void addCity(CityItem cityItem){
		if(mCityList==null)
			mCityList=new ArrayList<CityItem>();
		mCityList.add(cityItem);
	}

}
