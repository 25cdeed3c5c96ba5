package com.common.common.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Media type of a file by its extension.
 */
public class MediaFile {

    private static final Set<String> VIDEO_TYPES = new HashSet<String>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "mkv", "webm", "ts", "avi", "mov",
            "wmv", "asf", "flv", "mpg", "mpeg", "rm", "rmvb"));

    /**
     * True when path (a file path or url) ends in a video extension, e.g. ".../a.mp4".
     */
    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return false;
        }
        return VIDEO_TYPES.contains(name.substring(dot + 1).toLowerCase(Locale.ENGLISH));
    }
}
