/*
 * Process-wide, least-recently-used map from string keys to CacheResponse objects, created lazily
 * through double-checked locking on a volatile field.
 */
package com.dalveren.bke.lib.web.cache.memory;

import android.text.TextUtils;
import android.util.LruCache;

import com.dalveren.bke.lib.web.cache.CacheResponse;
import com.dalveren.bke.lib.web.cache.disk.DefaultDiskCache;

public class LruMemoryCache implements MemoryCacheStore {

    private static volatile LruMemoryCache instance;

    private LruCache<String, CacheResponse> cache;

    private LruMemoryCache() {
        // sizeOf is not overridden, so LruCache counts each entry as 1 and this limit means
        // 8,388,608 entries, not bytes.
        cache = new LruCache<String, CacheResponse>(8*1024*1024);
    }

    public static LruMemoryCache getInstance() {
        if (instance == null) {
            synchronized (DefaultDiskCache.class) {
                if (instance == null) {
                    instance = new LruMemoryCache();
                }
            }
        }
        return instance;
    }

    @Override
    public CacheResponse get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return cache.get(key);
    }

    @Override
    public void put(String key, CacheResponse cacheResponse) {
        // A null response is ignored; a null key goes on to LruCache.put, which throws
        // NullPointerException.
        if (cacheResponse == null || cache == null) {
            return;
        }
        cache.put(key, cacheResponse);
    }

}
