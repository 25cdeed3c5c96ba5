/*
 * Describes a full circle by style, center and radius, and draws it through the renderer's
 * drawRound on non-shadow passes. The constructor gives the default style a stroke color and a
 * zero stroke width, and starts the radius at 0.
 */
package com.fenvalio.android.maps.overlay;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.renderoption.CircleOption;

import javax.microedition.khronos.opengles.GL10;

/**
 * 绘制圆
 * 
 */
public class CircleOverlay extends Overlay {

	private CircleOption mOption = new CircleOption();
	private GeoPoint mCenter;
	private int mRadius;

	public CircleOverlay() {
		mOption.setStrokeColor(0xffff00);
		mOption.setStrokeWidth(0);
		mRadius = 0;
	}

	/**
	 * 设置圆的绘制样式
	 * 
	 * @param option
	 *            绘制样式
	 */
	public void setOption(CircleOption option) {
		// Stores the reference as given, null included; when the style is null, draw skips the
		// circle instead of passing a null style to the renderer.
		this.mOption = option;
	}

	/**
	 * 获取圆的绘制样式
	 * 
	 * @return 绘制样式
	 */
	public CircleOption getOption() {
		return mOption;
	}

	/**
	 * 设置圆心点
	 * 
	 * @param point
	 *            圆心点
	 */
	public void setCenter(GeoPoint point) {
		if (point != null)
			mCenter = point;
	}

	/**
	 * 获取圆心点
	 * 
	 * @return 圆心点
	 */
	public GeoPoint getCenter() {
		return mCenter;
	}

	/**
	 * 设置圆半径
	 * 
	 * @param radius
	 *            半径
	 */
	public void setRadius(int radius) {
		// Negative radii are ignored and the old value stays, so the radius is never below 0.
		if (radius >= 0)
			mRadius = radius;
	}

	/**
	 * 获取圆半径
	 * 
	 * @return 半径
	 */
	public int getRadius() {
		return mRadius;
	}

	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
		if (shadow)
			return;

		if (this.mCenter == null || this.mOption == null)
			return;

		MapViewRender render = mapView.getMapViewRender();
		render.drawRound(gl, mOption, mCenter, mRadius);
	}
}
