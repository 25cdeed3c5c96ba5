/*
 * Shows search results as markers: setData builds one OverlayItem per PoiInfo, whose title is the
 * POI name followed by the bus lines that pass it, and keeps the list for getAllPoi and
 * getPoiItem. size and createItem hand the items to ItemizedOverlay; setData does not call
 * populate, so callers call the public populate afterwards.
 */
package com.fenvalio.android.maps.overlayutil;

import android.graphics.drawable.Drawable;

import com.fenvalio.android.maps.ItemizedOverlay;
import com.fenvalio.android.maps.OverlayItem;
import com.fenvalio.android.maps.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoisOverlay extends ItemizedOverlay<OverlayItem> {
	/**
	 * Static, so each constructor call replaces the marker used by setData in every instance.
	 */
	private static Drawable mDrawable;
	
	private ArrayList<PoiInfo> mPoiList;
	
	private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	
	public PoisOverlay(Drawable defaultMarker) {
		super(mDrawable = boundCenterBottom(defaultMarker));
	}

	/**
	 * Items are replaced, not appended; calling setData again discards the earlier items, and
	 * mPoiList holds the latest list.
	 */
	public void setData(ArrayList<PoiInfo> plist) {
		if(plist == null || plist.size() < 0){
			return ;
		}
		
		mGeoList.clear();
		for (int i=0 ; i < plist.size() ; i++){
			PoiInfo info = plist.get(i);
			int count = info.mBusLine.size();
			// Lines named A and B give a title of name + ",经过该站的公交:A,B,"; with no lines the title
			// is just the name.
			String bus = "";
			if (count > 0){
				bus = ",经过该站的公交:";
			}
			for (int j=0 ; j < count ; j++){
				bus += info.mBusLine.get(j).getName() + ",";
			}
			OverlayItem item = new OverlayItem(info.mPoint, info.mStrName + bus, Integer.toString(i));
			item.setMarker(mDrawable);
			mGeoList.add(item);
		}
		mPoiList = plist;
	}
	
	/**
     * 获取多点搜索的全部结果
     * @return ArrayList<PoiInfo>
     */
    public ArrayList<PoiInfo> getAllPoi() {
        return this.mPoiList;
    }
    
    /**
     * 获取某一个搜索点
     * @param index
     * @return PoiInfo
     */
    public PoiInfo getPoiItem(int index) {
        // mPoiList stays null until setData receives a list.
        return this.mPoiList.get(index);
    }
    
    @Override
    public void populate() {
    	super.populate();
    }
    
	@Override
	public int size() {
		return this.mGeoList.size();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return this.mGeoList.get(i);
	}

}
