/*
 * Describes one downloadable map from a url tag: type, size and version come from its attributes,
 * and the download address comes from its text. The STATUS constants are what
 * OfflineMapMan.getMapLoadedStatus returns.
 */
package com.fenvalio.maps.offline.AllCitys;

import com.fenvalio.maps.offline.MapType;

import org.xmlpull.v1.XmlPullParser;

//单个地图描述
public class MapItem {
    //状态
    public static final int STATUS_NOTEXIST=0x00000001;
    public static final int STATUS_EXIST=0x00000002;
    public static final int STATUS_UPDATE=0x00000003;
	
	public long	   mFileSize=0;	 //地图大小
	public int     mMapType=0;   //地图类型
	public String  mMapVersion=null;	 //地图版本号
	public String  mMapUrl=null;     //下载地址

	public String getMapType(){
		return MapType.getMapType(mMapType);
	}
	protected void parse(XmlPullParser parser,int nEventType) {	
		if(XmlPullParser.START_TAG==nEventType){
	        int count=parser.getAttributeCount();
	        for(int i=0;i<count;i++){
	        	String strName=parser.getAttributeName(i);
	        	String strValue=parser.getAttributeValue(i);
	        	if(strName.equals("type")){
	        		// An unknown type string gives -1, which getItem and addItem ignore.
	        		mMapType=MapType.getMapType(strValue);
	        	}else if(strName.equals("size")){
	        		// Size is read as an int before widening, so a value above 2147483647 throws
	        		// NumberFormatException and ends the parse early.
	        		mFileSize=Integer.parseInt(strValue);
	        	}else if(strName.equals("version")){
	        		mMapVersion=strValue;
	        	}
	        }
		}else if(XmlPullParser.TEXT==nEventType){
			mMapUrl=parser.getText().trim();
		}
	}
}
