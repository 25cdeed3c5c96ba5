// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which the Maven registry does not serve and
// which renders through a native engine that cannot run on a plain JVM.
package com.amap.api.maps.model;

/**
 * An immutable latitude/longitude pair in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Values are kept as given; the SDK clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
