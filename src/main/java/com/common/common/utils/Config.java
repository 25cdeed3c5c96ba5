package com.common.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app.
 */
public class Config {

    /**
     * versionCode, -1 when the package cannot be read.
     */
    public static int getVerCode(Context context) {
        try {
            // Flags 0: only the basic package info is needed.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package gives -1.
            return -1;
        }
    }

    /**
     * versionName, "" when the package cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package gives "".
            return "";
        }
    }
}
