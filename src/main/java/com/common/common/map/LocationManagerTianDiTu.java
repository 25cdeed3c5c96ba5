/*
 * Gets one location fix through a location overlay, reports it, then reverse-geocodes that point
 * and reports again with the address added. startLocation must run first: it sets up the map view,
 * the overlay and the shared TianDiTuMapBean that later steps fill. The first non-null fix in
 * MyOverlay stores the location, invokes the callback, starts the address lookup, and turns
 * location updates off. onGeoDecodeResult then writes "city address" into the same bean and calls
 * back again. Because both callbacks receive the same bean object, the first one sees the location
 * without an address. onDestroy drops the overlay, view and context references.
 */
package com.common.common.map;

import android.content.Context;
import android.location.Location;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MyLocationOverlay;
import com.fenvalio.android.maps.TGeoAddress;
import com.fenvalio.android.maps.TGeoDecode;

public class LocationManagerTianDiTu implements TGeoDecode.OnGeoResultListener {
    private LocationCallBackTianDiTu locationCallBack;
    private MyMapView mMapView = null;
    MyOverlay mMyLocation;
    private TGeoDecode mGeoDecode;
    private Context context;
    private TianDiTuMapBean mTianDiTuMapBean;

    public void startLocation(Context ctx, MyMapView mapView, LocationCallBackTianDiTu locationCallback) {
        context = ctx;

        if (mapView != null) {
            mMapView = mapView;
        } else {
            // With no view given, a MyMapView is built here only to host the overlay, and it is
            // never attached to a layout by this code.
            mMapView = new MyMapView(ctx, "");
        }

        locationCallBack = locationCallback;

        mMyLocation = new MyOverlay(ctx, mMapView);
        mMapView.addOverlay(mMyLocation);

        mTianDiTuMapBean = new TianDiTuMapBean();

        startLocation();
    }

    private void searchGeoDecode(GeoPoint p) {
        mMapView.getController().setMapBound(p, 11);
        if (mGeoDecode == null) {
            // The decoder is created on first use and reused for later lookups, with this object
            // as its result listener.
            mGeoDecode = new TGeoDecode(this);
        }
        mGeoDecode.search(p);
    }

    @Override
    public void onGeoDecodeResult(TGeoAddress result, int errorCode) {

        // Any nonzero code drops the result, so no callback with the address follows.
        if (errorCode != 0) {

            return;
        }

        // Joined with a single space, so city "A" and address "B" give "A B".
        mTianDiTuMapBean.setAddress(result.getCity() + " " + result.getAddress());


        if (locationCallBack != null) {
            locationCallBack.onLocationCallBack(mTianDiTuMapBean);
        }

        // The fix already called back once, so this is a second callback, now with the address.
        // The overlay was already removed and updates stopped when the fix arrived.
        mMapView.removeOverlay(mMyLocation);

        stopLocation();
    }

    private void startLocation() {
        if (mMyLocation != null) {
            mMyLocation.enableMyLocation();
            mMyLocation.setGpsFollow(true);
        }
    }

    private void stopLocation() {
        if (mMyLocation != null) {
            mMyLocation.disableMyLocation();
        }
    }

    public void onDestroy() {
        if (mMyLocation != null) {
            // The compass and updates are disabled only when they are on, and the references are
            // cleared afterwards.
            if (mMyLocation.isCompassEnabled()) mMyLocation.disableCompass();
            if (mMyLocation.isMyLocationEnabled()) mMyLocation.disableMyLocation();

            mMyLocation = null;
            mMapView = null;
        }

        if (context != null) {
            context = null;
        }
    }

    class MyOverlay extends MyLocationOverlay {

        public MyOverlay(Context context, MapView mapView) {
            super(context, mapView);
        }

        @Override
        public void onLocationChanged(Location location) {
            super.onLocationChanged(location);

            if (location != null) {
                // Follow mode is turned off as soon as one fix arrives, so the map stops tracking
                // after the first position.
                mMyLocation.setGpsFollow(false);
                mTianDiTuMapBean.setLocation(location);

                if (locationCallBack != null) {
                    locationCallBack.onLocationCallBack(mTianDiTuMapBean);
                }

                // Geocodes the overlay's own current point, not the raw Location object, and it
                // does so before the overlay is removed.
                searchGeoDecode(getMyLocation());

                mMapView.removeOverlay(mMyLocation);

                stopLocation();
            }
        }

        @Override
        protected boolean dispatchTap() {
            return true;
        }
    }

}
