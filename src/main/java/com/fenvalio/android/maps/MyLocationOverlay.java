/*
 * Draws the device location and a compass pointer from state held by the map's LocationService,
 * and repaints the map when that state changes. Callbacks from the GPS and sensor listeners
 * forward to this overlay, which decides whether to invalidate the MapView. Location and compass
 * refreshes share one timestamp, so each one throttles the other. A GPS location update can also
 * pan the map when follow mode is on, and it runs a runnable queued by runOnFirstFix.
 */
package com.fenvalio.android.maps;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Bundle;

import com.fenvalio.android.Device.GpsLocation;
import com.fenvalio.android.core.LocationService;
import com.fenvalio.android.core.TileOverlays;
import com.fenvalio.maps.AndroidJni;
import com.fenvalio.maps.Overlay.TextureOverlay;
import com.fenvalio.maps.Texture.UtilTextureBase;
import com.fenvalio.maps.Texture.UtilTextureDrawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * An Overlay that draws the user's current location and, when enabled,
 * a compass pointer near the top right of the overlay area.
 */
public class MyLocationOverlay extends Overlay{
	private MapView mMapView;
	/**
	 * Compass pointer texture, centred on its draw point and rotated each frame.
	 */
	private UtilTextureDrawable mOrientation;
	/**
	 * Location dot texture; its bounds also decide visibility in hitTest and tap hits in isTap.
	 */
	private UtilTextureDrawable mTextureDot;
	private LocationService      mLocationService;

	/**
	 * Minimum gap in milliseconds between repaints caused by location events; the compass uses the
	 * shorter REFRESH_ORIENTATION_TIME.
	 */
	private static final int REFRESH_LOCATION_TIME = 1000;
	private static final int REFRESH_ORIENTATION_TIME = 100;

	/**
	 * Last point and accuracy seen by onLocationChanged, compared with the next update to tell
	 * whether anything visible changed.
	 */
	private GeoPoint mLocationPre;
	private float  mAccuracyPre = 0.0f;
	/**
	 * Time of the last throttled repaint, shared by onRefreshLocation and onRefreshCompass;
	 * setting it to 0 makes the next check pass.
	 */
	private long mPrevSensorTime = 0;
	/**
	 * Action queued by runOnFirstFix, run once on the next GPS location change and then dropped.
	 */
	private Runnable mRunnable;

	private OnMyGpsLocationListener mGpsListener;
	private OnMyDeviceSensorListener mDeviceListener;
	
	/**
	 * Both listeners are registered with the map's LocationService during construction and
	 * unregistered in onRemoved.
	 */
	public MyLocationOverlay(Context context, MapView mapView) {
		
		mMapView = mapView;
		mTextureDot = new UtilTextureDrawable(context,"icon_my.png", UtilTextureBase.BoundType.BOUND_TYPE_CENTER);
		mOrientation = new UtilTextureDrawable(context,"icon_orientation_pointer.png", UtilTextureBase.BoundType.BOUND_TYPE_CENTER);
		
		mLocationService = mMapView.getLocationService();
		mGpsListener = new OnMyGpsLocationListener();
		mLocationService.addGpsLocationListener(mGpsListener);
		
		mDeviceListener = new OnMyDeviceSensorListener();
		mLocationService.addOrientationLocationListener(mDeviceListener);
	}
	
    @Override
    public void onRemoved() {
    	mTextureDot.Release();
    	// The listeners added in the constructor are taken off the service, so a removed overlay
    	// no longer gets location or orientation events.
    	mLocationService.removeGpsLocationListener(mGpsListener);
    	mLocationService.removeOrientationLocationListener(mDeviceListener);
        super.onRemoved();
    }
    
	@Override
	public boolean draw(GL10 gl, MapView mapView, boolean shadow, long when) {
		// The shadow pass draws nothing and returns false; the normal pass returns true whether or
		// not anything was enabled.
		if( shadow == true )
			return false;

		if(mLocationService.isMyLocationEnable()) {
			Location lastFix = mLocationService.getLocation();
			GeoPoint myLocation = mLocationService.getLocationPoint();

			drawMyLocation(gl, mapView, lastFix, myLocation, when);
		}

		if(mLocationService.isOrientationEnabled()) {
			float myOrientation = mLocationService.getOrientation();
			drawCompass(gl, myOrientation);
		}

		return true;
	}

	protected void drawMyLocation(GL10 gl, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
		// The point is read straight from the service; with no point yet, nothing is drawn, not
		// even the accuracy circle.
		GeoPoint   myLocationPoint = mLocationService.getLocationPoint();
		if( myLocationPoint == null )
			return;
		
		Point ptLocation = mapView.getProjection().toPixels(myLocationPoint, null);
		if(mLocationService.hasAccuracy()) {
			float fAccuracy = getAccuracy();
			// The accuracy in meters becomes a pixel radius at the current scale. The circle is
			// filled before the dot is drawn, so the dot stays on top.
			float pixels = mapView.getProjection().metersToEquatorPixels(fAccuracy);
			AndroidJni.OpenglFillRound(ptLocation.x, ptLocation.y, (int)pixels, 0, 360, 137, 170, 213, 77);
		}
		
		mTextureDot.DrawTexture(gl, ptLocation, 0);
	}

