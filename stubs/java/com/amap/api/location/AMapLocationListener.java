// Stand-in for the AMap location SDK (com.amap.api.location), which the Maven registry does not serve;
// the real SDK is a device/network positioning service. This one reports the last fix that
// Android's own LocationManager holds.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
