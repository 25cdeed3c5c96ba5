/*
 * Holds the working parts behind a map view: the tile view that draws the map, its projection and
 * controller, layer settings, a location service and the zoom buttons. The constructor must run
 * before onInit; it clears the cache folder when the stored SDK version differs from the running
 * one and records a first-launch time. onInit creates and attaches the child views first, then the
 * objects that depend on the tile view. After that, the layout and update methods place custom
 * child views relative to map points and keep the zoom buttons in step with the scale. Map center,
 * scale and type are restored and saved through MapSettingsShareData.
 */
package com.fenvalio.android.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import com.fenvalio.android.Device.NetworkManager;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapController;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.maps.AndroidJni;
import com.fenvalio.maps.GeoPointEx;
import com.fenvalio.maps.Map.MapLayer;
import com.fenvalio.maps.Utils.UtilsFile;
import com.fenvalio.maps.Utils.UtilsFolder;

public class MapViewInternal {
	/**
	 * These public listener fields are optional, and the tile view callbacks check each one for
	 * null before forwarding.
	 */
	public MapView.OnCaptureMapLisentner mCaptureMapListener = null;
	public MapView.OnMapParamChangeListener mParamchange = null;
	public MapView.OnLookAngleChangeListener mLookAngleListener = null;
	public MapView.OnScaleChangeListener mScaleListener = null;
	public TileView mTileView = null;
	public MapController mController = null;
	public LocationService mLocationService;
	public MapLayer mMapLayer = null;
	public GeoProjection mProjection = null;
	public MapViewRender mMapViewRender = null;
	public MapView mMapView = null;
	public ZoomControls mZoom = null;
	public View mInitView = null;
	
	/**
	 * Must run before anything else here uses MapSettingsShareData, because it sets the shared
	 * context those calls need.
	 */
	public MapViewInternal(Context con, String a_version)
	{
		Log.v("tiandituSDK", a_version);
		
		NetworkManager.setContext(con);
		
		MapSettingsShareData.SetMainActivity(con);
    	String lastVer = MapSettingsShareData.GetSDKVersion();

        String strCache = UtilsFolder.getCachePath(con);
		// On a first install the stored version reads as the default "1.0", so the cache is kept
		// only if the running version is also "1.0". Any other mismatch deletes the cache folder
		// before the new version is stored.
		if(lastVer.equals(a_version) == false)
		{
			UtilsFile.deleteFiles(strCache);
		}
		MapSettingsShareData.SetSDKVersion(a_version);
		long lastTime = MapSettingsShareData.GetFirstTime();
		// Records the launch time once; later runs find a nonzero value and leave it alone.
		if(lastTime == 0)
		{
			//update first time
			MapSettingsShareData.SetFirstTime();
		}
	}

	public void onInit(Context con,MapView mapView)
	{
		mMapView = mapView;
		// Must come first, because the lines after it read mTileView, which onInitView creates.
		onInitView(con, mapView);
		mTileView.mMapViewInternal = this;
		mProjection = new GeoProjection(mTileView.getProject());
		mController = new MapController(mapView);
		mMapViewRender = new MapViewRender(mapView);
		mMapLayer = new MapLayer();
		mLocationService = new LocationService(con);
		
        String strCache = UtilsFolder.getCachePath(con);
		LoadServicesURL.initLoadServices(con, strCache,mMapView.getApiKey());
	}
	
