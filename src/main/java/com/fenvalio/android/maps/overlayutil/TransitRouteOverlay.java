/*
 * Draws a public-transport route: setData keeps a TTransitResult, and draw picks one transit line
 * from it, paints the shape of each segment as a polyline through AndroidJni, puts a bus, subway
 * or walk transfer icon at the start of every segment after the first, and marks the route's start
 * and end. Icons are loaded from assets in the constructor and can be replaced by getStartMarker
 * and getTerminalMarker. size returns 0 and createItem returns null, so ItemizedOverlay holds no
 * items of its own and every icon is drawn directly by draw.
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
import com.fenvalio.android.maps.TBusRoute;
import com.fenvalio.android.maps.TTransitLine;
import com.fenvalio.android.maps.TTransitResult;
import com.fenvalio.android.maps.TTransitSegmentInfo;
import com.fenvalio.android.maps.renderoption.DrawableOption;
import com.fenvalio.maps.AndroidJni;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**<br>
 * 用于显示公交路线的覆盖物，开发者通过setData接口传入公交路线(TTransitResult)即可
 */
public class TransitRouteOverlay extends ItemizedOverlay<OverlayItem> {
	/**
	 * Static, so each constructor call replaces it for every instance.
	 */
	private static Drawable mDrawableStation = null;

	private TTransitResult mResult;

	/**
	 * Here decodeAssetFile returns null on failure instead of throwing, so a missing asset leaves
	 * its icon null.
	 */
	private Drawable mDrawableStart = null, mDrawableEnd = null,
			mDrawableBus = null, mDrawableSub = null, mDrawableWalk = null;
	private int mLineWidth = 3;
	private int mColor = 0xAAFF0000; //默认
	
	/**
     * 构造函数
     * @param con <code>Context</code>
     * @param defaultMarker 路段间的换乘图标
     */
	public TransitRouteOverlay(Context con, Drawable defaultMarker) {
		super(mDrawableStation = boundCenterBottom(defaultMarker));

		if (mDrawableStart == null) {
			mDrawableStart = decodeAssetFile(con, "icon_overlay_start.png");
		}

		if (mDrawableEnd == null) {
			mDrawableEnd = decodeAssetFile(con, "icon_overlay_end.png");
		}

		if (mDrawableBus == null) {
			mDrawableBus = decodeAssetFile(con,
					"icon_busroute_change_bus.png");
		}

		if (mDrawableSub == null) {
			mDrawableSub = decodeAssetFile(con, "icon_busroute_change_sub.png");
		}

		if (mDrawableWalk == null) {
			mDrawableWalk = decodeAssetFile(con,
					"icon_busroute_change_walk.png");
		}
	}

	/**
	 * 设置公交路线
	 * 
	 * @param result
	 *            公交路线数据
	 */
	public void setData(TTransitResult result) {
		// A null result keeps the route already set.
		if (result == null) {
			return;
		}
		mResult = result;
	}

	public void getStartMarker(Drawable start) {
		if (start != null) {
			mDrawableStart = start;
		}
	}

	public void getTerminalMarker(Drawable terminal) {
		if (terminal != null) {
			mDrawableEnd = terminal;
		}
	}

	/**
	 * 设置线路的颜色
	 * 
	 * @param color
	 * @return 线路颜色
	 */
	public int setLineColor(int color) {
		// Returns the colour just stored; draw uses it on the next frame.
		mColor = color;
		return mColor;
	}

	/**
	 * 设置线路的宽度
	 * 
	 * @param width
	 * @return 线路宽度
	 */
	public int setLineWidth(int width) {
		mLineWidth = width;
		return mLineWidth;
	}

