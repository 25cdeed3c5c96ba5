/*
 * Checks and stores a polyline's vertices and draws them with a line style through the renderer's
 * drawPolyLine on non-shadow passes.
 */
package com.fenvalio.android.maps.overlay;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.renderoption.LineOption;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * 绘制折线
 * 
 */
public final class PolylineOverlay extends Overlay {

	/**
	 * 折线绘制样式
	 */
	private LineOption mOption = new LineOption();
	/**
	 * 折线顶点
	 */
	private List<GeoPoint> mPoints;

	/**
	 * 设置折线绘制样式
	 * 
	 * @param option
	 *            绘制样式
	 */
	public void setOption(LineOption option) {
		this.mOption = option;
	}

	/**
	 * 获取折线绘制样式
	 * 
	 * @return 绘制样式
	 */
	public LineOption getOption() {
		return mOption;
	}

	/**
	 * 设置折线顶点
	 * 
	 * @param plist
	 *            顶点数组 顶点数量，不能小于2，不能大于10000个
	 */
	public void setPoints(List<GeoPoint> plist) {
		if (plist == null)
			return;
		// Accepts 2 to 10000 vertices with no null entries; a list that fails is ignored and the
		// previous vertices stay. Unlike the polygon setter, repeated vertices are allowed.
		if ((plist.size() < 2) || (plist.size() > 10000))
			return;
		if (plist.contains(null))
			return;
		mPoints = plist;
	}

	/**
	 * 获取折线顶点
	 * 
	 * @return 顶点数组
	 */
	public List<GeoPoint> getPoints() {
		return mPoints;
	}

	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
		if (shadow)
			return;

		// Nothing is drawn until a valid list has been set, or while setOption has been given
		// null.
		if (this.mPoints == null || this.mOption == null)
			return;

		MapViewRender render = mapView.getMapViewRender();
		render.drawPolyLine(gl, mOption, mPoints);
	}
}
