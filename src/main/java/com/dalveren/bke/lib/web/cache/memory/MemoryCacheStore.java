/*
 * Keyed store of CacheResponse objects; LruMemoryCache backs it with an LRU map.
 */
package com.dalveren.bke.lib.web.cache.memory;

import com.dalveren.bke.lib.web.cache.CacheResponse;

public interface MemoryCacheStore {

    CacheResponse get(String key);

    void put(String key, CacheResponse cacheResponse);

}
