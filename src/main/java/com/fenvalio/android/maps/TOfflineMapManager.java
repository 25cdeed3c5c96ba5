/*
 * Manages offline map packages through one OfflineMapMan instance: listing the downloadable
 * cities, starting, pausing, resuming, updating and deleting packages by city name and map type,
 * and listing local or in-progress packages. The constructor creates the OfflineMapMan, installs a
 * notice listener, stores the context and result listener, and then calls setMapPath, which hands
 * the path to OfflineMapMan and rescans. City lists arrive asynchronously through
 * mGetCitysListener, which turns each ProvinceItem into a MapAdminSet of City objects, caches the
 * result in mAllMaps and forwards it to the OnGetMapsResult listener. Download events are relayed
 * through an adapter that converts error codes with TErrorCode. Lookups by city and type check the
 * downloaded list, the downloading list and the city catalogue, in an order that differs from
 * method to method.
 */
package com.fenvalio.android.maps;

import android.content.Context;

import com.fenvalio.maps.offline.AllCitys.CityItem;
import com.fenvalio.maps.offline.AllCitys.MapItem;
import com.fenvalio.maps.offline.AllCitys.OfflineCitys;
import com.fenvalio.maps.offline.AllCitys.ProvinceItem;
import com.fenvalio.maps.offline.DownLoaded.MapInfo;
import com.fenvalio.maps.offline.Downloading.MapDownloadItem;
import com.fenvalio.maps.offline.OfflineMapMan;

import java.util.ArrayList;

/**
 * TOfflineMapManager(离线地图管理)
 * 离线地图的搜索、下载、更新、删除 
 */
public class TOfflineMapManager {  

    /**
     * 初始状态
     */
    public static final int OFFLINEMAP_DOWNLOAD_UNDEFINE = 0;

    /**
     * 正在下载状态
     */
    public static final int OFFLINEMAP_DOWNLOADING = 1;

    /**
     * 暂停下载状态
     */
    public static final int OFFLINEMAP_DOWNLOAD_PAUSE = 2;

    /**
     * 下载完成状态
     */
    public static final int OFFLINEMAP_DOWNLOAD_FINISHED = 3;
    
    /**
     * 等待下载状态
     */
    public static final int OFFLINEMAP_DOWNLOAD_WAITING = 4;

    /**
     * 地图城市列表获取结果接口
     */
    public static interface OnGetMapsResult {
        
        /**
         * 地图城市列表
         * @param list  地图城市列表(null-失败)
         * @param error 错误码(TErrorCode)
         */
        public void onGetResult(ArrayList<MapAdminSet> list, int error);
    }
    
    /**
     * 地图城市简述对象
     */
    public static class MapAdminSet {
      
        /**
         * 热门城市
         */
        public static final int MAP_SET_TYPE_HOTCITYS = 0;
     
        /**
         * 省级城市
         */
        public static final int MAP_SET_TYPE_PROVINCE = 1;
               
        /**
         * 城市名称
         */
        private String mName;
        
        /**
         * 类型
         */
        private int mType;
        
        /**
         * 城市列表
         */
        private ArrayList<City>mCitys;
       
        /**
         * 构造函数
         */
        MapAdminSet() {
            // A set built with this constructor has no name and an empty city list, and it reports
            // the province type; neither constructor assigns MAP_SET_TYPE_HOTCITYS.
            mType = MAP_SET_TYPE_PROVINCE;//默认省级城市
            mName = null;
            mCitys = null;
            
            // The list is created empty, so getCitys returns a non-null list even for a set built
            // without a ProvinceItem.
            mCitys = new ArrayList<City>();
        }
        
        /**
         * 构造函数
         * @param pro ProvinceItem
         */
        MapAdminSet(ProvinceItem pro) {
            mType = MAP_SET_TYPE_PROVINCE;//默认省级城市
            mName = null;
            mCitys = null;
            
            // pro and its mCityList must be non-null, because dereferencing a null pro or
            // iterating a null list throws NullPointerException.
            mName = pro.mProvinceName;
            mCitys = new ArrayList<City>();
            // Each CityItem becomes one City, in the order the province lists them, so the sizes
            // match; for example, a province with 12 cities yields 12 City objects.
            for (CityItem city : pro.mCityList) {
                City item = new City(city);
                mCitys.add(item);
            }
        }
        
