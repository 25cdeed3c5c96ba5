/*
 * Turns map drawing requests into calls on the shared RenderManager renderers and the native
 * polygon fill. Text, images, circles, arcs and ovals have two overloads: one takes geographic
 * coordinates, converts them to screen pixels through the MapView's current projection and then
 * delegates, and the other takes pixel coordinates and does the drawing. Polylines and polygons
 * take geographic points only. Widths, colours, dash intervals and angles all come from the option
 * objects, and the GL10 argument reaches only the drawable renderer.
 */
package com.fenvalio.android.maps;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fenvalio.android.Overlay.RenderManager;
import com.fenvalio.android.Overlay.TextManager;
import com.fenvalio.android.maps.renderoption.ArcOption;
import com.fenvalio.android.maps.renderoption.CircleArcOption;
import com.fenvalio.android.maps.renderoption.CircleOption;
import com.fenvalio.android.maps.renderoption.DrawableOption;
import com.fenvalio.android.maps.renderoption.FontOption;
import com.fenvalio.android.maps.renderoption.LineOption;
import com.fenvalio.android.maps.renderoption.PlaneOption;
import com.fenvalio.maps.AndroidJni;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class MapViewRender {

	/**
	 * Source of the projection used by every geographic overload; it is queried on each call, so
	 * the output follows the map's current zoom and pan.
	 */
	private MapView mMapView;

	public MapViewRender(MapView mapView) {
		mMapView = mapView;
	}
	
	
	/**
	 * 绘制文字
	 * @param gl: opengl对象
	 * @param option: 文字绘制参数
	 * @param text: 文字
	 * @param geoPoint: 绘制坐标
	 */
	public void drawText(GL10 gl, FontOption option, String text, GeoPoint geoPoint) {
		// Null or empty text draws nothing and never reaches the texture cache.
		if(text == null || text.length() == 0)
			return;
		
		Point point = mMapView.getProjection().toPixels(geoPoint, null);
		drawText(gl, option, text, point);
	}
	
	
	public void drawText(GL10 gl, FontOption option, String text, Point point) {
		if(text == null || text.length() == 0)
			return;
		
		// The texture cache is looked up by option and text.
		TextManager.TextTexture texture = RenderManager.mTextManager.isExistTexture(option, text);
		// On a cache miss a texture is built for this option and text pair, so later calls with
		// the same pair can find it through isExistTexture.
		if(texture == null) {
			texture = RenderManager.mTextManager.createTexture(option, text);
		}
		
		// getTopLeft turns the anchor point into the texture's top-left corner using the texture's
		// size. Both that corner and the original anchor go to the text manager, together with the
		// option's rotation.
		Point ipos = option.getTopLeft(texture, point.x, point.y);
		RenderManager.mTextManager.drawText(texture, ipos, point, option.getTextRotate());
	}


	/**
	 * 绘制图片
	 * @param gl:opengl对象
	 * @param option:参数设置对象
	 * @param icon:图片
	 * @param geoPoint:绘制的坐标
	 */
	public void drawDrawable(GL10 gl, DrawableOption option, Drawable icon, GeoPoint geoPoint) {
		// Any null argument makes the call a no-op before any projection work is done.
		if(option == null || icon == null || geoPoint == null)
			return;
		
		Point point = mMapView.getProjection().toPixels(geoPoint, null);
		drawDrawable(gl, option, icon, point);
	}
	
	public void drawDrawable(GL10 gl, DrawableOption option, Drawable icon, Point point) {
		if(option == null || icon == null || point == null)
			return;
		
		// This is the only renderer in the class that receives the GL10 object.
		RenderManager.mDrawableManager.drawDrawable(gl, icon, option, point.x, point.y);
	}


	/**
	 * 绘制线段
	 * @param gl:opengl对象
	 * @param option:参数设置对象
	 * @param points:点集
	 */
	public void drawPolyLine(GL10 gl, LineOption option, List<GeoPoint> points) {
		// A line needs at least two points, and a list with any null entry is skipped as a whole
		// rather than drawn in part.
		if(points ==null || points.size()<2||points.contains(null))
			return;

		Projection pro = mMapView.getProjection();

		// Dotted lines are projected and drawn one segment at a time, each pair of neighbours
		// getting its own pixel array, so 4 points give 3 drawDottedLine calls. Solid lines
		// project the whole list once and draw it in a single call.
		if (option.isDottedLine()) {
			for( int i = 0; i< points.size()-1;i++){
				GeoPoint localpoint1 = points.get(i);
				GeoPoint localpoint2 = points.get(i+1);
				int[] points2 = RenderManager.PosInfoPointDishLine(pro,localpoint1,localpoint2);
				RenderManager.drawDottedLine(points2,option.getStrokeWidth(),option.getStrokeColor(),option.getIntervals());
			}
		} else {
			int [] arrpoint = RenderManager.PosInfoPoint(pro,points);
			RenderManager.drawLine(arrpoint,option.getStrokeWidth(),option.getStrokeColor());
		}
	}

	/**
	 * 绘制多边形
	 * @param gl:opengl对象
	 * @param option:参数设置对象
	 * @param points:点集
	 */
	public void drawPolygon(GL10 gl, PlaneOption option, ArrayList<GeoPoint> points) {
		if(points ==null || points.size()<2||points.contains(null))
			return;

		Projection pro = mMapView.getProjection();
		// Projected pixels of every vertex, used both for the solid outline and for the native
		// fill at the end.
		int [] arrpoint = RenderManager.PosInfoPoint(pro,points);
		// This second array is built from the full point list plus arrpoint. It is stroked after
		// the per-edge strokes, with the same width and colour, in both the dotted and the solid
		// branch.
		int[] endArrpoint = RenderManager.PosInfoPointDishLine(pro,points,arrpoint);

		if (option.isDottedLine()) {
			for( int i = 0; i< points.size()-1;i++){
				GeoPoint localpoint1 = points.get(i);
				GeoPoint localpoint2 = points.get(i+1);
				int[] points2 = RenderManager.PosInfoPointDishLine(pro,localpoint1,localpoint2);
				RenderManager.drawDottedLine(points2,option.getStrokeWidth(),option.getStrokeColor(),option.getIntervals());
			}

			RenderManager.drawDottedLine(endArrpoint,option.getStrokeWidth(),option.getStrokeColor(),option.getIntervals());
		} else {
			RenderManager.drawLine(arrpoint,option.getStrokeWidth(),option.getStrokeColor());
			RenderManager.drawLine(endArrpoint,option.getStrokeWidth(),option.getStrokeColor());
		}

		// The ARGB fill colour is split into channels because the native call takes them as r, g,
		// b, a; for example, 0x80FF0000 gives a=128, r=255, g=0 and b=0. The fill is issued after
		// the outline.
		int a = Color.alpha(option.getFillColor());
		int r = Color.red(option.getFillColor());
		int g = Color.green(option.getFillColor());
		int b = Color.blue(option.getFillColor());
		AndroidJni.OpenglPolygon(arrpoint, r, g, b, a);
	}

	/**
	 * 绘制圆
	 * @param gl:opengl对象
	 * @param option:参数设置对象
	 * @param center:中心点
	 * @param radius:半径
	 */
	public void drawRound(GL10 gl, CircleOption option, GeoPoint center, int radius) {
		// Negative radii are rejected, but a radius of zero is passed on.
		if(option == null || center == null || radius < 0)
			return;
		
		Projection pro = mMapView.getProjection();
		Point point = pro.toPixels(center, null);
		// The radius in meters is converted to pixels at the current scale and then truncated by
		// the int cast, so 12.9 pixels draws as 12.
		float r = pro.metersToEquatorPixels(radius);
		drawRound(gl, option, point, (int)r);
	}
	
	/**
	 * 绘制圆弧
	 * @param gl:opengl对象
	 * @param option:参数设置对象
	 * @param center:中心点
	 * @param radius:半径
	 */
	public void drawCircleArc(GL10 gl, CircleArcOption option, GeoPoint center, int radius) {
		if(option == null || center == null)
			return;
		
		Projection pro = mMapView.getProjection();
		Point point = pro.toPixels(center, null);
		float r = pro.metersToEquatorPixels(radius);
		drawCircleArc(gl, option, point, (int)r);
	}
	
	public void drawCircleArc(GL10 gl, CircleArcOption option, Point center,int radius) {
		// The filled sector is drawn only when the option asks to use the centre; the arc stroke
		// is always drawn, after any fill.
		if(option.getUseCenter()) {
			RenderManager.fillRoundArc(center.x, center.y, radius, option.getFillColor(), option.getStartAngle(), option.getSweepAngle());
		}
		
		RenderManager.drawRoundArc(center.x, center.y, radius, option.getStrokeWidth(), option.getStrokeColor(), option.getStartAngle(), option.getSweepAngle());
	}
	
	public void drawRound(GL10 gl, CircleOption option, Point center,int radius) {
		// The fill comes first and the stroke second, so the outline is drawn over the filled
		// area.
		RenderManager.fillRound(center, radius, option.getFillColor());
		RenderManager.drawRound(center, radius, option.getStrokeWidth(), option.getStrokeColor());
	}
	
	
	/**
	 * 绘制椭圆
	 * @param gl:opengl对象
	 * @param option:参数设置对象
	 * @param geoBound:可以限制椭圆范围的矩形
	 */
	public void drawOval(GL10 gl, PlaneOption option, GeoBound geoBound) {
		if(option == null || geoBound == null)
			return;
		
		Projection pro = mMapView.getProjection();
		// The bound's bottom-left and top-right corners are projected and used as they are for the
		// rectangle's left/top and right/bottom; the coordinates are not reordered.
		GeoPoint gp1 = new GeoPoint(geoBound.getBottom(), geoBound.getLeft());
		GeoPoint gp2 = new GeoPoint(geoBound.getTop(), geoBound.getRight());
		
		Point p1 = pro.toPixels(gp1, null);
		Point p2 = pro.toPixels(gp2, null);
		
		Rect rect = new Rect(p1.x, p1.y, p2.x, p2.y);
		
		drawOval(gl, option, rect);
	}
	
	public void drawOval(GL10 gl, PlaneOption option, Rect rect) {
		if(option == null || rect == null)
			return;
		
		RenderManager.fillEllipse(rect.left, rect.top, rect.right, rect.bottom, option.getFillColor());
		RenderManager.drawEllipse(rect.left, rect.top, rect.right, rect.bottom, option.getStrokeWidth(), option.getStrokeColor());
	}

	/**
	 * 绘制椭圆弧
	 * @param gl:opengl对象
	 * @param option:参数设置对象
	 * @param geoBound:可以限制椭圆弧范围的矩形
	 */
	public void drawArc(GL10 gl, ArcOption option, GeoBound geoBound) {
		if(option == null || geoBound == null)
			return;
		
		Projection pro = mMapView.getProjection();
		// Equal longitude and latitude spans make the arc circular. The radius is the vertical
		// pixel distance from the bound's centre to its bottom edge, and a square twice that size
		// is built around the centre; for example, a centre at y=300 and a bottom at y=380 give
		// radius 80 and a 160-pixel square.
		if( geoBound.mLongSpanE6 == geoBound.mLatSpanE6 ) {
			GeoPoint gp1 = new GeoPoint(geoBound.getBottom(), geoBound.mGeoCenter.getLongitudeE6());
			Point p1 = pro.toPixels(gp1, null);
			Point center = pro.toPixels(geoBound.mGeoCenter, null);
			
			int radisu = Math.abs(center.y - p1.y);
			Rect rect = new Rect(center.x - radisu, center.y - radisu, center.x + radisu, center.y + radisu);
			drawArc(gl, option, rect);
		}
		else
		{
			GeoPoint gp1 = new GeoPoint(geoBound.getBottom(), geoBound.getLeft());
			GeoPoint gp2 = new GeoPoint(geoBound.getTop(), geoBound.getRight());
			
			Point p1 = pro.toPixels(gp1, null);
			Point p2 = pro.toPixels(gp2, null);
			
			Rect rect = new Rect(p1.x, p1.y, p2.x, p2.y);
			
			drawArc(gl, option, rect);
		}
	}
	
	public void drawArc(GL10 gl, ArcOption option, Rect rect) {
		// A square rectangle is drawn as a circular arc centred in it, with half the width as
		// radius; for example, (10,20,110,120) gives centre (60,70) and radius 50. Any other
		// rectangle goes to the ellipse-arc routines with its corners.
		if(rect.width() == rect.height()) {
			if(option.getUseCenter()) {
				RenderManager.fillRoundArc(rect.left + rect.width() / 2, rect.top + rect.height() / 2, rect.width() / 2, 
						option.getFillColor(), option.getStartAngle(), option.getSweepAngle());
			}
			
			RenderManager.drawRoundArc(rect.left + rect.width() / 2, rect.top + rect.height() / 2, rect.width() / 2, 
							option.getStrokeWidth(), option.getStrokeColor(), option.getStartAngle(), option.getSweepAngle());
		}
		else {
			if(option.getUseCenter()) {
				RenderManager.fillEllipseArc(rect.left, rect.top, rect.right, rect.bottom, 
							option.getFillColor(), option.getStartAngle(), option.getSweepAngle());
			}
			RenderManager.drawEllipseArc(rect.left, rect.top, rect.right, rect.bottom, 
				option.getStrokeWidth(), option.getStrokeColor(), option.getStartAngle(), option.getSweepAngle());
		}
	}
}
