/*
 * Single entry point for offline maps. It joins the city catalogue in OfflineCitys, the active
 * downloads in OfflineMapDownloadMan and the downloaded maps in OfflineMap, and forwards their
 * events to two app-level listeners. setCachePath must come before searchCityList, since the
 * catalogue path is built from it. Update checks compare each downloaded map's version with the
 * catalogue entry for the same city and type, so they depend on the catalogue having been loaded.
 */
package com.fenvalio.maps.offline;

import android.content.Context;

import com.fenvalio.maps.AndroidJni;
import com.fenvalio.maps.offline.AllCitys.CityItem;
import com.fenvalio.maps.offline.AllCitys.MapItem;
import com.fenvalio.maps.offline.AllCitys.OfflineCitys;
import com.fenvalio.maps.offline.AllCitys.ProvinceItem;
import com.fenvalio.maps.offline.DownLoaded.MapInfo;
import com.fenvalio.maps.offline.DownLoaded.OfflineMap;
import com.fenvalio.maps.offline.Downloading.MapDownloadItem;
import com.fenvalio.maps.offline.Downloading.OfflineMapDownloadMan;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapMan implements OfflineMapDownloadMan.MapDownloadListener{
	private static OfflineMapMan mOfflineMapMan=null;
	private OfflineCitys						mAllCitys=null;
	private OfflineMapDownloadMan				mDownLoading=null;
	private OfflineMap 							mDownLoaded=null;
	private OfflineNoticeListener 				mNoticeListener=null;
	private OfflineDownLoadListener 			mDownLoadListener=null;
	
			
	public OfflineMapMan(){	
		// OfflineCitys creates its Handler during construction, so this constructor, and the first
		// sharesInstance call, must run on a thread with a Looper.
		mAllCitys=new OfflineCitys();
		mDownLoading=new OfflineMapDownloadMan();
		mDownLoaded=new OfflineMap();
		// Registers this object with the download manager so its events reach the overrides below.
		mDownLoading.setListener(this);
		mNoticeListener=null;
		mDownLoadListener=null;
	};

	public static OfflineMapMan sharesInstance(){
		if(mOfflineMapMan==null)
			mOfflineMapMan=new OfflineMapMan();
		return mOfflineMapMan;
	}
	//设置文件缓存路径
	public void setCachePath(String strPath,Context context){
		// strPath must end with a separator, because OfflineCitys appends the file name to it
		// directly.
		mAllCitys.setPath(strPath, context);
	}
	//设置离线地图存储路径
	public void setMapPath(String strPath){
		mDownLoading.setMapPath(strPath);
		mDownLoaded.setMapPath(strPath);
	}
	public String getMapPath(){
		return mDownLoaded.getMapPath();
	}
	//设置Dinf文件存储路径
	public void setDinfPath(String strPath){
		mDownLoading.setDinfPath(strPath);
	}
	//设置wifi与sdcard状态监听器
	public void setNoticeListener(OfflineNoticeListener listener){
		mNoticeListener=listener;
	}
	//设置下载监听器
	public void setDownLoadListener(OfflineDownLoadListener downLoadListener){
		mDownLoadListener=downLoadListener;
	}
	
	public interface OfflineNoticeListener{
		//wifi是否连接 sdcard是否挂载
		void onOfflineNotice(int errorCode);
	}
	public interface OfflineDownLoadListener{
		//开始下载
		void onDownLoadStart(String cityName,int mapType,int errorCode);
		//停止下载
		void onDownLoadStop(String cityName,int mapType,int errorCode);
		//更新下载数据大小
		void onDownLoadData(String cityName,int mapType,int errorCode);
		//下载完成
		void onDownLoadOver(String strCity,int mapType,int errorCode);
		//删除地图
		void onDownLoadDelete(String cityName,int mapType,int errorCode);
	}
	//////////////DownLoading监听
	@Override
	public void onDownLoadStart(String cityName,int mapType,int error){
	   // Each override passes the download manager's event on unchanged, and drops it when no
	   // download listener is set.
	   if(mDownLoadListener!=null)
	    	mDownLoadListener.onDownLoadStart(cityName, mapType, error);
	}
	@Override
	public void onDownLoadStop(String cityName,int mapType,int error){
	    if(mDownLoadListener!=null)
	    	mDownLoadListener.onDownLoadStop(cityName, mapType, error);
	}
	@Override
	public void onDownLoadData(String cityName,int mapType,int error){
	    if(mDownLoadListener!=null)
	    	mDownLoadListener.onDownLoadData(cityName, mapType, error);
	}
	@Override
	public void onDownLoadOver(String cityName,int mapType,int error){
		// The downloaded list is rescanned before notifying, so a listener reading
		// getDownLoadedList already sees the finished map.
		searchDownLoadedList();
	    if(mDownLoadListener!=null)
	    	mDownLoadListener.onDownLoadOver(cityName, mapType, error);
	}
	public void changeSdCardState(boolean bExist){
		// Both lists are rescanned and the native layer refreshed before the notice goes out;
		// bExist true sends code 4, false sends code 3.
		searchDownLoadingList();
		searchDownLoadedList();
		//刷新地图
		AndroidJni.RefreshOfflineMap();
		//通知刷新
		if(mNoticeListener!=null){
			if(bExist)
				mNoticeListener.onOfflineNotice(OfflineNoticeCode.TERROR_OFFLINE_SCCARD_EXIST);
			else
				mNoticeListener.onOfflineNotice(OfflineNoticeCode.TERROR_OFFLINE_SCCARD_NO_EXIST);
		}
	}
	public void changeWifiState(boolean bConnected){
		//通知wifi连接状态
		if(mNoticeListener!=null){
			// Only notifies the listener; no list or download is touched here.
			if(bConnected)
				mNoticeListener.onOfflineNotice(OfflineNoticeCode.TERROR_OFFLINE_WIFI_CONNECTED);
			else
				mNoticeListener.onOfflineNotice(OfflineNoticeCode.TERROR_OFFLINE_WIFI_NOTCONNECTED);
		}
	}
	
	//返回所有OfflineCitys地图列表
	public void searchCityList(OfflineCitys.OnGetMapsResult listener){
		//查找所有地图
		mAllCitys.searchAllCitys(listener);
	}
	public void updateCityList(OfflineCitys.OnGetMapsResult listener){
		//更新地图
		mAllCitys.updateAllCitys(listener);
	}
	public ArrayList<ProvinceItem> getCityList(){
		return mAllCitys.getMapList();
	}
	//全国省市关键字查找
	public List<CityItem> searchCitysKey(String key){		
		return mAllCitys.searchCitys(key);
	}
	//查找指定城市的item
	public MapItem searchCityMapItemKey(String key,int mapType){
		return mAllCitys.searchMap(key, mapType);
	}
	//城市关键字查找	
	public CityItem searchDistrictKey(String key){		
		// This is null until the catalogue has been loaded.
		ArrayList<ProvinceItem> mapList = getCityList();
		if(mapList==null||mapList.size()==0)
			return null;		
		for(ProvinceItem provinceItem:mapList){
			if(provinceItem.mCityList==null)
				continue;
			for(CityItem cityItem:provinceItem.mCityList){
				// Matching is the reverse of searchCitysKey: the key must contain the city name,
				// so key "abcd" matches city "bc". The first hit in province order wins.
				if(key.contains(cityItem.mCityName))//key中包含城市名
					return cityItem;
			}
		}
		return null;
	};
	
	//搜索下载列表
	public int searchDownLoadingList(){
		return mDownLoading.searchMapFiles();		
	}
	//返回下载列表
	public ArrayList<MapDownloadItem> getDownLoadingList(){
		return mDownLoading.getMapList();		
	}
	//搜索下载列表
	public ArrayList<MapDownloadItem> searchDownLoadingList(String city){
		return mDownLoading.searchMap(city);		
	}
	public MapDownloadItem searchDownLoadingList(String city, int mapType){
		return mDownLoading.searchMap(city,mapType);		
	}

	//搜索已下载列表
	public int searchDownLoadedList(){
		return mDownLoaded.searchMapFiles();
	}	
	//搜索已下载列表
	public MapInfo searchDownLoadedList(String city, int mapType){
		return mDownLoaded.searchMap(city, mapType);
	}	
	//已下载列表
	public ArrayList<MapInfo> getDownLoadedList(){
		return mDownLoaded.getMapList();
	}
	//是否有更新
	public boolean isUpdateStatus(MapInfo mapInfo){
		if(mAllCitys==null||mapInfo==null)
			return false;
		// A map without a version counts as needing an update even when its city is missing from
		// the catalogue.
		if(mapInfo.mMapVersion==null)
			return true;
		MapItem mapItem=mAllCitys.searchMap(mapInfo.mCityName,mapInfo.mMapType);
		if(mapItem==null)
			return false;
		// Versions compare as integers, so "10" is newer than "9". A version that is not a plain
		// integer, or a null catalogue version, throws NumberFormatException.
		return (Integer.parseInt(mapInfo.mMapVersion) < Integer.parseInt(mapItem.mMapVersion));	
	}
	//返回需要更新的地图数量
	public int getUpdateSize(){
		// Counts the downloaded maps for which isUpdateStatus holds. While the catalogue is
		// unloaded, only maps without a version are counted.
		int nCount=0;
		if(mAllCitys==null)
			return nCount;
		List<MapInfo> arrGroup=mDownLoaded.getMapList();
		for(MapInfo mapInfo:arrGroup){
			if(isUpdateStatus(mapInfo))
				nCount++;
    	}
		return nCount;
	}

	//查询地图下载状态
	public MapDownloadItem.DownLoadStatus getMapLoadingStatus(String strCity,MapItem mapItem){
		// Any map the download manager does not list reports STATUS_NONE, whatever its state on
		// disk.
		MapDownloadItem loadingItem=mDownLoading.searchMap(strCity,mapItem.mMapType);
		if(loadingItem!=null)
			return loadingItem.getStatus();
		return MapDownloadItem.DownLoadStatus.STATUS_NONE;
	}

	//查询地图加载状态
	public int getMapLoadedStatus(String strCity,MapItem mapItem){
		// A known downloaded map gives STATUS_UPDATE or STATUS_EXIST depending on isUpdateStatus;
		// an unknown map gives STATUS_NOTEXIST.
		MapInfo loadedItem=mDownLoaded.getMapInfo(strCity,mapItem.mMapType);
		if(loadedItem!=null){
			if(isUpdateStatus(loadedItem))
				return MapItem.STATUS_UPDATE;
			else
				return MapItem.STATUS_EXIST;
		}
		return  MapItem.STATUS_NOTEXIST;
	}
	
	//删除地图
	public boolean deleteMap(MapInfo mapInfo){
		boolean bSucc=mDownLoaded.deleteMapInfo(mapInfo);
	    // The listener is told code 0 whatever bSucc is.
	    if(mDownLoadListener!=null)
	    	mDownLoadListener.onDownLoadDelete(mapInfo.mCityName, mapInfo.mMapType, 0);
		return bSucc;	
	}
	public boolean deleteMap(MapDownloadItem loadingItem){
		boolean bSucc=mDownLoading.deleteMap(loadingItem);
	    if(mDownLoadListener!=null)
	    	mDownLoadListener.onDownLoadDelete(loadingItem.mCityName, loadingItem.mMapType, 0);

		return bSucc;	
	}
	
	//更新已经加载的地图
	public boolean updateMap(MapInfo mapInfo){
		MapItem mapItem=mAllCitys.searchMap(mapInfo.mCityName,mapInfo.mMapType);
		// mapItem is null when the city is no longer in the catalogue. The old files are kept in
		// that case.
		if(mapItem==null)
			return false;
		//先删除所有文件
		deleteMap(mapInfo);
		//再下载
		int errorCode=mDownLoading.startDownLoad(mapInfo.mCityName, mapItem);
		return (errorCode==0)?true:false;
	}
	//更新已经加载的地图
	public boolean updateMap(String strCity,MapItem mapItem){
		//先删除所有文件
		MapInfo mapInfo=mDownLoaded.getMapInfo(strCity, mapItem.mMapType);
		deleteMap(mapInfo);
		//再下载
		int errorCode=mDownLoading.startDownLoad(strCity,mapItem);
		return (errorCode==0)?true:false;
	}
	//查找所有地图更新 并删除列表中的内容
	public void updateAllMap(){
		// Entries with no catalogue match are skipped and left in place.
		ArrayList<MapInfo> arrGroup=mDownLoaded.getMapList();
		if(arrGroup==null||arrGroup.size()==0)
			return;

		for(int i=0;i<arrGroup.size();i++){
			MapInfo mapInfo=arrGroup.get(i);
			if(isUpdateStatus(mapInfo)){
				MapItem mapItem=mAllCitys.searchMap(mapInfo.mCityName,mapInfo.mMapType);
				if(mapItem==null)
					continue;
				deleteMap(mapInfo);	
				// Stepping i back makes the next pass read the same index, so an entry that the
				// delete shifts into this slot is not skipped.
				i--;
				mDownLoading.startDownLoad(mapInfo.mCityName, mapItem);	
			}
    	}
	}
	//下载地图
	public boolean downLoadMap(String strCity,MapItem mapItem){
		int errorCode=mDownLoading.startDownLoad(strCity,mapItem);
		return (errorCode==0)?true:false;
	}
	public boolean pauseDownLoadMap(MapDownloadItem loadingItem){
		int errorCode=mDownLoading.stopDownLoad(loadingItem);
		return (errorCode==0)?true:false;
	}
	public boolean pauseAllDownLoadMap(){
		int nCount=mDownLoading.stopAll();
		// True when stopAll reports at least one stopped download.
		return (nCount>0)?true:false;
	}
	public boolean restoreDownLoadMap(MapDownloadItem mapLoadingItem){
		// Resumes an existing download item instead of starting from a catalogue entry.
		int errorCode=mDownLoading.startDownLoad(mapLoadingItem);
		return (errorCode==0)?true:false;
	}
	
	
	public void stopAllThread(){
		mDownLoading.StopAllDownThread();
	}
	
	public static int getDownloadingCount(){
		// Static, so it can be asked without creating the manager; it reports 0 before
		// sharesInstance has run.
		if(mOfflineMapMan==null)
			return 0;
		return mOfflineMapMan.mDownLoading.getDownloadingCount();
	}
	
	public static int getMaxDownLoadingCount(){
		return OfflineMapDownloadMan.MAX_DOWNLOAD_SIZE;
	}
}
