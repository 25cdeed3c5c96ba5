/*
 * Reads and writes int and boolean settings in one app-private SharedPreferences file. The file is
 * looked up again on every call, so callers only pass a Context and a key, and a missing key
 * returns the given default.
 */
package com.syrirex.reader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings (document type nMainID, first-start flags, upload flag...), kept in one
 * private SharedPreferences file.
 */
public class PrefUtils {
    /**
     * Renaming this points every getter at another file, so saved settings would stop being found.
     */
    private static final String PREF_NAME = "idcard_reader";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() writes to disk in the background, but a getInt right after already sees the new
        // value in memory.
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }
}
