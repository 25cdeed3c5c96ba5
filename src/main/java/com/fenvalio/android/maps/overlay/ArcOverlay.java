/*
 * Holds the style and geographic rectangle of an elliptical arc, and on each non-shadow draw pass
 * hands both to the map view's renderer. Nothing is drawn until a bound has been set.
 */
package com.fenvalio.android.maps.overlay;

import com.fenvalio.android.maps.GeoBound;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.renderoption.ArcOption;

import javax.microedition.khronos.opengles.GL10;

/**
 * 绘制椭圆弧
 * 
 */
public final class ArcOverlay extends Overlay {

	private ArcOption mOption = new ArcOption();
	/**
	 * Stays null until setGeoBound gets a non-null value, and null arguments are ignored, so once
	 * a bound is set it cannot be cleared.
	 */
	private GeoBound mBound;

	/**
	 * 设置椭圆弧绘制样式
	 * 
	 * @param option
	 *            ArcOption样式设置类
	 */
	public void setOption(ArcOption option) {
		this.mOption = option;
	}

	/**
	 * 获取椭圆弧绘制样式
	 * 
	 * @return 绘制样式
	 */
	public ArcOption getOption() {
		return mOption;
	}

	/**
	 * 设置椭圆弧的地理矩形
	 * 
	 * @param bound
	 *            地理矩形
	 */
	public void setGeoBound(GeoBound bound) {
		if (bound == null) {
			return;
		}
		mBound = bound;
	}

	/**
	 * 获取椭圆弧地理矩形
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
		if (mBound == null)
			return;
		MapViewRender render = mapView.getMapViewRender();
		render.drawArc(gl, mOption, mBound);
	}
}
