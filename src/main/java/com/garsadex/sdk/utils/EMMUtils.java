/*
 * Static helpers for checking packages and clients on the device. Client presence is judged by
 * querying services registered for the client service action. Whether this app installed a
 * component is judged from the installer record or from an install time stored in
 * DataStorageManager. Other helpers build shareable file Uris, grant read access to the activities
 * that resolve an intent, and map the device locale to a language tag or a small JSON payload. No
 * method keeps state between calls.
 */
package com.garsadex.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.appstore.AppStoreProvider;
import com.garsadex.sdk.storage.DataStorageManager;

import java.io.File;
import java.util.List;

public class EMMUtils {
    private static final String TAG = "EMMUtils";

    /**
     * TextUtils.equals accepts null, so a null name returns false instead of throwing.
     */
    public static boolean isEasyConnect(String packageName) {
        return TextUtils.equals(EMMConst.PACKAGE_COMP_EC_PHONE, packageName)||
                TextUtils.equals(EMMConst.PACKAGE_COMP_EC_TABLET, packageName);
    }

    /**
     * If this app installed the phone client, returns true at once without looking at packageName.
     * Otherwise a stored install time of zero or less means none was recorded and gives false.
     * Example: a stored time of 1,000,000 and a lastUpdateTime of 1,200,000 differ by 200,000 ms,
     * under 300,000, so the result is true.
     */
    public static boolean isComponentInstallByAWork(Context context, String packageName) {
        if (isInstallerPackageAWork(context)) {
            return true;
        }

        PackageManager pm = context.getApplicationContext().getPackageManager();
        try {
            long ecInstallTime = DataStorageManager.getInstance().getComponentInstallTime(packageName);
            SFLogN.info(TAG, "EC install time by awork:" + ecInstallTime);
            if (ecInstallTime <= 0) {
                return false;
            }
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // Math.abs makes the check symmetric, so an update slightly before or after the stored
            // time both count; both values are milliseconds.
            long errTime = Math.abs(packageInfo.lastUpdateTime - ecInstallTime);
            SFLogN.info(TAG, "EC安装时间误差:%s秒", errTime);
            if (errTime <= EMMConst.EC_INSTALL_TIME_ERROR) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Always asks about the phone client package, then compares its installer with this app's own
     * package name.
     */
    public static boolean isInstallerPackageAWork(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        String packageName =  context.getPackageName();
        try {
            String str = "com.garsadex.vpn.client.phone";
            String installerPackageName = pm.getInstallerPackageName(str);
            SFLogN.info(TAG, "Installer PackageName:" + installerPackageName);
            if (TextUtils.equals(installerPackageName, packageName)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isAdminApk(String packageName) {
        return TextUtils.equals(packageName, EMMConst.PACKAGE_COMP_DEVICE_ADMIN) ||
                TextUtils.equals(packageName, EMMConst.PACKAGE_COMP_HUAWEI_ADMIN);
    }


    /**
     * Compares the signature of the package from GarsadexCore.getContext() with pkgName. Only
     * SIGNATURE_MATCH counts, so a mismatch or an unknown package both give false.
     */
    public static boolean checkSignatures(PackageManager pm, String pkgName) {
        int result = pm.checkSignatures(GarsadexCore.getContext().getPackageName(), pkgName);
        return result == PackageManager.SIGNATURE_MATCH;
    }

    /**
     * True only when the phone client declares a service for ACTION_EC_SVPN; an installed package
     * without that service reads as absent.
     */
    public static boolean isECInstalled(Context context) {
        String pkgName = resolveECPackageIn(context, EMMConst.PACKAGE_COMP_EC_PHONE);
        return !TextUtils.isEmpty(pkgName);
    }

    public static boolean isECTabletInstalled(Context context) {
        String pkgName = resolveECPackageIn(context, EMMConst.PACKAGE_COMP_EC_TABLET);
        return !TextUtils.isEmpty(pkgName);
    }

    /**
     * For the phone and tablet clients the mark comes from stored data. For other packages it is a
     * manifest meta-data string, present only if the PackageInfo was fetched with GET_META_DATA;
     * otherwise the result is null.
     */
    public static String getSafeAppMark(PackageInfo packageInfo) {
        if (packageInfo == null) {
            return null;
        }

        if (isEasyConnect(packageInfo.packageName)) {
            return DataStorageManager.getInstance().getComponentAppMark(packageInfo.packageName);
        }

        if (packageInfo.applicationInfo == null || packageInfo.applicationInfo.metaData == null) {
            return null;
        }

        return packageInfo.applicationInfo.metaData.getString("com.garsadex.easyapp.version");

    }

    /**
     * Returns the first candidate whose package owns a service for the action, in the order the
     * query lists services. Returns null when nothing matches or the query is empty.
     */
    private static String resolveECPackageIn(Context context, String... candidates) {
        final Intent intent = new Intent(EMMConst.ACTION_EC_SVPN);
        List<ResolveInfo> serviceInfos = context.getPackageManager().queryIntentServices(intent, 0);
        for (ResolveInfo info : serviceInfos) {
            for (String pkgName : candidates) {
                ServiceInfo serviceInfo = info.serviceInfo;
                if (pkgName.equals(serviceInfo.packageName)) {
                    return pkgName;
                }
            }
        }
        return null;
    }

    /**
     * 从file中构造uri，适应7.0
     */
    public static Uri getUriForFile(Context context, File file) {
        // A null context, a null file or a file that does not exist all give null.
        if (context == null || file == null || !file.exists()) {
            SFLogN.error(TAG, "get Uri from file Fail!");
            return null;
        }

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String fileProvider = context.getPackageName() + ".garsadex.sdk.appstore.fileProvider";
            uri = AppStoreProvider.getUriForFile(context, fileProvider, file);
        } else {
            uri = Uri.parse("file://" + file.getAbsolutePath());
        }
        return uri;
    }

    /**
     * 对intent请求的App赋予uri文件权限
     */

    public static void grantUriPermission(Context context, Intent intent, Uri uri) {
        if (context == null || intent == null || uri == null) {
            SFLogN.error(TAG, "grant uri permission Fail!");
            return;
        }
        // Each activity that can handle the intent gets read access, because the system may hand
        // the Uri to any of them.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    public static String getLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        // Uses contains and checks zh first. Any other language, such as fr, falls back to zh_CN.
        if (language.contains("zh")) {
            return "zh_CN";
        }
        if (language.contains("en")) {
            return "en_US";
        }

        return "zh_CN";
    }

    public static String getKOptionsAuthLanguageData(Context context) {
        // An English locale yields {"language":"en_US"}.
        String fmt = "{\"language\":\"%s\"}";
        return String.format(fmt, getLanguage(context));
    }

}
