package com.syrirex.reader.utils;

import android.content.Context;

/**
 * Same settings as com.syrirex.reader.util.PrefUtils (the result screen imports this package);
 * it reads and writes through that class, so both see one preferences file.
 */
public class PrefUtils {

    public static int getInt(Context context, String key, int defValue) {
        // Delegates, so values written through either package land in the same preferences file.
        return com.syrirex.reader.util.PrefUtils.getInt(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        com.syrirex.reader.util.PrefUtils.putBoolean(context, key, value);
    }
}
