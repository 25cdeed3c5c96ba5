package com.fenvalio.android.maps;

import com.fenvalio.maps.Map.MapLayer;

/**
 * 图层处理类，设置/获取已显示图层信息，获取可用的图层信息
 */
public class TMapLayerManager {
	
	private MapView mMapView = null;
	private MapLayer mMapLayer = null;

	/**
	 * A null mapview throws here. A null MapLayer is allowed, and then every method returns an
	 * empty or -1 value.
	 */
	public TMapLayerManager(MapView mapview) {
		mMapView = mapview;
		mMapLayer = mapview.getMapLayer();
	}
	
	/**
	 * 获取当前可用图层名。
	 * @param Category 图层类型。
	 * @return  返回存放可用图层名数组。
	 */
	public String[] getLayers(int Category){
	    if(mMapLayer == null)
            return new String[0];		
		
		return mMapLayer.getLayers(Category);
	}

	/**
	 * 设置MapView中已显示图层。
	 * @param showLayers str数组, 存放MapView中要显示图层的key值。
	 */
	public void setLayersShow(String[] showLayers) {
	    if(mMapLayer == null)
            return;
		
		mMapLayer.setLayersShow(showLayers);
		// Redraw so the new layer set appears.
		mMapView.invalidate();
	}

	/**
	 * 获取MapView中已显示图层。
	 * @return str数组, 存放MapView中已显示图层的key值。<br>
	 */
	public String[] getLayersShow() {
        if(mMapLayer == null)
            return new String[0];
        
		return mMapLayer.getLayersShow();
	}

	/**
	 * 获取内部图层中兼容的地图底图数组。
	 * @return 底图名称数组。
	 */
	public String[] getMaps() {
		if(mMapLayer == null)
            return new String[0];
	    
		return mMapLayer.getMaps();
	}

	/**
	 * 根据图层名称获取图层类型。
	 * @param Name 要获取类型的图层名称。
	 * @return 返回图层类型。
	 */
	public int getMapType(String Name) {
		if(mMapLayer == null)
            return -1;
		
		return mMapLayer.getMapType(Name);
	}

	 /**
     * 根据图层类型获取图层名称
     * @param Category 图层类型。
     * @return 返回图层名称。
     */
    public String getMapName(int Category) {
  		if(mMapLayer == null)
            return new String();
  		
        return mMapLayer.getMapName(Category);
    }
    
	
}
