// Stand-in for the AMap location SDK (com.amap.api.location), which the Maven registry does not serve;
// the real SDK is a device/network positioning service. This one reports the last fix that
// Android's own LocationManager holds.
package com.amap.api.location;

import android.location.Location;

/**
 * A location result: an android Location plus an error code (0 = success) and error text. A failed
 * result has latitude and longitude 0.
 */
public class AMapLocation extends Location {
    /**
     * Fix from the GPS provider.
     */
    static final int LOCATION_TYPE_GPS = 1;
    /**
     * Fix taken from a provider's last known (cached) position.
     */
    static final int LOCATION_TYPE_CACHE = 2;

    private int errorCode;
    private String errorInfo = "success";
    private int locationType;

    AMapLocation(String provider) {
        super(provider);
    }

    AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
