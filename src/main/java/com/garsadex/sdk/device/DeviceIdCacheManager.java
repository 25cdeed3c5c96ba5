package com.garsadex.sdk.device;

import android.text.TextUtils;

import com.garsadex.sdk.storage.DataStorageManager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 设备信息缓存: device values ("global.deviceinfo.*") are read from the global storage once and
 * then served from memory.
 */
public class DeviceIdCacheManager {

    private final ConcurrentMap<String, String> mCache = new ConcurrentHashMap<>();

    private DeviceIdCacheManager() {
    }

    /**
     * The holder class is loaded on first call, so the single instance is created lazily and only
     * once.
     */
    public static DeviceIdCacheManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the cached value, or reads it from the global storage and caches it; an empty value
     * is not cached, so a later call reads again.
     */
    public String getAndSaveCache(String key) {
        String value = mCache.get(key);
        // An absent key shows as null, since the map never stores null values.
        if (value != null) {
            return value;
        }
        value = DataStorageManager.getInstance().getGlobalValue(key);
        // Null and empty values are not kept, so a value stored later is still picked up.
        if (!TextUtils.isEmpty(value)) {
            // Two threads missing at once may both read storage. Each then writes its own result.
            mCache.put(key, value);
        }
        return value;
    }

    private static final class InstanceHolder {
        private static final DeviceIdCacheManager instance = new DeviceIdCacheManager();
    }
}