	private void onInitView(Context con,MapView mapView)
	{
		TileViewInternalListener listener = new TileViewInternalListener();
		mTileView = new TileView(con,mapView,listener);
		
	    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Children stack in the order they are added. The solid placeholder view added next covers
		// the tile view until the first tile draw hides it, and the zoom buttons sit above both.
		mapView.addView(mTileView, params);

		mInitView = new View(con);
	    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	    mInitView.setBackgroundColor(0xfff4f4ee);
	    mapView.addView(mInitView, params);
	    
	    mZoom = new ZoomControls(con);
	    mapView.addView(mZoom);
	    // Hidden at start; updateZoomControl later changes only whether each button is enabled.
	    mZoom.setVisibility(View.INVISIBLE);
	    mZoom.setOnZoomInClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				mController.zoomIn();
			}
		});
	    
	    mZoom.setOnZoomOutClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				mController.zoomOut();
			}
		});
	}
		
	/**
	 * Passes tile view events either to this object's own update methods or to the optional public
	 * listeners.
	 */
	private class TileViewInternalListener implements TileView.OnTileViewListener
	{

		public void onTileViewFirstDraw() {
			mInitView.setVisibility(View.INVISIBLE);
		}

		public void onTileViewScaleChange() {
			updateZoomControl();
		}

		public void onTileViewUpdate() {
			updateChildLayout();
		}

		public void OnMapParamChange(int iparam)
		{
			if(mParamchange != null)
			{
				mParamchange.onMapParamChange(iparam);
			}
		}

		public void onSaveMapBmp(Bitmap bmp)
		{
			if(mCaptureMapListener != null)
			{
				mCaptureMapListener.onCaptureMap(bmp);
			}
		}
	}
	
	public void onDestroy()
	{
		mTileView.onDestroy();
	}
	
	public void initSharedPreferences()
	{
		double[] dcenter = new double[2];
		int iScale = MapSettingsShareData.GetMapCenter(dcenter);
		int type = MapSettingsShareData.GetMapType();
		mTileView.getController().setMapScale(iScale, false);
		// A zero coordinate counts as no usable center and leaves the tile view's own center in
		// place. With nothing saved, the defaults give 116.40, 39.90 at scale 12.
		if (dcenter[0] != 0 && dcenter[1] != 0)
		{
			mTileView.getController().setMapCenter((float) dcenter[0], (float) dcenter[1], false);
		}
		mMapLayer.setMapType(type, false);
	}
	
	public void saveSharedPreferences()
	{
		//save center point
		PointF ptCenter = mTileView.getController().getMapCenter();

		int scale = mTileView.getController().getMapScale();
		// Stored as text, and initSharedPreferences reads it back on the next start.
		MapSettingsShareData.SetMapCenter(ptCenter.x, ptCenter.y, scale);
		
		int type = mMapLayer.getMapType();
		MapSettingsShareData.SetMapType(type);
	}

	public static void onDrawPre(MapView mapView,Canvas canvas)
	{
		if (mapView.isInEditMode())
		{
			int width = mapView.getWidth();
			int height = mapView.getHeight();
			
	        Paint paint = new Paint();
	        paint.setColor(0xFFFFFFFF);
	        paint.setStyle(Paint.Style.FILL);
	        canvas.drawRect(0, 0, width, height, paint);
	        paint.setTextSize(18);
	        String testString = mapView.getClass().getName();
	        
	        paint.setColor(0xFF888888);
	        paint.setTextAlign(Paint.Align.CENTER);
	        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
	        // Centers the text box vertically. With height 100, top -17 and bottom 5, the baseline
	        // is (100 - 5 + (-17)) / 2 - (-17) = 56, so the text spans 39 to 61 around the middle.
	        float baseline = (height - fontMetrics.bottom + fontMetrics.top) / 2 + 0 - fontMetrics.top;
	        canvas.drawText(testString, width / 2.0F, baseline, paint);
		}
	}
	
	public void onLayoutMapView(MapView mapView,boolean changed, int l, int t, int r, int b)
	{
		// Children are placed in local coordinates, so both full-size views span from 0,0 to the
		// view's width and height.
		mInitView.layout(0, 0, r - l, b - t);
		mTileView.layout(0, 0, r - l, b - t);
		showCustomChildViews(mapView);
		mZoom.measure(mZoom.getWidth(), mZoom.getHeight());
		// Anchors the zoom buttons to the bottom-right corner using their measured size.
		mZoom.layout(r - mZoom.getMeasuredWidth() - l, b - mZoom.getMeasuredHeight() - t, r - l, b - t);
	}
	
	public void updateZoomControl()
	{
		if(mScaleListener != null)
			mScaleListener.onScaleChange();

		int scale = mTileView.getController().getMapScale();
		int iMin = mTileView.getController().GetMapMinScale();
		int iMax = mTileView.getController().GetMapMaxScale();
		// With a range of 3 to 18, scale 18 disables zoom in and scale 3 disables zoom out.
		mZoom.setIsZoomOutEnabled(scale > iMin);
		mZoom.setIsZoomInEnabled(scale < iMax);
	}
	
	public void updateChildLayout()
	{
		// Only visible custom children with MapView.LayoutParams are asked to lay out again, so
		// children anchored to map points follow the map after each tile view update.
		int size = mMapView.getChildCount();
		for (int i = 0; i < size; i++)
		{
			View v = mMapView.getChildAt(i);
			if (v == mTileView) continue;
			if (v == mZoom) continue;
			if (!v.isShown()) continue;
			
			if (checkLayoutParams(v.getLayoutParams()))
			{
				v.requestLayout();
			}
		}
	}
	
	public MapLayer getMapLayer()
	{
		return mMapLayer;
	}
	
	public int getMapType()
	{
		return mMapLayer.getMapType();
	}
	
	public void setMapType(int type)
	{
		mMapLayer.setMapType(type , true);
		// initSharedPreferences applies the type with false and does not save it; this method
		// applies it with true and saves it at once.
		MapSettingsShareData.SetMapType(type);
	}
	
	public GeoPoint getMapCenter()
	{
		// Returns null until onInit has created the tile view.
		if ( mTileView != null )
		{
			PointF point = mTileView.getController().getMapCenter();
			GeoPoint geo = GeoPointEx.PointF2GeoPoint(point);
			return geo;
		}
		
		return null;
	}
	
	public int getLatitudeSpan()
	{
		GeoProjection projection = (GeoProjection)mMapView.getProjection();
		GeoPoint geoPoint1 = projection.fromPixels(0, 0);
		GeoPoint geoPoint2 = projection.fromPixels( mMapView.getWidth(), mMapView.getHeight());
		// Compares the geo points under the top-left and bottom-right pixels, so the result is the
		// visible height in E6 units, as a positive value.
		return Math.abs(geoPoint2.getLatitudeE6() - geoPoint1.getLatitudeE6());
	}
	
	public int getLongitudeSpan()
	{
		GeoProjection projection = (GeoProjection)mMapView.getProjection();
		GeoPoint geoPoint1 = projection.fromPixels( 0, 0);
		GeoPoint geoPoint2 = projection.fromPixels( mMapView.getWidth(), mMapView.getHeight());
		return Math.abs(geoPoint2.getLongitudeE6() - geoPoint1.getLongitudeE6());
	}
	
	public void setMinZoomLevel(int min)
	{
		
	}
	
	public void setMaxZoomLevel(int max)
	{
		
	}
	
	public LocationService getLocationService()
	{
		return mLocationService;
	}
	
	public void showCustomChildViews(MapView mapView)
	{
		int size = mapView.getChildCount();
		for (int i = 0; i < size; i++)
		{
			View v = mapView.getChildAt(i);
			if (v == mTileView) continue;
			if (v == mZoom) continue;
			
			if (!v.isShown()) continue;
			
			// onLayoutMapView lays out the tile view and zoom buttons itself, and hidden children
			// are skipped.
			showChildView(mapView, v, v.getLayoutParams());
		}
	}
	
	public static boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
		return layoutParams instanceof MapView.LayoutParams;
    }
	
	public void showChildView(MapView mapView, View v, ViewGroup.LayoutParams layout)
	{
		int viewW = mapView.getMeasuredWidth();
		int viewH = mapView.getMeasuredHeight();
		v.measure(viewW, viewH);
		
		// Only a WRAP_CONTENT size comes from measuring the child; any other setting uses the map
		// view's full measured size.
		if(layout.height ==  ViewGroup.LayoutParams.WRAP_CONTENT) {
			viewH = v.getMeasuredHeight();
		}
		if(layout.width ==  ViewGroup.LayoutParams.WRAP_CONTENT) {
			viewW = v.getMeasuredWidth();
		}
		
		int posX = 0;
	    int posY = 0;
		
        if (checkLayoutParams(layout)) {
        	MapView.LayoutParams params = (MapView.LayoutParams) layout;
        	
        	posX = params.x;
            posY = params.y;
        	
        	// mode 0: the view is anchored to a map point
        	if(params.mode == 0 && params.point != null)
        	{
        		// The anchor's screen pixel is added to the x, y offset, so the offset is measured
        		// from that point rather than from the view's corner.
        		Point p = mProjection.toPixels(params.point, null);
        		posX += p.x;
        		posY += p.y;
        	}
        	
        	int absoluteGravity = params.alignment;

    		// Alignment must match exactly, so any combination not listed, such as LEFT with
    		// CENTER_VERTICAL, falls to default and applies no shift.
    		switch (absoluteGravity) {
            case Gravity.CENTER_HORIZONTAL:
                posX -= viewW / 2;
                break;

            case Gravity.LEFT:
            case Gravity.TOP:
            case (Gravity.LEFT | Gravity.TOP):
                break;

            case Gravity.RIGHT:
                posX -= viewW;
                break;

            case Gravity.CENTER_VERTICAL:
                posY -= viewH / 2;
                break;

            case Gravity.CENTER:
                posX -= viewW / 2;
                posY -= viewH / 2;
                break;

            case Gravity.BOTTOM:
                posY -= viewH;
                break;

            // A 40 by 60 view anchored at pixel 200, 300 gets left 180 and top 240, so its
            // bottom-center touches the anchor.
            case (Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM):
                posX -= viewW / 2;
                posY -= viewH;
                break;

            default:
                break;
    		}
        }
        
        // Skips layout when position and size are unchanged, so repeated layout passes leave
        // children that have not moved alone.
        if (v.getLeft() == posX && 
        	v.getTop() == posY &&
        	v.getWidth() == viewW &&
        	v.getHeight() == viewH) return;
        
    	v.layout(posX, posY, posX + viewW, posY + viewH);
	}
	
	
	
	public boolean isWebMercatorCRS()
	{
		return AndroidJni.IsWebMercatorCRS();
	}
	
	public void toggleCoordinateSys()
	{
		AndroidJni.ToggleCoordinateSys();
		boolean ismercator = isWebMercatorCRS();
		
		// The drawing mode is chosen from whichever system is active after the toggle, so it
		// changes with each toggle.
		if(ismercator) {
			// 切换到3857使用栅格模式
			setVectorDrawTile(false);
		}
		else {
			// 切换到4326使用矢量模式
			setVectorDrawTile(true);
		}
	}
	
	/**
	 * 切换地图模式
	 * @param useImageRaster true:矢量绘制	false:栅格绘制
	 */
	public void setVectorDrawTile(boolean useImageRaster)
	{
		// Passes the flag on unchanged; per the doc above, true selects vector drawing.
		AndroidJni.SetDrawTile(useImageRaster);
	}
	
	/**
	 * @return true:矢量绘制	false:栅格绘制
	 */
	public boolean getVectorDrawTile()
	{
		return AndroidJni.GetDrawTile();
	}
}
