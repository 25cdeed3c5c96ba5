/*
 * Lists the app's requested permissions that have a dangerous base protection level and are
 * currently granted, and checks from that list whether both external storage read and write are
 * held. Each early exit returns an empty list rather than null.
 */
package com.garsadex.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static List<String> getGrantedRuntimePermissions(Context context) {
        List<String> permissionList = new ArrayList<>();
        // Context.checkSelfPermission exists only from API 23, so older devices get an empty list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            SFLogN.error2("PermissionUtils", "getGrantedRuntimePermissions failed",
                    "current sdk version is below android 6.0");
            return permissionList;
        }
        if (context == null) {
            SFLogN.error2("PermissionUtils","getGrantedRuntimePermissions failed","context is null.");
            return permissionList;
        }
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo packageInfo;
        try {
            // GET_PERMISSIONS fills requestedPermissions with the uses-permission names from the
            // app's manifest.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            SFLogN.error2("PermissionUtils", "getGrantedRuntimePermissions failed",
                    "Could not retrieve info about the package:"+packageName,e);
            return permissionList;
        }
        if (packageInfo != null && packageInfo.requestedPermissions != null) {
            for (String p : packageInfo.requestedPermissions) {
                // Normal and signature permissions are skipped, so for example INTERNET never
                // appears even though it is held.
                if (PermissionUtils.hasNormalPermission(packageManager, p)) {
                    if (context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(p);
                    }
                }
            }
        }
        return permissionList;
    }

    /**
     * 当前是否有读写外部存储的权限
     */
    public static boolean hasStoragePermissions(Context context){
        // Below API 23 the result is false regardless of the manifest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        List<String> permissionList = getGrantedRuntimePermissions(context);
        if (permissionList.isEmpty()) {
            return false;
        }
        // Both permissions must be granted; holding only READ_EXTERNAL_STORAGE yields false.
        if (permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            return true;
        }

        return false;
    }


    // True when the permission's base protection level is "dangerous", i.e. a runtime permission.
    private static boolean hasNormalPermission(PackageManager packageManager, String permissionName) {
        try {
            // Flags 0 requests no extra metadata; a name the system does not know throws
            // NameNotFoundException, handled below as false.
            PermissionInfo permissionInfo = packageManager.getPermissionInfo(permissionName, 0);
            // PROTECTION_MASK_BASE strips the flag bits, so a dangerous level combined with flags
            // still matches.
            if (permissionInfo != null && (permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) ==
                    PermissionInfo.PROTECTION_DANGEROUS) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException ex) {
            SFLogN.info("PermissionUtils", "Could not retrieve info about the permission: " + permissionName);
        }
        return false;
    }

}