        /**
         * 获取城市列表
         * @return ArrayList<City>
         */
        public ArrayList<City> getCitys() {
            // Returns the internal list itself rather than a copy, so changes a caller makes to it
            // change this set.
            return mCitys;
        }
        
        /**
         * 获取名称
         * @return String
         */
        public String getName() {
            return mName;
        }
        
        /**
         * 获取类型
         * @return int
         */
        public int getType() {
            return mType;
        }      
    }
    
    /**
     * 城市对象
     */
    public static class City {
        /**
         * 城市内地图
         */
        private ArrayList<TOfflineMapInfo> mMaps;
        
        /**
         * 城市名称
         */
        private String mName;
        
        /**
         * 城市中心点
         */
        private GeoPoint mCenter;
        
        /**
         * 地图缩放等级
         */
        private int mLevel;
        
        /**
         * 构造函数
         */
        City() {
            // The list starts empty, so getMaps never returns null for a City built this way.
            mMaps = null;
            mName = null;
            mCenter = null;
            mLevel = 0;
            mMaps = new ArrayList<TOfflineMapInfo>();
        }
        
        /**
         * 构造函数
         * @param city CityItem 城市信息item
         */
        City(CityItem city) {
            mMaps = null;
            mName = null;
            mCenter = null;
            mLevel = 0;
            
            // Name, centre and zoom level are copied from the CityItem; mCenter refers to the same
            // GeoPoint object the CityItem holds.
            mName = city.mCityName;
            mCenter = city.mMapCenter;
            mLevel = city.mMapLevel;
            
            mMaps = new ArrayList<TOfflineMapInfo>();
            //初始化地图(类型2、类型1)
            
            MapItem mapItem;
            // Type 2 is added before type 1, so mMaps holds zero, one or two entries in that
            // order; a type for which getItem returns null is skipped. For example, a city that
            // has only type 1 yields a single-entry list.
            mapItem = city.getItem(2);
            if (mapItem != null) {
                TOfflineMapInfo item = new TOfflineMapInfo(city, mapItem);
                mMaps.add(item);
            }
            
            mapItem = city.getItem(1);
            if (mapItem != null) {
                TOfflineMapInfo item = new TOfflineMapInfo(city, mapItem);
                mMaps.add(item);
            }
            
        }
        
        /**
         * 获取城市地图列表
         * @return  ArrayList<TOfflineMapInfo>
         */
        public ArrayList<TOfflineMapInfo> getMaps() {
            return mMaps;
        }
        
        /**
         * 获取城市名称
         * @return String
         */
        public String getName() {
            return mName;
        }
        
        /**
         * 获取城市中心点
         * @return GeoPoint
         */
        public GeoPoint getCenter() {
            return mCenter;
        }
        
        /**
         * 获取地图级别
         * @return int
         */
        public int getLevel() {
            return mLevel;
        }
    }

    /**
     * 离线地图下载通知            <br>
     * 地图下载状态变化时通知.       <br>
     * 需配合{@link  #setOnDownLoadListener(TOfflineMapManager.OnDownLoadResult)}使用
     */
    public static interface OnDownLoadResult {
        /**
         * Every callback receives the city name, the map type, and an error code that the adapter
         * in setOnDownLoadListener has already converted with TErrorCode.getErrorCode.
         */
        public void onDownLoadStart(String city, int type, int error);
        public void onDownLoadStop(String city, int type, int error);
        public void onDownLoadData(String city, int type, int error);
        public void onDownLoadOver(String city, int type, int error);
        public void onDownLoadDelete(String city, int type, int error);
    }
    
    private OfflineMapMan mOfflineMapMan;     //离线地图管理类
    /**
     * Replaced as a whole on each city-list result and set to null when the fetch returns no list.
     */
    private ArrayList<MapAdminSet> mAllMaps;  //可下载的地图列表
    /**
     * A null or empty value makes searchLocalMaps and getAllUpdateMaps return null.
     */
    private String mPath;                     //地图路径
    private Context mContext;
    
    private OnGetMapsResult mReslutListener;
    private OnDownLoadResult mDownLoadListener;
    
