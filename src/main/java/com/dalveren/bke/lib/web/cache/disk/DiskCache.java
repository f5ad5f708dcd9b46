package com.dalveren.bke.lib.web.cache.disk;

import java.io.InputStream;

/**
 * get() returns null on a miss or an error rather than throwing.
 */
public interface DiskCache {

    /**
     * @param key The key is a unique identifier.
     * @return the cached stream, or null if none
     */
    InputStream get(String key);

    /**
     * @param key         The key is a unique identifier.
     * @param inputStream 初始化后的InputStream对象
     */
    void put(String key, InputStream inputStream);
}
