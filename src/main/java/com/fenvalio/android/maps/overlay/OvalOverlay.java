/*
 * Draws an ellipse defined by a geographic rectangle, handing the style and bound to the
 * renderer's drawOval on non-shadow passes. The constructor gives the default style a stroke color
 * and a zero stroke width.
 */
package com.fenvalio.android.maps.overlay;

import com.fenvalio.android.maps.GeoBound;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.renderoption.PlaneOption;

import javax.microedition.khronos.opengles.GL10;

/**
 * 绘制椭圆
 * 
 */
public final class OvalOverlay extends Overlay {

	private PlaneOption mOption = new PlaneOption();
	private GeoBound mBound;

	public OvalOverlay() {
		mOption.setStrokeColor(0xffff00);
		mOption.setStrokeWidth(0);
	}

	/**
	 * 设置绘制样式
	 * 
	 * @param option
	 *            绘制样式
	 */
	public void setOption(PlaneOption option) {
		this.mOption = option;
	}

	/**
	 * 获取椭圆绘制样式
	 * 
	 * @return 绘制样式
	 */
	public PlaneOption getOption() {
		return mOption;
	}

	/**
	 * 设置椭圆的地理矩形
	 * 
	 * @param bound
	 *            地理矩形
	 */
	public void setGeoBound(GeoBound bound) {
		// A null bound is ignored, so once the rectangle is set it cannot be cleared through this
		// setter.
		if (bound != null)
			mBound = bound;
	}

	/**
	 * 获取椭圆的地理矩形
	 * 
	 * @return 地理矩形
	 */
	public GeoBound getGeoBound() {
		return mBound;
	}

	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
		if (shadow)
			return;

		// Drawing is skipped if setOption was given null or if no bound has been set yet.
		if (this.mOption == null || this.mBound == null)
			return;

		MapViewRender render = mapView.getMapViewRender();
		render.drawOval(gl, mOption, mBound);
	}
}