    /**
     * 构造函数
     */
    public TOfflineMapManager(Context context, OnGetMapsResult listener) {
        mOfflineMapMan = null;
        mAllMaps = null;
        // This default only takes effect through the setMapPath call at the end of the
        // constructor.
        mPath = "/sdcard/tianditu/staticmap/";//默认地图路径
        
        mReslutListener = null;
        mDownLoadListener = null;
        
        //设置监听
        OfflineMapMan.OfflineNoticeListener listener2 = new OfflineMapMan.OfflineNoticeListener() {
            public void onOfflineNotice(int type) {
                if (mReslutListener != null) {
                    switch(type) {
                    }
                }
            }
        };
        
        //创建离线地图管理类
        mOfflineMapMan = new OfflineMapMan();
       
        //设置监听
        mOfflineMapMan.setNoticeListener(listener2);
        
        // mContext must be assigned before setMapPath runs, because setMapPath passes it to
        // setCachePath; moving that call above this line would pass a null context.
        mContext = context;
        mReslutListener = listener;
        
        //设置默认路径
        setMapPath(mPath);
    }
    
    /**
     * 设置地图路径
     * @param path String
     * @return boolean
     */
    public boolean setMapPath(String path) {
        // The same path is used for the cache, map and dinf locations, and then a scan reloads the
        // downloading and downloaded lists; the scan count is discarded and the method always
        // returns true.
        mPath = path;
        
        mOfflineMapMan.setCachePath(path, mContext);
        mOfflineMapMan.setMapPath(path);
        mOfflineMapMan.setDinfPath(path);
        scan();//扫描一次
     
        return true;
    }
    
    /**
     * 设置离线地图下载监听
     * @param listener TOfflineMapManager.OnDownLoadResult
     */
    public void setOnDownLoadListener(final OnDownLoadResult listener) {
        // Each call installs a new adapter; the adapter reads mDownLoadListener when an event
        // arrives, so a later call with null stops forwarding without detaching the adapter.
        mDownLoadListener = listener;
        
        OfflineMapMan.OfflineDownLoadListener listener2 = new OfflineMapMan.OfflineDownLoadListener() {

            @Override
            public void onDownLoadStart(String city, int type, int error) {
                // The raw code is converted even when no listener is set; all five handlers follow
                // this same convert-then-forward pattern.
                int error2 = TErrorCode.getErrorCode(error);
                if (mDownLoadListener != null) {
                    mDownLoadListener.onDownLoadStart(city, type, error2);
                }
            }

            @Override
            public void onDownLoadStop(String city, int type, int error) {
                int error2 = TErrorCode.getErrorCode(error);
                if (mDownLoadListener != null) {
                    mDownLoadListener.onDownLoadStop(city, type, error2);
                }
            }

            @Override
            public void onDownLoadData(String city, int type, int error) {
                int error2 = TErrorCode.getErrorCode(error);
                if (mDownLoadListener != null) {
                    mDownLoadListener.onDownLoadData(city, type, error2);
                }
            }

            @Override
            public void onDownLoadOver(String city, int type, int error) {
                int error2 = TErrorCode.getErrorCode(error);
                if (mDownLoadListener != null) {
                    mDownLoadListener.onDownLoadOver(city, type, error2);
                }
            }

            @Override
            public void onDownLoadDelete(String city, int type, int error) {
                int error2 = TErrorCode.getErrorCode(error);
                if (mDownLoadListener != null) {
                    mDownLoadListener.onDownLoadDelete(city, type, error2);
                }
            }
        };
        
        //设置监听
        mOfflineMapMan.setDownLoadListener(listener2);
    }
    
    /**
     * 扫描新的离线地图
     * @return int 离线地图数
     */
    public int scan() {
        // Returns the sum of the two counts OfflineMapMan reports; for example, 2 downloading and
        // 3 downloaded give 5.
        int iDownLoading = 0;
        int iDownLoaded = 0;
        
        iDownLoading = mOfflineMapMan.searchDownLoadingList();
        iDownLoaded = mOfflineMapMan.searchDownLoadedList();
        
        return (iDownLoading + iDownLoaded);
    }

    /**
     * 获取地图路径
     * @return  String
     */
    public String getMapPath() {
        return mPath;
    }
    
