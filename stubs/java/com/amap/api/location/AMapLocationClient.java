// Stand-in for the AMap location SDK (com.amap.api.location), which the Maven registry does not serve;
// the real SDK is a device/network positioning service. This one reports the last fix that
// Android's own LocationManager holds.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports fixes to the listener on the main looper once started: the newest last-known location
 * over the enabled providers of LocationManager (network only in Battery_Saving mode; GPS
 * preferred when gpsFirst is set). Without a fix the listener gets a result with a non-zero error
 * code. Once mode reports one result per start; otherwise a result follows every interval until
 * stopLocation.
 */
public class AMapLocationClient {
    /**
     * No location permission granted.
     */
    private static final int ERROR_NO_PERMISSION = 12;
    /**
     * No provider holds a fix.
     */
    private static final int ERROR_NO_FIX = 13;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option.copy();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(locateTask);
        started = true;
        handler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    /**
     * Only cached last-known fixes are read. Unlike the SDK, no provider is asked for a new fix,
     * so a device that holds none reports ERROR_NO_FIX on every run.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            if (manager != null) {
                for (String provider : manager.getProviders(true)) {
                    boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
                    if (gps && option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
                        continue;
                    }
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix == null) {
                        continue;
                    }
                    if (best == null || fix.getTime() > best.getTime()
                            || (gps && option.isGpsFirst())) {
                        best = fix;
                        if (gps && option.isGpsFirst()) {
                            break;
                        }
                    }
                }
            }
        } catch (SecurityException e) {
            return failure(ERROR_NO_PERMISSION, "缺少定位权限 (no location permission): " + e.getMessage());
        }
        if (best == null) {
            return failure(ERROR_NO_FIX, "定位失败，没有可用的定位结果 (no location fix available)");
        }
        AMapLocation location = new AMapLocation(best);
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_CACHE);
        return location;
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
