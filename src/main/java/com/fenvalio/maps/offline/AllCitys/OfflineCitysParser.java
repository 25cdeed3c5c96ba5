/*
 * Reads the catalogue XML into a list of ProvinceItem with a pull parser. At each province, city
 * or url start tag it builds an item and attaches it to the currently open parent. Text events go
 * to the item of the last opened tag, and each item's parse method picks out the attributes or
 * text it needs.
 */
package com.fenvalio.maps.offline.AllCitys;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

//离线城市列表xml解析类
public class OfflineCitysParser {
	public OfflineCitysParser(){	
		
	}	
	/**
	 * Returns null when the file is missing. Otherwise it returns the list, which may be empty, or
	 * partial when an exception stopped parsing, since every exception is caught here.
	 */
	protected ArrayList<ProvinceItem> parserXML(String strFile){
		File file=new File(strFile);
	    if(!file.exists()){
	    	return null;
	    }
	    ArrayList<ProvinceItem> arrGroup=new ArrayList<ProvinceItem>();
	    try {
			parserXML(file,arrGroup);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return arrGroup;
	}     

	private void parserXML(File file,ArrayList<ProvinceItem> arrGroup)	throws Exception {
		ProvinceItem provinceItem=null;
		CityItem	 cityItem=null;
		MapItem      mapItem=null;
		String strTagName=null;
		InputStream inputStream=new FileInputStream(file);
		 // 创建xml解析器
		XmlPullParser parser = Xml.newPullParser();  
		parser.setInput(inputStream, "UTF-8");
		
		int nEventType= parser.getEventType();
		while (nEventType != XmlPullParser.END_DOCUMENT) {
			switch (nEventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				strTagName=parser.getName();
				if(strTagName.equals("province")){
					provinceItem=new ProvinceItem();
					provinceItem.parse(parser, nEventType);
					arrGroup.add(provinceItem);
				}else if(strTagName.equals("city")){
					// A city outside an open province, or a url outside an open city, is dropped.
					// Closing a tag clears its holder, so a url after a closing city tag is
					// dropped too.
					if(provinceItem==null)
						break;
					cityItem=new CityItem();
					cityItem.parse(parser, nEventType);
					provinceItem.addCity(cityItem);					
				}else if(strTagName.equals("url")){
					if(cityItem==null)
						break;
					mapItem=new MapItem();
					mapItem.parse(parser, nEventType);
					cityItem.addItem(mapItem);
				}
				break;
			case XmlPullParser.END_TAG:
				strTagName=parser.getName();
				if(strTagName.equals("province")){					
					// END_TAG is passed on to each item's parse, and all three parse methods
					// ignore it.
					if(provinceItem!=null)
						provinceItem.parse(parser, nEventType);
					provinceItem=null;
				}else if(strTagName.equals("city")){
					if(cityItem!=null)
						cityItem.parse(parser, nEventType);
					cityItem=null;
				}else if(strTagName.equals("url")){
					if(mapItem!=null)
						mapItem.parse(parser, nEventType);
					mapItem=null;
				}
				// Clearing the tag name makes text between tags, such as indentation after a
				// closing tag, go to no item.
				strTagName=null;
				break;
			case XmlPullParser.TEXT:
				if(strTagName==null)
					break;
				if(strTagName.equals("province")){
					if(provinceItem!=null)
						provinceItem.parse(parser, nEventType);
				}else if(strTagName.equals("city")){
					if(cityItem!=null)
						cityItem.parse(parser, nEventType);
				}else if(strTagName.equals("url")){
					if(mapItem!=null)
						mapItem.parse(parser, nEventType);
				}
				break;
			}
			//此行代码 完成事件驱动，nEventType始终获取最新的标记
			nEventType=parser.next();
		}
	}	
}