    /**
     * 获取所有可下载的地图列表
     */
    public void getMapList() {
        // The result is not returned here; it arrives later through mGetCitysListener, which fills
        // mAllMaps and calls the OnGetMapsResult listener.
        mOfflineMapMan.searchCityList(mGetCitysListener);
    }
    
    /**
     * 刷新地图列表
     */
    public void refreshMapList() {
        // Uses updateCityList instead of searchCityList, but the result goes through the same
        // mGetCitysListener path as getMapList.
        mOfflineMapMan.updateCityList(mGetCitysListener);
    }
    
    /**
     * 查找所有本地地图包
     * @return 本地地图包列表
     */
    public ArrayList<TOfflineMapInfo> searchLocalMaps() {
        // A null filter makes the overload keep every downloaded map.
        return searchLocalMaps(null);
    }
    
    /**
     * 查找本地地图包
     * @param province String 名称(地图城名中包含该名称)
     * @return 返回匹配的所有地图包(null-路径无效或无本地地图列表)
     */
    public ArrayList<TOfflineMapInfo> searchLocalMaps(String province) {
        // Returns null both for an unusable path and when OfflineMapMan has no downloaded list,
        // but returns an empty list when no entry matches the filter.
        if ((mPath == null) || (mPath.length() == 0)) {
            return null;
        }
        
        ArrayList<MapInfo> infos = mOfflineMapMan.getDownLoadedList();
        if (infos == null) {
            return null;
        }

        ArrayList<TOfflineMapInfo> mapList = new ArrayList<TOfflineMapInfo>();
        for (MapInfo mapInfo : infos) {
            //如果指定名称则只查找包含该名称的图
            if (province != null && province.length() != 0) {
                // The filter is a substring test on the city name, and an empty filter behaves
                // like null; for example, the filter "Hei" keeps a city named "Heilongjiang".
                if (mapInfo.mCityName.contains(province) == false) {
                    continue;
                }
            }

            //增加一个图的信息
            TOfflineMapInfo item = mapInfo2TOfflineMapInfo(mapInfo);           
            mapList.add(item);
        }
        
        return mapList;
    }

    /**
     * 获取可更新的离线地图
     * @return  返回可更新的地图(null-路径无效或无本地地图列表)
     */
    public ArrayList<TOfflineMapInfo> getAllUpdateMaps() {
        if ((mPath == null) || (mPath.length() == 0)) {
            return null;
        }
        
        ArrayList<MapInfo> infos = mOfflineMapMan.getDownLoadedList();
        if (infos == null) {
            return null;
        }

        ArrayList<TOfflineMapInfo> mapList = new ArrayList<TOfflineMapInfo>();
        for (MapInfo mapInfo : infos) {
            // Downloaded maps whose city or map type is absent from the catalogue are skipped,
            // because there is no catalogue version to compare against.
            CityItem cityItem = mOfflineMapMan.searchDistrictKey(mapInfo.mCityName);
            if (cityItem == null) {
                continue;
            }
            
            MapItem mapItem = cityItem.getItem(mapInfo.mMapType);
            // A map is listed only when its local version compares strictly below the catalogue
            // version; an equal or newer local version is skipped.
            if (mapItem == null || mapInfo.mMapVersion.compareTo(mapItem.mMapVersion) >= 0) {
                continue;//无须更新
            }
            
            //增加一个图的信息
            TOfflineMapInfo item = mapInfo2TOfflineMapInfo(mapInfo);           
            mapList.add(item);
        }
        
        return mapList;
    }
    
    /**
     * 删除离线地图
     * @param city String  地图城名
     * @param type int 地图类型
     */
    public void deleteMap(String city, int type) {
        // An already downloaded match is deleted and the method returns, so a matching download
        // item is left untouched; with no match in either list, nothing happens.
        MapInfo mapInfo = mOfflineMapMan.searchDownLoadedList(city, type);
        if (mapInfo != null) {//已下载地图
            mOfflineMapMan.deleteMap(mapInfo);
            return;
        }
        
        MapDownloadItem item = mOfflineMapMan.searchDownLoadingList(city, type);
        if (item != null) {//下载中或暂停的地图
            // A download that is actively loading is paused before it is deleted, while a paused
            // or waiting item is deleted directly.
            if (item.getStatus() == MapDownloadItem.DownLoadStatus.STATUS_LOADING) {
                mOfflineMapMan.pauseDownLoadMap(item);
            }
            mOfflineMapMan.deleteMap(item);
        }
    }
    