	@Override
	public void draw(GL10 gl, MapView mapView, boolean shadow) {
		if (shadow)
			return;
		if (mResult == null) {
			return;
		}

		MapViewRender render = mapView.getMapViewRender();
		DrawableOption option = new DrawableOption();
		
		ArrayList<TTransitLine> transitLines = mResult.getTransitLines();
		// The result type is used as an index into the transit lines, so type 1 selects the second
		// line, and the type must be below the list size.
		int resultType = mResult.getType();
		if (transitLines != null && transitLines.size() > 0) {
			ArrayList<TTransitSegmentInfo> segmentInfo = transitLines.get(resultType)
					.getSegmentInfo();
			for (int i = 0; i < segmentInfo.size(); i++) {
				// Only the first line of a segment is drawn; a segment with no lines gets no
				// polyline but can still get its transfer icon.
				if (segmentInfo.get(i).getSegmentLine().size() > 0) {
					ArrayList<GeoPoint> g = segmentInfo
							.get(i).getSegmentLine().get(0).getShapePoints();
					ArrayList<Point> p = LatlonsToCoordinate(mapView.getProjection(), g);
					drawLine(p, mLineWidth, mColor);
				}
				
				GeoPoint pos = segmentInfo.get(i).getStart().getPoint();
				// Transfer icons are placed at projected pixels, while the start and end icons
				// below pass GeoPoints to a separate drawDrawable overload.
				Point startPoint = mapView.getProjection().toPixels(pos, null);
				// 公交换乘图标
				if (i != 0) {
					if (segmentInfo.get(i).getType() == TBusRoute.BUS_SEGMENT_TYPE_BUS) {// 如果是公交
						render.drawDrawable(gl, option, mDrawableBus, startPoint);
					} else if (segmentInfo.get(i).getType() == TBusRoute.BUS_SEGMENT_TYPE_SUBWAY) {// 如果是地铁
						render.drawDrawable(gl, option, mDrawableSub, startPoint);
					} else if (segmentInfo.get(i).getType() == TBusRoute.BUS_SEGMENT_TYPE_WALK
							|| segmentInfo.get(i).getType() == TBusRoute.BUS_SEGMENT_TYPE_SUBWAY_WALK) {// 如果是步行
						render.drawDrawable(gl, option, mDrawableWalk, startPoint);
					}
				}
			}
			// Start and end icons come from the selected line and are drawn once.
			int size = segmentInfo.size();
			if (size > 0) {
				GeoPoint pt1 = segmentInfo.get(0).getStart().getPoint();
				render.drawDrawable(gl, option, mDrawableStart, pt1);

				GeoPoint pt2 = segmentInfo.get(size - 1).getEnd().getPoint();
				render.drawDrawable(gl, option, mDrawableEnd, pt2);
			}
			// The base overlay is drawn only when the result has transit lines.
			super.draw(gl, mapView, shadow);
		}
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
		if (points == null || points.size() <= 0 || lineWidth == 0) {
			return;
		}
		int a = Color.alpha(color);
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		int[] arrpoint = new int[points.size() * 2];
		int i = 0;
		for (Point p : points) {
			arrpoint[i * 2] = p.x;
			arrpoint[i * 2 + 1] = p.y;
			i++;
		}
		
		AndroidJni.OpenglPolyline(arrpoint, lineWidth, r, g, b, a);
	}

	private Point getTopLeft(Point startPoint, int width, int height,
			int offsetX, int offsetY) {
		// Moves the point to the top-left of an icon anchored at its bottom centre, then adds the
		// offset; for example (100,200) with a 20x30 icon and no offset gives (90,170).
		Point pt = new Point(startPoint.x, startPoint.y);
		pt.x = (int) (startPoint.x - width * 0.5f);
		pt.y = (int) (startPoint.y - height * 1.0f);
		pt.x += offsetX;
		pt.y += offsetY;
		return pt;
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
		String path = "res/drawable-hdpi/";
		try {
			AssetManager tempass = context.getAssets();
			InputStream in = tempass.open(path + strFile);
			// Null here leaves the icon unset rather than stopping construction.
			if (in == null) {
				return null;
			}

			bitmap = BitmapFactory.decodeStream(in);
			in.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			return null;
		}

		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		return drawable;
	}
	
	@Override
	public int size() {
		// With no items, ItemizedOverlay never calls createItem.
		return 0;
	}

	@Override
	protected OverlayItem createItem(int i) {
		return null;
	}

}