	protected void drawCompass(GL10 gl, float bearing) {
		TileOverlays tileOverlays = mMapView.getTileView().getTileOverlays();
		Rect rect = tileOverlays.getOverlayRect();
		int iMargin = tileOverlays.getOverlayMargin();
		TextureOverlay logo = tileOverlays.getDefaultOverlay(TileOverlays.DefaultOverlayID.Logo);
		int right = rect.right;
		int top = rect.top;
		
		// shift below the logo when it sits at this position
		if (tileOverlays.getLogoPos() == MapView.LOGO_RIGHT_TOP)
			top += logo.getHeight() + iMargin;

		// The larger side of the texture sets the offset from the corner; for example, a 40x60
		// texture with right=480 and top=0 gives iAdd=60 and a centre of (450, 30).
		int iAdd = mOrientation.getWidth() > mOrientation.getHeight() ? mOrientation.getWidth() : mOrientation.getHeight();
		Point point = new Point(right - iAdd / 2, iAdd/2 + top);
		
		// calc rotation
		float rotation = bearing;
		// The map's own rotation is added to the device bearing before drawing.
		rotation += mMapView.getMapRotation();
		mOrientation.DrawTexture(gl, point, rotation);
	}

	private void onRefreshLocation() {
		// Location repaints happen only while the dot's bounds overlap the view, so moves that
		// stay off-screen cost no frame.
		if(hitTest() == false)
			return;

		long nCurSensorTime = System.currentTimeMillis();
		// The timestamp is shared with the compass: a compass repaint at t=5000 ms blocks a
		// location repaint at t=5500 ms, because 500 is not above 1000.
		if (nCurSensorTime - mPrevSensorTime > REFRESH_LOCATION_TIME)
		{
			mPrevSensorTime = nCurSensorTime;
			mMapView.invalidate();
		}
	}
	
	private void onRefreshCompass() {
		long nCurSensorTime = System.currentTimeMillis();
		if (nCurSensorTime - mPrevSensorTime > REFRESH_ORIENTATION_TIME)
		{
			mPrevSensorTime = nCurSensorTime;
			mMapView.invalidate();
		}
	}