    /**
     * 开始下载离线地图
     * @param city String 地图城名
     * @param type int  地图类型
     * @return boolean
     */
    public boolean startDownload(String city, int type) {       
        
        //下载列表中的地图
        MapDownloadItem downLoadItem;
        // The downloading list is checked first: a loading item returns true without any action,
        // and any other status is resumed and also returns true.
        downLoadItem = mOfflineMapMan.searchDownLoadingList(city, type);
        if (downLoadItem != null) {//下载中或暂停的地图
            if (downLoadItem.getStatus() == MapDownloadItem.DownLoadStatus.STATUS_LOADING) {
                return true;//正在下载，返回成功
            }
            
            //恢复下载
            mOfflineMapMan.restoreDownLoadMap(downLoadItem);
            
            return true;
        }
        
        //已下载/更新的地图
        MapInfo mapInfo = null;
        mapInfo = mOfflineMapMan.searchDownLoadedList(city, type);
        if (mapInfo != null) {//已下载的地图
            // The version is looked up with searchCityMapItemKey, and an update starts only when
            // the catalogue holds a newer version; otherwise the call returns false, because the
            // map is already present.
            MapItem mapItem2 = mOfflineMapMan.searchCityMapItemKey(city, type);
            if (mapItem2 != null && mapInfo.mMapVersion.compareTo(mapItem2.mMapVersion) < 0) {
                //地图更新
                mOfflineMapMan.updateMap(mapInfo);
                return true;
            }
            return false;//无可下载或更新的地图
        }
        
        //可下载的地图
        CityItem cityItem = mOfflineMapMan.searchDistrictKey(city);
        if (cityItem != null) {
            MapItem mapItem = cityItem.getItem(type);
            if (mapItem != null) {
                mOfflineMapMan.downLoadMap(city, mapItem);
                return true;
            }
        }
        return false;
    }

    /**
     * 暂停下载全部地图
     */
    public void pauseDownload() {
        // Stops every download at once through stopAllThread, unlike the overload that pauses a
        // single pair.
        mOfflineMapMan.stopAllThread();
    }

    /**
     * 暂停下载地图
     * @param city String
     * @param type int 地图类型
     */
    public void pauseDownload(String city, int type) {
        MapDownloadItem downLoadItem;
        // A pair that is not in the downloading list is ignored silently, with no result returned.
        downLoadItem = mOfflineMapMan.searchDownLoadingList(city, type);
        if (downLoadItem != null) {//下载列表中的地图
            mOfflineMapMan.pauseDownLoadMap(downLoadItem);
        }
    }
    
    /**
     * 查询地图下载的进度
     * @param city String 城名
     * @param type int 地图类型
     * @return 地图下载信息item(没有下载信息=null)
     */
    public TOfflineMapInfo getDownloadInfo(String city, int type) {      
        // A null or empty city returns null before any lookup is made.
        if (city == null || city.length() == 0) {
            return null;//参数错误
        }
        
        //已下载的地图
        MapInfo mapInfo;
        // The downloaded list takes precedence, so a pair found in both lists is reported as
        // downloaded.
        mapInfo = mOfflineMapMan.searchDownLoadedList(city, type);
        if (mapInfo != null) {//已下载的地图
            return mapInfo2TOfflineMapInfo(mapInfo);
        }
        
        //在下载列表中的地图
        MapDownloadItem downLoadItem;
        downLoadItem = mOfflineMapMan.searchDownLoadingList(city, type);
        if (downLoadItem != null) {//下载中或暂停的地图
            return mapDownloadItem2TOfflineMapInfo(downLoadItem);
        }
        
        return null;//没有下载信息
    }

