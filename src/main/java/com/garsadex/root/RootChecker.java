/*
 * Reports whether a file named su exists in any of a fixed list of directories, stopping at the
 * first one found.
 */
package com.garsadex.root;

import java.io.File;
import java.util.Arrays;

public class RootChecker {

    private static final String[] suBinaryDirs = new String[]{
            "/system/bin", "/system/xbin", "/system/sbin",
            "/vendor/bin", "/sbin", "/data/local/xbin/", "/data/local/bin/"
    };

    public static boolean isRooted() {
        // Trailing slashes on some entries make no difference, because File joins the parent and
        // child into one path.
        return Arrays.stream(suBinaryDirs)
                .anyMatch(suDir -> new File(suDir, "su").exists());
    }
}
