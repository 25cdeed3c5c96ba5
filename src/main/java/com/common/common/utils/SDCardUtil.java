package com.common.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * Built-in ("first") and removable ("second") storage.
 */
public class SDCardUtil {

    public static String getFirstExterPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static boolean isFirstSdcardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Path of the removable card: SECONDARY_STORAGE, else the first readable volume under
     * /storage other than the built-in one; null when there is none.
     */
    public static String getSecondExterPath() {
        String env = System.getenv("SECONDARY_STORAGE");
        if (env != null && env.length() > 0) {
            String first = env.split(":")[0];
            if (new File(first).canRead()) {
                return first;
            }
        }
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null) {
            String firstPath = getFirstExterPath();
            for (File volume : volumes) {
                String name = volume.getName();
                if ("emulated".equals(name) || "self".equals(name)) {
                    continue;
                }
                if (volume.isDirectory() && volume.canRead() && !firstPath.startsWith(volume.getPath())) {
                    return volume.getPath();
                }
            }
        }
        return null;
    }

    public static boolean isSecondSDcardMounted() {
        String path = getSecondExterPath();
        return path != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(new File(path)));
    }
}
