/*
 * LRU cache of bitmaps keyed by string whose entry weight is memory size in kilobytes, so maxSize
 * is a kilobyte budget; a 100x100 ARGB_8888 bitmap weighs 40000/1024 = 39, and anything under 1 KB
 * counts as 1.
 */
package com.garsadex.sdk.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

/**
 * Bitmap cache whose entries are sized in kilobytes.
 */
class BitmapSizeCache extends LruCache<String, Bitmap> {

    final BitmapCache cache;

    BitmapSizeCache(final BitmapCache bitmapCache, final int maxSize) {
        super(maxSize);
        cache = bitmapCache;
    }

    @Override
    protected int sizeOf(final String key, final Bitmap value) {
        return sizeInKb(key, value);
    }

    protected int sizeInKb(final String key, final Bitmap value) {
        int size;

        // The allocation size is only available from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            size = value.getAllocationByteCount();
        } else {
            size = value.getByteCount();
        }

        // KB
        size = size / 1024;

        // at least return 1
        return size <= 0 ? 1 : size;
    }

}
