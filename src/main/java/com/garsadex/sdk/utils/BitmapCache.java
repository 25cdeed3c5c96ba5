/*
 * Keeps decoded bitmaps in memory under string keys, with a total size bounded by a share of the
 * process's maximum heap. The constructor turns that share into a capacity in kilobytes. The inner
 * LruCache measures each bitmap in the same unit, so the least recently used entries are evicted
 * once the total goes over that capacity.
 */
package com.garsadex.sdk.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {

    private final LruCache<String, Bitmap> cache;

    public BitmapCache(float percent) {
        if (percent < 0.01f || percent > 0.8f) {
            throw new IllegalArgumentException("percent must be between 0.01 and 0.8");
        }
        // Capacity in KB, e.g. a 256 MB heap (262144 KB) at percent 0.1 gives 26214 KB.
        final int maxMemory = (int) Math.round(Runtime.getRuntime().maxMemory() * percent / 1024); // KB
        SFLogN.info("BitmapCache", "maxMemory=%dk, percent=%f, cacheSize=%dk", Runtime.getRuntime().maxMemory() / 1024,
                percent, maxMemory);
        cache = new BitmapSizeCache(maxMemory);
    }

    public void putBitmap(String key, Bitmap value) {
        cache.put(key, value);
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    private class BitmapSizeCache extends LruCache<String, Bitmap> {

        public BitmapSizeCache(int maxSize) {
            super(maxSize);
        }

        /**
         * Returns kilobytes to match the capacity unit passed to super; integer division
         * truncates, so 4000 bytes counts as 3.
         */
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // 会根据LruCache<K,V>传入的V值进行大小的计算
            return value.getByteCount() / 1024;
        }

    }
}
