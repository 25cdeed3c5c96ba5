/*
 * Matches a package name against small fixed sets of package ids, using TextUtils.equals so that a
 * null name matches nothing.
 */
package com.garsadex.sandbox.common.util;

import android.text.TextUtils;

public final class PackageNames {
    private final static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Each predicate is an exact, case-sensitive comparison, so a package id that differs by any
     * suffix does not match. Accepting another id means adding another equals clause.
     */
    public static boolean isChromePackage(String packageName) {
        return TextUtils.equals(packageName, "org.chromium.chrome")  //chromium
                || TextUtils.equals(packageName, "com.android.chrome")
                || TextUtils.equals(packageName, "com.garsadex.chrome");
    }

    public static boolean isDingTalkOrUcPackage(String packageName) {
        return TextUtils.equals(packageName, "com.alibaba.android.rimet")
                || TextUtils.equals(packageName, "com.UCMobile");
    }

    public static boolean isOfficePackage(String packageName) {
        return TextUtils.equals(packageName, "com.microsoft.office.word")
                || TextUtils.equals(packageName, "com.microsoft.office.powerpoint")
                || TextUtils.equals(packageName, "com.microsoft.office.excel");
    }

    public static boolean isSecureMailPackage(String packageName) {
        return TextUtils.equals(packageName, "com.securemail");
    }

    // cn.wps.moffice_eng
    public static boolean isWpsPackage(String packageName) {
        return TextUtils.equals(packageName, "cn.wps.moffice_eng");
    }
}
