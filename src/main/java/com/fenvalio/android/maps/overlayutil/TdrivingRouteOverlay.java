/*
 * Draws a driving route: setData takes a TDrivingRouteResult, makes one via-point OverlayItem at
 * the start of each segment, and keeps the result only if it has shape points. draw projects the
 * shape points to screen pixels, paints them as a polyline through AndroidJni with the colour and
 * width from setLineColor and setLineWidth, draws the start and end icons at the first and last
 * vertex, and then lets ItemizedOverlay draw the via-point items from size and createItem. setData
 * does not call populate.
 */
package com.fenvalio.android.maps.overlayutil;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.ItemizedOverlay;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.OverlayItem;
import com.fenvalio.android.maps.Projection;
import com.fenvalio.android.maps.TDrivingRouteResult;
import com.fenvalio.android.maps.renderoption.DrawableOption;
import com.fenvalio.maps.AndroidJni;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/***
 * 用于显示驾车路线的覆盖物，开发者通过setData接口传入驾车路线(TDrivingRouteResult)即可
 */
public class TdrivingRouteOverlay extends ItemizedOverlay<OverlayItem> {
	/**
	 * Static and reassigned by each constructor and by getAveMarker; items keep the marker they
	 * got in setData, so a new marker only reaches items built afterwards.
	 */
	private static  Drawable mDrawableAve = null ;
	private TDrivingRouteResult mResult;

	private Drawable mDrawableStart = null, mDrawableEnd = null;
	private int mLineWidth = 3;
	private int mColor = 0xAAFF0000; //默认

	private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
	
	/***
     * 构造函数
     * @param con <code>Context</code>
     * @param defaultMarker 途经点的图标
     */
	public TdrivingRouteOverlay(Context con,Drawable defaultMarker) {
		super(mDrawableAve = boundCenterBottom(defaultMarker));
		
		// decodeAssetFile throws IllegalArgumentException when an icon can't be read, so
		// construction fails if either asset is missing.
		if (mDrawableStart == null){
			mDrawableStart = decodeAssetFile(con, "icon_overlay_start.png");
		}
		
		if (mDrawableEnd == null){
			mDrawableEnd = decodeAssetFile(con, "icon_overlay_end.png");
		}
	}
	
	/***
     * 设置驾车路线数据
     * @param result 驾车路线数据
     */
	public void setData(TDrivingRouteResult result) {
		// A null result keeps the previous route and items.
		if(result == null){
			return ;
		}
		mGeoList.clear();
		// If there are no shape points, no items are added and mResult becomes null, so draw
		// paints nothing.
		if(result.getShapePoints() != null && result.getShapePoints().size() > 0){
			// Each item is placed at its segment's start point and titled with that segment's
			// street name.
			for (int i=0 ; i < result.getSegmentCount() ; i++){
				GeoPoint point = result.getStartPoint(i);
				OverlayItem item = new OverlayItem(point, result.getStreetName(i), Integer.toString(i));
				item.setMarker(mDrawableAve);
				
				// Items from an earlier setData call are cleared before these are added.
				mGeoList.add(item);
			}
			mResult = result;
		} else {
			mResult = null;
		}
	}
	
	/***
	 * 设置线路的颜色
	 * @param color 线路颜色
	 */
	public void setLineColor(int color) {
		// Colour and width are only read at the next draw.
		mColor = color;
	}
	
	/***
	 * 设置线路的宽度
	 * @param width 线路宽度
	 */
	public void setLineWidth(int width) {
		mLineWidth = width;
	}
	
	/***
	 * 设置图标覆盖物：起点
	 * @param start 覆盖物图标
	 */
	public void getStartMarker(Drawable start) {
		// Sets the start icon; a null argument keeps the current one.
		if (start != null) {
			mDrawableStart = start;
		}
	}
	
	/***
	 * 设置图标覆盖物：终点
	 * @param terminal 覆盖物图标
	 */
	public void getTerminalMarker(Drawable terminal) {
		if (terminal == null) {
			return;
		}
		mDrawableEnd = terminal;
	}
	
	/***
	 * 设置图标覆盖物：途经点图标
	 * @param ave 覆盖物图标
	 */
	public void getAveMarker(Drawable ave) {
		if (ave == null) {
			return;
		}
		mDrawableAve = ave;
	}

	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
		if (shadow)
			return;

		if (mResult == null) {
			return;
		}
		// The shape is re-projected on every draw, so the line follows panning and zooming.
		ArrayList<Point> coor = LatlonsToCoordinate(mapView.getProjection(),mResult.getShapePoints());
		// The line goes straight to AndroidJni rather than through MapViewRender.
		drawLine(coor, mLineWidth, mColor);

		MapViewRender render = mapView.getMapViewRender();
		DrawableOption option = new DrawableOption();
		
		// Start and end icons are drawn at the first and last shape vertex; setData keeps no result
		// with an empty shape list.
		render.drawDrawable(gl, option, mDrawableStart, coor.get(0));

		render.drawDrawable(gl, option, mDrawableEnd, coor.get(coor.size() - 1));

		super.draw(gl, mapView, shadow);
	}

	/**
	 * 将经纬度转换成屏幕坐标
	 * 
	 * @param proj
	 *            Projection
	 * @param latlons
	 *            初始的经纬度
	 * @return ArrayList<Point>
	 */
	private ArrayList<Point> LatlonsToCoordinate(Projection proj,
			ArrayList<GeoPoint> latlons) {

		ArrayList<Point> fl = new ArrayList<Point>();
		for (int i = 0; i < latlons.size(); i++) {
			GeoPoint gPoint = latlons.get(i);
			Point point = proj.toPixels(gPoint, null);
			fl.add(point);
		}
		return fl;
	}

	private void drawLine(ArrayList<Point> points, int lineWidth, int color) {
		// An empty point list or a zero width draws nothing.
		if (points == null || points.size() <= 0 || lineWidth == 0) {
			return;
		}
		// The default 0xAAFF0000 splits into a = 170, r = 255, g = 0 and b = 0.
		int a = Color.alpha(color);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		// Coordinates are interleaved, so points (10,20) and (30,40) become [10, 20, 30, 40].
		int[] arrpoint = new int[points.size() * 2];
		int i = 0;
		for (Point p : points) {
			arrpoint[i * 2] = p.x;
			arrpoint[i * 2 + 1] = p.y;
			i++;
		}
		
		AndroidJni.OpenglPolyline(arrpoint, lineWidth, r, g, b, a);
	}
	
	/**
     * 读取资源drawable
     * 
     * @param context <code>Context</code>
     * @param strFile 资源文件名
     * @return Drawable
     */
	private Drawable decodeAssetFile(Context context, String strFile) {
		Bitmap bitmap = null;
		// Icons always come from the hdpi folder, whatever the device density.
		String path = "res/drawable-hdpi/";
		try {
			AssetManager tempass = context.getAssets();
			InputStream in = tempass.open(path + strFile);
			if (in == null) {
				throw new IllegalArgumentException(
						"InputStream can not be null");
			}
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			// When the asset can't be opened, bitmap stays null and the check below throws.
			e.printStackTrace();
		}
		if (bitmap == null) {
			throw new IllegalArgumentException("Bitmap can not be null");
		}

		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		return drawable;
	}
	
	@Override
	public int size() {
		if (mGeoList == null || mGeoList.size() < 0) {
			return 0;
		}
		return mGeoList.size();
	}

	@Override
	protected OverlayItem createItem(int i) {
		
		if (mGeoList == null || mGeoList.size() < 0) {
			return null;
		}
		return mGeoList.get(i);
	}

}
