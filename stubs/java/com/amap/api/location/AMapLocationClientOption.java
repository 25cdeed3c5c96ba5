// Stand-in for the AMap location SDK (com.amap.api.location), which the Maven registry does not serve;
// the real SDK is a device/network positioning service. This one reports the last fix that
// Android's own LocationManager holds.
package com.amap.api.location;

/**
 * Settings of a location request. The client copies the option when it is set, so later changes
 * to this object do not reach a client until it is set again.
 */
public class AMapLocationClientOption implements Cloneable {

    public enum AMapLocationMode {
        /**
         * Network positioning only (no GPS).
         */
        Battery_Saving,
        /**
         * GPS and network positioning.
         */
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    /**
     * Process-wide, like the SDK's own setting.
     */
    private static AMapLocationProtocol locationProtocol = AMapLocationProtocol.HTTP;

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    /**
     * Only mode, gpsFirst, interval and onceLocation reach the client. Purpose, timeout, address,
     * onceLocationLatest and cache settings are stored and ignored, unlike the SDK, which applies
     * them.
     */
    private AMapLocationPurpose locationPurpose;
    private boolean gpsFirst;
    private long httpTimeOut = 30000;
    private long interval = 2000;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean locationCacheEnable = true;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        locationProtocol = protocol;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        this.locationPurpose = purpose;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    /**
     * Milliseconds between fixes while locating continuously.
     */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /**
     * One fix per startLocation instead of one every interval.
     */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    boolean isGpsFirst() {
        return gpsFirst;
    }

    long getInterval() {
        return interval;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    AMapLocationClientOption copy() {
        try {
            return (AMapLocationClientOption) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
