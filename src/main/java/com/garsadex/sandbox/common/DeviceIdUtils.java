/*
 * Returns a device identifier from DeviceIdCacheManager's cache, preferring the IMEI entry over
 * the Android ID entry, and falls back to the fixed RET_FORMAT text when context is null or both
 * lookups are empty.
 */
package com.garsadex.sandbox.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.garsadex.sdk.device.DeviceIdCacheManager;

public class DeviceIdUtils {

    private static final String RET_FORMAT = "CBA12345";

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {

        // context is only checked for null; the cache lookups below do not use it.
        if (context == null) {
            return RET_FORMAT;
        }

        String deviceId = DeviceIdCacheManager.getInstance().getAndSaveCache("global.deviceinfo.imei");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        String androidId =
                DeviceIdCacheManager.getInstance().getAndSaveCache("global.deviceinfo.android_id");
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        return RET_FORMAT;
    }
    
    /**
     * Same as getDeviceId without the IMEI step, so it can return the Android ID where getDeviceId
     * would return the IMEI.
     */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return RET_FORMAT;
        }
        String androidId =
                DeviceIdCacheManager.getInstance().getAndSaveCache("global.deviceinfo.android_id");
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        return RET_FORMAT;       
    }

}