	/**
	 * Enable the compass
	 */
	public boolean enableCompass() {
		if(mLocationService.enableOrientationSensor()) {
			// Resetting the timestamp forces an immediate repaint, so the pointer appears without
			// waiting for a sensor event.
			mPrevSensorTime = 0;
			onRefreshCompass();
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Disable the compass
	 */
	public void disableCompass() {
		mLocationService.disableOrientationSensor();
		mPrevSensorTime = 0;
		onRefreshCompass();
	}
	
	/**
	 * Whether the compass is enabled
	 */
	public boolean isCompassEnabled() {
		return mLocationService.isOrientationEnabled();
	}

	/**
	 * Returns the current direction that the device is pointing.
	 * 
	 * @return the current direction that the device is pointing
	 */
	public float getOrientation() {
		return mLocationService.getOrientation();
	}

	public void onSensorChanged(SensorEvent event) {
		onRefreshCompass();
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		onRefreshCompass();
	}
	
	/**
	 * Enable displaying the user’s current location
	 */
	public boolean enableMyLocation() {
		return mLocationService.enableMyLocation();
	}

	/**
	 * Disable displaying the user’s current location
	 */
	public void disableMyLocation() {
		mLocationService.disableMyLocation();
	}
	
	/**
	 * Whether displaying the user's current location is enabled
	 */
	public boolean isMyLocationEnabled() {
		return mLocationService.isMyLocationEnable();
	}
	
	/**
	 * Returns the most recent location fix available.
	 * 
	 * @return the last received location fix
	 */
	public Location getLastFix() {
		return mLocationService.getLocation();
	}

	/**
	 * Returns the current location for the user.
	 * 
	 * @return the current location for the user
	 */
	public GeoPoint getMyLocation() {
		return mLocationService.getLocationPoint();
	}

	public float getAccuracy() {
		return mLocationService.getAccuracy();
	}
	
	public void setGpsFollow(boolean isFollow) {
		mLocationService.setFollowFlag(isFollow);
		// Turning follow on also moves the map to the current point at once; turning it off leaves
		// the map where it is.
		if(isFollow) {
			GeoPoint geoLocation = mLocationService.getLocationPoint();
			mMapView.getController().animateTo(geoLocation);
		}
	}

	public void onLocationChanged(Location location) {
		// Only calls that come through OnMyGpsLocationListener, which sets mDefaultChange around
		// them, take the full path. Any other caller just hands the location to the service and
		// returns.
		if(mGpsListener.mDefaultChange==false) {
			mLocationService.setLocationChange(location);
			return;
		}
		GeoPoint geoLocation = mLocationService.getLocationPoint();
		float accuracy = mLocationService.getAccuracy();

		boolean bModify = false;
		// A repaint is needed when the accuracy changed or when a non-null point differs from the
		// previous one. A null point alone never counts as a change, though it still replaces
		// mLocationPre.
		if(accuracy != mAccuracyPre)
			bModify = true;

		if( geoLocation != null && geoLocation.equals(mLocationPre) == false )
			bModify = true;

		mLocationPre = geoLocation;
		mAccuracyPre = accuracy;
		// In follow mode the map is animated to the new point instead of getting the throttled
		// repaint; otherwise the view is refreshed only when something changed.
		if(mLocationService.getFollowFlag()) {
			mMapView.getController().animateTo(geoLocation);
		}
		else if(bModify)
			onRefreshLocation();

		// The queued runnable runs once here and is then cleared, so later updates do not repeat
		// it.
		if (mRunnable != null) {
			mRunnable.run();
			mRunnable = null;
		}
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
		onRefreshLocation();
	}

	public void onProviderDisabled(String s) {
		// Provider switches reset the timestamp so the next check is not throttled, but the
		// repaint still needs the dot to be on screen.
		mPrevSensorTime = 0;
		onRefreshLocation();
	}

	public void onProviderEnabled(String provider) {
		mPrevSensorTime = 0;
		onRefreshLocation();
	}

	/**
	 * My Location 图标是否处于MapView 范围内?
	 * @return
	 */
	private boolean hitTest() {
		GeoPoint geoMyLocation = getMyLocation();
		if( geoMyLocation == null )
			return false;
		
		Point  ptLocation = mMapView.getProjection().toPixels(geoMyLocation, null);
		Rect myRect = mTextureDot.getBound(ptLocation);
		// The view's own rectangle from 0,0 is intersected with the dot's bounds, and any overlap,
		// even a partial one, counts as visible.
		Rect mapRect = new Rect(0,0,mMapView.getWidth(),mMapView.getHeight());
		
		if( mapRect.intersect(myRect)  != true )
			return false;
		
		return true;
	}
	
	/**
	 * 点击是否触发事件
	 * @param geoTouch
	 * @param mapView
	 * @return
	 */
	private boolean isTap(GeoPoint geoTouch, MapView mapView) {
		GeoPoint geoMyLocation = getMyLocation();
		if( geoMyLocation == null )
			return false;
		
		Point  ptTouch  = mapView.getProjection().toPixels(geoTouch, null);
		Point  ptMyLocation = mapView.getProjection().toPixels(geoMyLocation, null);
		
		// Hit testing is handed to the dot texture, which compares the touch point with the dot's
		// pixel position.
		if( mTextureDot != null && mTextureDot.isTap(ptMyLocation, ptTouch) ) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		// A tap on the dot centres the map on the location and turns on follow mode, consuming the
		// event; other taps go to the base Overlay.
		if( isTap(p, mapView) ) {
			mapView.getController().animateTo(getMyLocation());
			setGpsFollow(true);
			return true;
		}
		
		return super.onTap(p, mapView);
	}
	
	protected boolean dispatchTap() {
		return false;
	}

	public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {
		return false;
	}
	
	
	public boolean runOnFirstFix(Runnable runnable) {
		// If a fix already exists, the runnable runs right away on the caller's thread and true is
		// returned. Otherwise it replaces any queued runnable and waits for onLocationChanged; a
		// null argument clears the queue in either case.
		if (getLastFix() != null && runnable != null) {
			runnable.run();
			return true;
		} 
		else {
			mRunnable = runnable;
			return false;
		}
	}
	
	/**
	 * Forwards sensor callbacks to the overlay's public handlers, whose only effect is a throttled
	 * compass repaint.
	 */
	private class OnMyDeviceSensorListener implements SensorEventListener {
		public void onSensorChanged(SensorEvent event) {
			MyLocationOverlay.this.onSensorChanged(event);
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			MyLocationOverlay.this.onAccuracyChanged(sensor, accuracy);
		}
	}
	
	private class OnMyGpsLocationListener implements GpsLocation.OnGpsLocationListener {
		/**
		 * True only while one of the wrapped location or provider callbacks runs, which lets
		 * onLocationChanged tell GPS-driven calls from direct ones.
		 */
		boolean mDefaultChange = false;
		public void onLocationEnableChange() {
			MyLocationOverlay.this.onRefreshLocation();
		}
		
		public void onLocationChanged(Location location) {
			mDefaultChange = true;
			MyLocationOverlay.this.onLocationChanged(location);
			mDefaultChange = false;
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			MyLocationOverlay.this.onStatusChanged(provider, status, extras);
		}

		public void onProviderDisabled(String provider) {
			mDefaultChange = true;
			MyLocationOverlay.this.onProviderDisabled(provider);
			mDefaultChange = false;
		}

		public void onProviderEnabled(String provider) {
			mDefaultChange = true;
			MyLocationOverlay.this.onProviderEnabled(provider);
			mDefaultChange = false;
		}
	}

}
