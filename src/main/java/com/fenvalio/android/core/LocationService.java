/*
 * Wraps a GPS location source and an orientation sensor, registers itself as the callback for
 * both, and passes each event on to its own lists of subscribers. Location queries read the latest
 * fix from the GPS source when called, and return null, false or zero when there is no fix yet.
 * The two subscriber lists are independent: GPS subscribers receive location and provider events,
 * and orientation subscribers receive sensor events. Enable and disable calls go unchanged to the
 * wrapped objects, and the follow flag is plain state kept for callers.
 */
package com.fenvalio.android.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Bundle;

import com.fenvalio.android.Device.DeviceSensor;
import com.fenvalio.android.Device.GpsLocation;
import com.fenvalio.android.Device.GpsLocation.OnGpsLocationListener;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.maps.GeoPointEx;

import java.util.ArrayList;

public class LocationService implements OnGpsLocationListener, SensorEventListener
{
	/**
	 * Created in the constructor with this object as its callback, so every location event it
	 * raises arrives in the onLocation and onProvider methods below.
	 */
	private GpsLocation mGpsLocation;
	private DeviceSensor mDeviceSensor;
	private boolean mFollowFlag = false;

	/**
	 * addGpsLocationListener keeps this list free of duplicates, and dispatch walks it from the
	 * last entry to the first.
	 */
	private ArrayList<OnGpsLocationListener> mGpsListeners = new ArrayList<OnGpsLocationListener>();
	private ArrayList<SensorEventListener> mOrientationListeners = new ArrayList<SensorEventListener>();
	
	/**
	 * Both sources get this instance as their listener, so subscribers hear events only after they
	 * join through the add methods.
	 */
	public LocationService(Context context) {
		mGpsLocation = new GpsLocation(context, this);
		mDeviceSensor = new DeviceSensor(context, Sensor.TYPE_ORIENTATION, this);
	}
	
	// Gps Location Service
	public void addGpsLocationListener(OnGpsLocationListener listener) {
		// The contains check stops a listener from being registered twice and then called twice
		// for each event.
		if(!mGpsListeners.contains(listener)) {
			mGpsListeners.add(listener);
		}
	}
	
	public void removeGpsLocationListener(OnGpsLocationListener listener) {
		if(mGpsListeners.contains(listener)) {
			mGpsListeners.remove(listener);
		}
	}
	
	public boolean enableMyLocation() {		
		return mGpsLocation.enableMyLocation();
	}
	
	public void disableMyLocation() {
		mGpsLocation.disableMyLocation();
	}
	
	public boolean isMyLocationEnable() {
		return mGpsLocation.isMyLocationEnable();
	}

	public void setFollowFlag(boolean flag)
	{
		mFollowFlag = flag;
	}
	
	public boolean getFollowFlag()
	{
		return mFollowFlag;
	}
	
	public void setLocationChange(Location location)
	{
		mGpsLocation.setLocationChange(location);
	}
	
	public Location getLocation()
	{
		Location location = mGpsLocation.getLocation();
		if(location == null) {
			return null;
		}
		return location;
	}
	
	public GeoPoint getLocationPoint()
	{
		Location location = mGpsLocation.getLocation();
		if(location == null) {
			return null;
		}
		// Longitude is passed first, then latitude.
		return GeoPointEx.Double2GeoPoint(location.getLongitude(), location.getLatitude());
	}
	
	public boolean hasAccuracy()
	{
		Location location = mGpsLocation.getLocation();
		if(location != null) {
			return location.hasAccuracy();
		}
		return false;
	}
	
	/**
	 * Returns 0 both when there is no fix and when the fix carries no accuracy, so call
	 * hasAccuracy to tell those cases apart from a real zero.
	 */
	public float getAccuracy()
	{
		Location location = mGpsLocation.getLocation();
		if(location != null && location.hasAccuracy()) {
			return location.getAccuracy();
		}
		return 0F;
	}

	// OnGpsLocationListener
	@Override
	public void onLocationEnableChange() {		
		// The size is read once and the loop counts down. A listener that removes itself during
		// its callback does not shift the entries still to be visited. A listener added during
		// dispatch goes past the start index, so it is first called on the next event.
		int listener_size = mGpsListeners.size();
		for(int i = listener_size - 1; i >= 0; i--) {
			OnGpsLocationListener listener = mGpsListeners.get(i);
			if(listener != null) {
				listener.onLocationEnableChange();
			}
		}
	}
	
	@Override
	public void onLocationChanged(Location location) {
		int listener_size = mGpsListeners.size();
		for(int i = listener_size - 1; i >= 0; i--) {
			OnGpsLocationListener listener = mGpsListeners.get(i);
			if(listener != null) {
				listener.onLocationChanged(location);
			}
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		int listener_size = mGpsListeners.size();
		for(int i = listener_size - 1; i >= 0; i--) {
			OnGpsLocationListener listener = mGpsListeners.get(i);
			if(listener != null) {
				listener.onStatusChanged(provider, status, extras);
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		int listener_size = mGpsListeners.size();
		for(int i = listener_size - 1; i >= 0; i--) {
			OnGpsLocationListener listener = mGpsListeners.get(i);
			if(listener != null) {
				listener.onProviderDisabled(provider);
			}
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		int listener_size = mGpsListeners.size();
		for(int i = listener_size - 1; i >= 0; i--) {
			OnGpsLocationListener listener = mGpsListeners.get(i);
			if(listener != null) {
				listener.onProviderEnabled(provider);
			}
		}
	}

	
	// Orientation Service
	public void addOrientationLocationListener(SensorEventListener listener) {
		// Uses the same duplicate guard as the GPS list, so each orientation subscriber is called
		// once per sensor event.
		if(!mOrientationListeners.contains(listener)) {
			mOrientationListeners.add(listener);
		}
	}
	
	public void removeOrientationLocationListener(SensorEventListener listener) {
		if(mOrientationListeners.contains(listener)) {
			mOrientationListeners.remove(listener);
		}
	}
	
	public boolean enableOrientationSensor() {		
		return mDeviceSensor.enableSensor();
	}
	
	public void disableOrientationSensor() {
		mDeviceSensor.disableSensor();
	}
	
	public boolean isOrientationEnabled() {
		return mDeviceSensor.isEnabled();
	}
	
	public float getOrientation()
	{
		// Reads the last value held by the sensor wrapper; nothing is cached in this class.
		return mDeviceSensor.getValue();
	}
	

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Uses the same reverse walk over a size read once as the GPS dispatch, so subscribers may
		// unregister themselves from inside onSensorChanged.
		int listener_size = mOrientationListeners.size();
		for(int i = listener_size - 1; i >= 0; i--) {
			SensorEventListener listener = mOrientationListeners.get(i);
			if(listener != null) {
				listener.onSensorChanged(event);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		int listener_size = mOrientationListeners.size();
		for(int i = listener_size - 1; i >= 0; i--) {
			SensorEventListener listener = mOrientationListeners.get(i);
			if(listener != null) {
				listener.onAccuracyChanged(sensor, accuracy);
			}
		}
	}

}