    /**
     * 获取所有下载中的地图列表(正在下载)
     * @return  地图列表
     */
    public ArrayList<TOfflineMapInfo> getDownLoadingMaps() {
        ArrayList<MapDownloadItem> MapInfos = null;
        MapInfos = mOfflineMapMan.getDownLoadingList();
        if (MapInfos == null) {
            return null;
        }

        ArrayList<TOfflineMapInfo> maps = new ArrayList<TOfflineMapInfo>();
        for (MapDownloadItem downloadItem : MapInfos) {
            // Only items with STATUS_LOADING are kept; getPausedMaps keeps the complement, so each
            // item lands in exactly one of the two lists.
            if (downloadItem.getStatus() == MapDownloadItem.DownLoadStatus.STATUS_LOADING) {
                maps.add(mapDownloadItem2TOfflineMapInfo(downloadItem));
            }
        }
        
        return maps;
    }
    
    /**
     * 获取所有暂停的地图列表
     * @return  地图列表
     */
    public ArrayList<TOfflineMapInfo> getPausedMaps() {
        ArrayList<MapDownloadItem> MapInfos = null;
        MapInfos = mOfflineMapMan.getDownLoadingList();
        if (MapInfos == null) {
            return null;
        }

        ArrayList<TOfflineMapInfo> maps = new ArrayList<TOfflineMapInfo>();
        for (MapDownloadItem downloadItem : MapInfos) {
            // Every status other than loading is included, not only paused ones, so waiting items
            // also appear here.
            if (downloadItem.getStatus() != MapDownloadItem.DownLoadStatus.STATUS_LOADING) {
                maps.add(mapDownloadItem2TOfflineMapInfo(downloadItem));
            }
        }
        
        return maps;
    }

    /**
     * MapDownloadItem 转 TOfflineMapInfo
     * @param downloadItem MapDownloadItem
     * @return TOfflineMapInfo
     */
    private TOfflineMapInfo mapDownloadItem2TOfflineMapInfo(MapDownloadItem downloadItem) {
        TOfflineMapInfo item;
        
        // The catalogue items are passed only when both the city and its map type are found;
        // otherwise both are passed as null.
        CityItem cityItem = mOfflineMapMan.searchDistrictKey(downloadItem.mCityName);
        MapItem mapItem = null;
        if (cityItem != null) {
            mapItem = cityItem.getItem(downloadItem.mMapType);
        }

        if (cityItem != null && mapItem != null) {
            item = new TOfflineMapInfo(downloadItem, cityItem, mapItem);
        } else {
            item = new TOfflineMapInfo(downloadItem, null, null);
        }
        
        return item;
    }
    
    /**
     * MapInfo 转 TOfflineMapInfo
     * @param mapInfo MapInfo
     * @return TOfflineMapInfo
     */
    private TOfflineMapInfo mapInfo2TOfflineMapInfo(MapInfo mapInfo) {
        TOfflineMapInfo item;
        
        // Works like the download-item conversion, but it also passes mPath to the TOfflineMapInfo
        // constructor.
        CityItem cityItem = mOfflineMapMan.searchDistrictKey(mapInfo.mCityName);
        MapItem mapItem = null;
        if (cityItem != null) {
            mapItem = cityItem.getItem(mapInfo.mMapType);
        }

        if (cityItem != null && mapItem != null) {
            item = new TOfflineMapInfo(mapInfo, cityItem, mapItem, mPath);
        } else {
            item = new TOfflineMapInfo(mapInfo, null, null, mPath);
        }
        
        return item;
    }
    
    /**
     * As a field initializer, it is created before the constructor body runs, so it exists by the
     * time getMapList or refreshMapList can use it.
     */
    private OfflineCitys.OnGetMapsResult mGetCitysListener = new OfflineCitys.OnGetMapsResult() {

        @Override
        public void onGetResult(ArrayList<ProvinceItem> citylist, int errCode) {
            
            // The error is converted even on success, and the listener receives the converted code
            // together with mAllMaps.
            int errcode = TErrorCode.getErrorCode(errCode);
            ArrayList<MapAdminSet> list = null;
            if (citylist != null) {
                list = new ArrayList<MapAdminSet>();
                
                for (ProvinceItem pro : citylist) {
                     MapAdminSet admin = new MapAdminSet(pro);
                     list.add(admin);
                }
                
                mAllMaps = list;
            } else {
                // A failed fetch clears the earlier cache, so the listener receives null rather
                // than a stale list.
                mAllMaps = null;
            }
            
            //返回结果
            if (mReslutListener != null) {
                mReslutListener.onGetResult(mAllMaps, errcode);
            }
        }
    };

}
