/*
 * Keeps the city catalogue in offline.xml under the cache path, loading it with searchAllCitys or
 * re-downloading it with updateAllCitys. Parsing runs on a worker thread, and results come back
 * through mHandler. There mMapList is stored, and the single pending listener in mListener is
 * called once and then cleared. searchMap and searchCitys read mMapList, so they return null until
 * a load has finished.
 */
package com.fenvalio.maps.offline.AllCitys;

import android.content.Context;
import android.os.Handler;

import com.fenvalio.android.core.LoadServicesURL;
import com.fenvalio.maps.Utils.UtilsAssetsFile;
import com.fenvalio.maps.Utils.UtilsFile;
import com.fenvalio.maps.Utils.UtilsURLToFile;

import java.io.File;
import java.util.ArrayList;

//云端所有离线地图的管理类 向云端请求中国城区的交换xml数据，写入指定的文件路径
//云端返回三级数据 province city url  这里具体省指的是直辖市或省

public class OfflineCitys {
	private final static String OFFLINE_FILE_NAME = "offline.xml";
	private String  					mPath=null;
	private ArrayList<ProvinceItem> 	mMapList=null;
	private OnGetMapsResult         	mListener=null;

	/**
	 * new Handler() binds to the Looper of the thread that constructs this object, so results and
	 * listener calls run on that thread.
	 */
	private Handler  mHandler=new Handler();

	public OfflineCitys(){	
	}
	//设置文件路径 如果文件文件不存在，则从assets中拷贝一份到文件路径中
	public void setPath(String strPath,Context context){
		// strPath must end with a separator, because offline.xml is appended to it directly here,
		// in loads and in downloads.
		mPath=strPath;
		//如果指定文件不存在，则从assets中拷贝一份
		String fileFullPath = mPath + OFFLINE_FILE_NAME;
		File file=new File(fileFullPath);
		if(!file.exists()){
		   //先创建文件路径
		   UtilsFile.createFolder(mPath);
		   //再从assets拷贝文件
		   UtilsAssetsFile.exportAssetFile(context, OFFLINE_FILE_NAME, fileFullPath, true);
		}
	}
	public interface OnGetMapsResult{
		/**
		 * 获取地图结果回调接口
		 * @param mapsList 地图信息列表
		 * @param errCode 错误码
		 */
		void onGetResult(ArrayList<ProvinceItem> mapsList, int errCode );
	}
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void searchAllCitys(OnGetMapsResult listener){
		// A second call made before the result arrives replaces the pending listener, so only the
		// latest listener is called.
		mListener=listener;
		Thread thread=new Thread(){
	    	public void run() {
	    		final ArrayList<ProvinceItem> arrList=loadXMLFile(mPath);
		        mHandler.post(new Runnable() {
		            public void run() {
						// When the parse yields entries, the listener is answered and cleared
						// here. A file older than 30 days is still downloaded afterwards, and the
						// later callback then finds no listener and leaves mMapList unchanged.
						if(mListener!=null&&arrList!=null){
							mMapList=arrList;
							mListener.onGetResult(arrList, 0);
							mListener=null;
						}
			        	String fileFullPath = mPath + OFFLINE_FILE_NAME;
			        	if(!UtilsURLToFile.isNeedsUpdateFile(fileFullPath, 30)){
			        		//小于30天 则直接返回地图数据 不更新
							if(mListener!=null){
								// Reached with a listener only when parsing gave nothing, so it
								// receives mMapList, which is null unless an earlier load set it.
								mListener.onGetResult(mMapList, 0);
								mListener=null;
							}
			        	}else{
							//超过30天 引导网络下载 更新xml文件
				       		updateXMLFile(fileFullPath);
						}
		            }
		        });
	    	};
		};
		thread.start();
	}	
	public void updateAllCitys(OnGetMapsResult listener){
		mListener=listener;
       	String fileFullPath = mPath + OFFLINE_FILE_NAME;
       	updateXMLFile(fileFullPath);
	}
	public ArrayList<ProvinceItem> getMapList(){
		return mMapList;
	}

	/**
	 * Stops at the first city whose name matches, even if that city lacks the requested type.
	 */
	public MapItem searchMap(String cityName,int mapType){
		if(mMapList==null||mMapList.size()==0)
			return null;		
		
		for(ProvinceItem provinceItem:mMapList){
			if(provinceItem.mCityList==null)
				continue;
			for(CityItem cityItem:provinceItem.mCityList){
				if(!cityItem.mCityName.equals(cityName))
					continue;
				return cityItem.getItem(mapType);
			}
		}
		return null;
	};
	/**
	 * Returns null while the catalogue is unloaded, and otherwise a list that may be empty. An
	 * empty key matches every city, and among cities sharing a name only the first in province
	 * order is kept.
	 */
	public ArrayList<CityItem> searchCitys(String key){		
		if(mMapList==null||mMapList.size()==0)
			return null;
		ArrayList<CityItem> arrList=new ArrayList<CityItem>();
		for(ProvinceItem provinceItem:mMapList){
			if(provinceItem.mCityList==null)
				continue;
			for(CityItem cityItem:provinceItem.mCityList){
				if(cityItem.mCityName.contains(key)){
					//同名城市只保留一个
					if(!isCityItemExist(arrList, cityItem.mCityName)){
						arrList.add(cityItem);
					}
				}
			}
		}
		if(arrList.size()>0){
			return arrList;
		}
		return arrList;
	}
	///////////////////////////////////////////////////////////////////////
	private boolean isCityItemExist(ArrayList<CityItem> arrList,String strCityName){
		boolean bExist=false;
		int nCount=arrList.size();		
		for(int nIndex=0;nIndex<nCount;nIndex++){
			if(arrList.get(nIndex).mCityName.equals(strCityName)){
				bExist=true;
				break;
			}
		}
		return bExist;
	}
	private ArrayList<ProvinceItem> loadXMLFile(String strPath){
		ArrayList<ProvinceItem> arrList=null;
		String fileFullPath = strPath + OFFLINE_FILE_NAME;
		OfflineCitysParser xmlParser=new OfflineCitysParser();
		arrList=xmlParser.parserXML(fileFullPath);
		// An empty list becomes null, so a missing file, a failed parse and a file without
		// provinces look alike to callers.
		if(arrList!=null&&arrList.size()>0)
			return arrList;
		else
			return null;
	}
	
	private void updateXMLFile(String strFileName){
		UtilsURLToFile down=new UtilsURLToFile();
		// errorCode is not read: the file is reparsed whatever the download result, and mMapList
		// is replaced, even by null, when a listener is waiting.
		UtilsURLToFile.DownLoadToFileinterface callback=new UtilsURLToFile.DownLoadToFileinterface(){
			@Override
			public void DownLoadOver(int errorCode, String strFileName) {
				Thread thread=new Thread(){
			    	public void run() {
			    		final ArrayList<ProvinceItem> arrList=loadXMLFile(mPath);
				        mHandler.post(new Runnable() {
				            public void run() {
								if(mListener!=null){
									mMapList=arrList;
									mListener.onGetResult(arrList, 0);
									mListener=null;
								}
				    		}
				    	});
			    	};
				};
				thread.start();
			}	
		};
       	String strURL=LoadServicesURL.getOfflineMapService();
		down.StartDownLoadThread(strURL,strFileName,callback);
	}	
}
