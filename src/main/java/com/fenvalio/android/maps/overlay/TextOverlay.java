/*
 * Draws a text label at a geographic point through the renderer's drawText, skipping shadow passes
 * and any pass where the point, text or style is missing.
 */
package com.fenvalio.android.maps.overlay;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.renderoption.FontOption;

import javax.microedition.khronos.opengles.GL10;

/**
 * 文字Marker
 * 
 */
public final class TextOverlay extends Overlay {

	private GeoPoint mPoint;
	private String mText;
	/**
	 * Starts as a default FontOption, so only the point and text must be set before the label
	 * draws.
	 */
	private FontOption mOption = new FontOption();

	/**
	 * 设置绘制样式
	 * 
	 * @param option
	 *            绘制样式
	 */
	public void setOption(FontOption option) {
		this.mOption = option;
	}

	/**
	 * 获取绘制样式
	 * 
	 * @return 绘制样式
	 */
	public FontOption getOption() {
		return mOption;
	}

	/**
	 * 设置地理位置
	 * 
	 * @param point
	 *            地理位置
	 */
	public void setGeoPoint(GeoPoint point) {
		// Unlike setText, this accepts null, which clears the point and stops drawing until a new
		// point is set.
		this.mPoint = point;
	}

	/**
	 * 返回地理位置
	 * 
	 * @return 地理位置
	 */
	public GeoPoint getGeoPoint() {
		return mPoint;
	}

	/**
	 * 设置文字内容
	 * 
	 * @param texts
	 *            文字内容
	 */
	public void setText(String texts) {
		// A null text is ignored, so once set the label can be changed but not removed through
		// this setter.
		if (texts != null)
			mText = texts;
	}

	/**
	 * 获取文字内容
	 * 
	 * @return 文字内容
	 */
	public String getText() {
		return mText;
	}
	
	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
		if (shadow)
			return;

		if (this.mPoint == null || this.mText == null || this.mOption == null)
			return;

		MapViewRender render = mapView.getMapViewRender();
		render.drawText(gl, mOption, mText, mPoint);
	}
}
