/*
 * Checks and stores a polygon's vertex list, then draws it with a plane style through the
 * renderer's drawPolygon on non-shadow passes. The constructor gives the default style a stroke
 * color and a zero stroke width.
 */
package com.fenvalio.android.maps.overlay;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.renderoption.PlaneOption;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 绘制多边形
 * 
 */
public final class PolygonOverlay extends Overlay {

	private PlaneOption mOption = new PlaneOption();
	private ArrayList<GeoPoint> mPoints;

	public PolygonOverlay() {
		mOption.setStrokeColor(0xffff00);
		mOption.setStrokeWidth(0);
	}

	/**
	 * 设置多边形的绘制样式
	 * 
	 * @param option
	 *            绘制样式
	 */
	public void setOption(PlaneOption option) {
		this.mOption = option;
	}

	/**
	 * 获取多边形的绘制样式
	 * 
	 * @return option 绘制样式
	 */
	public PlaneOption getOption() {
		return mOption;
	}

	/**
	 * 设置多边形的顶点 顶点数量，不能小于3，不能大于10000个，不能有重复顶点
	 * 
	 * @param plist
	 *            顶点
	 */
	public void setPoints(ArrayList<GeoPoint> plist) {
		if (plist == null)
			return;
		// Only lists of 3 to 10000 vertices are accepted; a list that fails any check is dropped
		// silently and the earlier vertices stay.
		if ((plist.size() <= 2) || (plist.size() > 10000))
			return;
		if (plist.contains(null))
			return;
		// Compares every pair once, so 10000 points take about 50 million comparisons. Duplicates
		// are found by reference, so two separate GeoPoint objects with equal coordinates both
		// pass.
		for (int i = 0; i < plist.size(); i++) {
			for (int j = i + 1; j < plist.size(); j++) {
				GeoPoint localLatLng1 = plist.get(i);
				GeoPoint localLatLng2 = plist.get(j);
				if (localLatLng1 == localLatLng2)
					return;
			}
		}
		mPoints = plist;
	}

	/**
	 * 获取多边形的顶点
	 * 
	 * @return 顶点
	 */
	public ArrayList<GeoPoint> getPoints() {
		return mPoints;
	}

	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
		super.draw(gl, mapView, shadow);
		if (shadow)
			return;

		if ((mPoints == null || mPoints.size() < 2) || mPoints.contains(null)) {
			return;
		} else {
			MapViewRender render = mapView.getMapViewRender();
			render.drawPolygon(gl, mOption, mPoints);
		}
	}
}
