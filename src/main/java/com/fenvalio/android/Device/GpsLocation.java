/*
 * Tracks the device position for a listener by subscribing to both the GPS and network location
 * providers while enabled. enableMyLocation registers the updates and pushes a last known fix at
 * once, and disableMyLocation removes them and pushes null. Every fix goes through
 * setLocationChange, whether it comes from a provider callback, a satellite status event or the
 * initial lookup. setLocationChange stores the fix as mLocation and forwards it. Provider and
 * status callbacks are passed on too, except that location and status updates are dropped while
 * either AndroidJni check returns true.
 */
package com.fenvalio.android.Device;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.fenvalio.maps.AndroidJni;

public class GpsLocation implements LocationListener, GpsStatus.Listener {
	private OnGpsLocationListener mListener = null;
	private LocationManager mManager = null;
	private boolean mEnable = false;
	private Location mLocation;

	public GpsLocation(Context context, OnGpsLocationListener l) {
		mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		mListener = l;
	}

	/**
	 * Forwards null as well, which is how disableMyLocation reports that no position is known.
	 */
	public void setLocationChange(Location location) {
		mLocation = location;
		if (mListener != null) {
			mListener.onLocationChanged(location);
		}
	}

	public Location getLocation() {
		return mLocation;
	}

	public boolean enableMyLocation() {
		// A second call returns without registering again, so the providers are not subscribed
		// twice through this path.
		if (mEnable) {
			return true;
		} else {
			mEnable = true;
		}
		addGpsListener();
		if (mListener != null) {
			mListener.onLocationEnableChange();
		}
		return true;
	}

	public void disableMyLocation() {
		mEnable = false;
		removeGpsListener();
		if (mListener != null) {
			mListener.onLocationEnableChange();
		}
	}

	public boolean isMyLocationEnable() {
		return mEnable;
	}

	private void addGpsListener() {
		Location location = null;
		String strProvider = null;

		strProvider = LocationManager.GPS_PROVIDER;
		mManager.isProviderEnabled(strProvider);
		try {
			// Asks for updates at most every 1000 ms with no minimum distance. Each provider has
			// its own try, so an exception from one, such as an unavailable provider, still lets
			// the other register.
			mManager.requestLocationUpdates(strProvider, 1000, 0, this);
			// The status listener is added only if GPS is switched on at this moment.
			if (isSystemGpsOpen()) {
				mManager.addGpsStatusListener(this);
			}
			location = mManager.getLastKnownLocation(strProvider);
		} catch (Exception e) {
			e.printStackTrace();
		}

		strProvider = LocationManager.NETWORK_PROVIDER;
		mManager.isProviderEnabled(strProvider);
		try {
			mManager.requestLocationUpdates(strProvider, 1000, 0, this);
			// The last known GPS fix wins, and the network one is used only when GPS gave none.
			if (location == null) {
				location = mManager.getLastKnownLocation(strProvider);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (location != null) {
			setLocationChange(location);
		}
	}

	private void removeGpsListener() {
		if (mManager != null) {
			mManager.removeUpdates(this);
			mManager.removeGpsStatusListener(this);
		}
		setLocationChange(null);
	}

	public boolean isSystemGpsOpen() {
		boolean result = false;
		String strProvider = null;

		strProvider = LocationManager.GPS_PROVIDER;
		result = mManager.isProviderEnabled(strProvider);

		return result;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		switch (event) {
			case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
				Location location = null;
				String strProvider = null;
				strProvider = LocationManager.GPS_PROVIDER;
				if (mManager.isProviderEnabled(strProvider)) {
					// Each satellite status event refreshes the position from the last known GPS
					// fix, falling back to the network provider, instead of waiting for
					// onLocationChanged.
					location = mManager.getLastKnownLocation(strProvider);
				}
				if (location == null) {
					strProvider = LocationManager.NETWORK_PROVIDER;
					if (mManager.isProviderEnabled(strProvider)) {
						location = mManager.getLastKnownLocation(strProvider);
					}
				}

				if (location != null) {
					setLocationChange(location);
				}

				break;
			default:
				break;
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (AndroidJni.NaviOnlineIsRun() || AndroidJni.GPSFollowIsRun()) {
			return;
		}

		if (location == null) {
			return;
		}
		setLocationChange(location);
	}

	@Override
	public void onProviderDisabled(String provider) {
		if (mListener != null) {
			mListener.onProviderDisabled(provider);
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		if (mEnable && provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
			enableMyLocation();
		} else if (mEnable && provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
			enableMyLocation();
		}
		if (mListener != null) {
			mListener.onProviderEnabled(provider);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		if (AndroidJni.NaviOnlineIsRun() || AndroidJni.GPSFollowIsRun()) {
			return;
		}

		if (mListener != null) {
			mListener.onStatusChanged(provider, status, extras);
		}
	}

	public interface OnGpsLocationListener extends LocationListener {
		void onLocationEnableChange();
	}
}
