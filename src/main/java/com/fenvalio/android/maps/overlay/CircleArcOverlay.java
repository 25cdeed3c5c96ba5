/*
 * Keeps the style, center and radius of a circular arc and passes them to the renderer's
 * drawCircleArc on each non-shadow pass. The setters ignore null centers and negative radii, so
 * the previous value stays in place.
 */
package com.fenvalio.android.maps.overlay;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.renderoption.CircleArcOption;

import javax.microedition.khronos.opengles.GL10;

/**
 * 绘制圆弧
 * 
 */
public final class CircleArcOverlay extends Overlay {

	private CircleArcOption mOption = new CircleArcOption();
	private GeoPoint mCenter;
	/**
	 * Radius starts at 0 and is passed to the renderer unchanged, so its unit is the one
	 * drawCircleArc uses.
	 */
	private int mRadius;

	/**
	 * 设置圆弧绘制样式
	 * 
	 * @param option
	 *            绘制样式
	 */
	public void setOption(CircleArcOption option) {
		this.mOption = option;
	}

	/**
	 * 获取圆弧绘制样式
	 * 
	 * @return 绘制样式
	 */
	public CircleArcOption getOption() {
		return mOption;
	}

	/**
	 * 设置圆弧中心点
	 * 
	 * @param point
	 *            中心点
	 */
	public void setCenter(GeoPoint point) {
		if (point != null)
			mCenter = point;
	}

	/**
	 * 返回圆弧中心点
	 * 
	 * @return 中心点
	 */
	public GeoPoint getCenter() {
		return mCenter;
	}

	/**
	 * 设置圆弧半径
	 * 
	 * @param radius
	 *            半径
	 */
	public void setRadius(int radius) {
		if (radius >= 0)
			mRadius = radius;
	}

	/**
	 * 获取圆弧半径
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
		// Without a center there is nothing to draw; the radius itself is not checked, so a zero
		// radius still reaches the renderer.
		if (mCenter == null)
			return;
		MapViewRender render = mapView.getMapViewRender();
		render.drawCircleArc(gl, mOption, mCenter, mRadius);
	}
}
