/*
 * Supplies the switches, limits, directory and pluggable parts ResourceCache uses: memory store,
 * disk cache, downloader and URL interceptor.
 */
package com.dalveren.bke.lib.web.cache;

import com.dalveren.bke.lib.web.cache.disk.DiskCache;
import com.dalveren.bke.lib.web.cache.download.Downloader;
import com.dalveren.bke.lib.web.cache.intercept.UrlInterceptor;
import com.dalveren.bke.lib.web.cache.memory.MemoryCacheStore;

import java.io.File;

public interface CacheConfig {
    boolean isCacheEnabled();

    boolean isMemoryCacheEnabled();

    boolean isDiskCacheEnabled();

    long getMaxAge();

    /**
     * Passed to the downloader as the size limit of each download.
     */
    long getMaxSize();

    Downloader getDownloadCache();

    File getCacheDir();

    DiskCache getDiskCache();

    MemoryCacheStore getMemoryCache();

    UrlInterceptor getInterceptCache();
}
