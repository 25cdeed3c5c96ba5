package com.common.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Device helpers: network state, device ids, screen size, installed apps.
 */
public class CommonUtil {

    /**
     * True when a network connection is up.
     */
    public static boolean checkNetState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * Device id (IMEI/MEID) from the telephony service; "" when the service or the
     * READ_PHONE_STATE permission is missing.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMEID(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // Throws without READ_PHONE_STATE; the catch below turns that into "".
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null.
        return id == null ? "" : id;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * True when the app with this package name is installed (e.g. "com.autonavi.minimap").
     */
    public static boolean isAvilible(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> infos = pm.getInstalledPackages(0);
        if (infos != null) {
            for (PackageInfo info : infos) {
                // Exact, case-sensitive match on the package name.
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * The first len characters of str, or str itself when it is not longer.
     */
    public static String subStrByStrAndLen(String str, int len) {
        // A null string gives "".
        if (str == null) {
            return "";
        }
        // len must not be negative, or substring throws. Example: ("abcdef", 3) gives "abc".
        if (str.length() <= len) {
            return str;
        }
        return str.substring(0, len);
    }
}
