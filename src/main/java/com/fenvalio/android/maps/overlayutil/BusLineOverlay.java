/*
 * Shows one bus line on the map: setData turns each station of a TBusLineInfo into an OverlayItem
 * with a start, end or station marker, keeps the line's shape points, and calls populate so
 * ItemizedOverlay picks the items up through size and createItem. draw paints the shape as a
 * polyline through the map's renderer, using the LineOption that the constructor sets up and that
 * setLineColor and setLineWidth change, and then lets the base class draw the station markers.
 */
package com.fenvalio.android.maps.overlayutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.ItemizedOverlay;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.OverlayItem;
import com.fenvalio.android.maps.TBusLineInfo;
import com.fenvalio.android.maps.TBusStationInfo;
import com.fenvalio.android.maps.renderoption.LineOption;
import com.fenvalio.maps.DeviceInfo;
import com.fenvalio.maps.Utils.UtilsBitmap;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** <br>
 * 用于显示公交线路的覆盖物，开发者通过setData接口传入公交线路(TBusLineInfo)即可
 */
public class BusLineOverlay extends ItemizedOverlay<OverlayItem> {

	private List<OverlayItem> mItems = new ArrayList<OverlayItem>();

	/**
	 * Each marker stays null if its asset bitmap fails to decode.
	 */
	private Drawable mDrawableStart, mDrawableEnd, mDrawableStation;

	private ArrayList<GeoPoint> mGeoPoints;

	private LineOption mLineOption;

	/**
     * 构造函数
     * @param con <code>Context</code>
     */
	public BusLineOverlay(Context con) {
		super(null);

		// The screen density selects the asset folder, so icons match the device resolution.
		float scale = DeviceInfo.getResDensity(con);
		String assets = DeviceInfo.getAssetPath(scale);

		Bitmap bm = UtilsBitmap.decodeAssetFile(con, assets + "icon_overlay_start.png");
		if (bm != null) {
			Drawable draw = new BitmapDrawable(con.getResources(), bm);
			mDrawableStart = boundCenterBottom(draw);
		}

		bm = UtilsBitmap.decodeAssetFile(con, assets + "icon_overlay_end.png");
		if (bm != null) {
			Drawable draw = new BitmapDrawable(con.getResources(), bm);
			mDrawableEnd = boundCenterBottom(draw);
		}

		bm = UtilsBitmap.decodeAssetFile(con, assets + "icon_bus_station.png");
		if (bm != null) {
			Drawable draw = new BitmapDrawable(con.getResources(), bm);
			// Station icons are centred on their point, while the start and end icons use
			// bottom-centre bounds.
			mDrawableStation = boundCenter(draw);
		}
		
		mLineOption = new LineOption();
		mLineOption.setStrokeWidth(3);
		// The default line is 3 wide in semi-transparent red (alpha 0xAA, red 0xFF).
		mLineOption.setStrokeColor(0xAAFF0000);//默认
	}

	/***
	 * 设置公交线路数据
	 * @param info 公交线数据
	 */
	public void setData(TBusLineInfo info) {
		// Old items and shape are dropped first, so setData(null) empties the overlay; populate
		// still runs so the base class forgets the old items.
		mItems.clear();
		mGeoPoints = null;
		if (info == null){
			populate();
			return;
		}
		
		ArrayList<TBusStationInfo> stations = info.getStations();
		if (stations != null) {
			int len = stations.size();
			for (int i = 0; i < len; i++) {
				GeoPoint point = stations.get(i).getPoint();
				// The title is the line name and the snippet is the station index as text.
				OverlayItem item = new OverlayItem(point, info.getName(), Integer.toString(i));
				// With 3 stations the markers are start, station, end; with 2 they are start, end;
				// a single station gets the start marker because i == 0 is checked first.
				if (i == 0) {
					item.setMarker(mDrawableStart);
				} else if (i == len - 1) {
					item.setMarker(mDrawableEnd);
				} else {
					item.setMarker(mDrawableStation);
				}
				mItems.add(item);
			}
		}
		// The shape may be null, and draw then paints neither the line nor the stations.
		mGeoPoints = info.getShapePoints();

		populate();
	}
	
	/***
	 * 设置线路的颜色
	 * @param color 线路颜色
	 */	
	public void setLineColor(int color) {
		mLineOption.setStrokeColor(color);
	}
	/***
	 * 设置线路的宽度
	 * @param width 线路宽度
	 */	
	public void setLineWidth(int width) {
		mLineOption.setStrokeWidth(width);
	}

	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
		if (shadow) return;
		if (mGeoPoints == null || mGeoPoints.size() < 0) {
			return;
		}

		MapViewRender render = mapView.getMapViewRender();
		if (mGeoPoints != null) {
			// The polyline is drawn before super.draw so the station markers sit on top of it.
			render.drawPolyLine(gl, mLineOption, mGeoPoints);
		}

		super.draw(gl, mapView, shadow);
	}

	@Override
	public int size() {
		if (mItems == null || mItems.size() < 0) {
			return 0;
		}
		return mItems.size();
	}

	@Override
	protected OverlayItem createItem(int i) {
		if (mItems == null || mItems.size() < 0) {
			return null;
		}
		// The base class asks for indexes 0 to size() - 1.
		return mItems.get(i);
	}
}
