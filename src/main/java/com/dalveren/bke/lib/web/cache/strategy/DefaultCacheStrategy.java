/*
 * Supplies the default cache setup: memory and disk caching flagged on but the overall cache flag
 * off, image-extension interception, an OkHttp downloader, and a webCache folder under the app's
 * cache directory.
 */
package com.dalveren.bke.lib.web.cache.strategy;

import com.dalveren.bke.lib.web.WebSdk;
import com.dalveren.bke.lib.web.cache.CacheConfig;
import com.dalveren.bke.lib.web.cache.disk.DefaultDiskCache;
import com.dalveren.bke.lib.web.cache.disk.DiskCache;
import com.dalveren.bke.lib.web.cache.download.DefaultDownloader;
import com.dalveren.bke.lib.web.cache.download.Downloader;
import com.dalveren.bke.lib.web.cache.intercept.ImageUrlInterceptor;
import com.dalveren.bke.lib.web.cache.intercept.UrlInterceptor;
import com.dalveren.bke.lib.web.cache.memory.LruMemoryCache;
import com.dalveren.bke.lib.web.cache.memory.MemoryCacheStore;

import java.io.File;

public class DefaultCacheStrategy implements CacheConfig {

    /**
     * 100 × 1024 × 1024 = 104,857,600; the int product fits and then widens to long.
     */
    public static final long DISK_CACHE_SIZE = 100 * 1024 * 1024;

    public static final int MEMORY_CACHE_SIZE = 8 * 1024 * 1024;

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public DiskCache getDiskCache() {
        return DefaultDiskCache.getInstance(getCacheDir().getAbsolutePath());
    }

    @Override
    public UrlInterceptor getInterceptCache() {
        // Builds a new interceptor on each call, as getDownloadCache does with its downloader, so
        // changes to one instance's extensions list do not carry over to the next call;
        // getMemoryCache, by contrast, returns one shared instance.
        return new ImageUrlInterceptor();
    }

    @Override
    public Downloader getDownloadCache() {
        return new DefaultDownloader();
    }

    @Override
    public File getCacheDir() {
        // Resolves to the app cache directory plus "webCache"; WebSdk must already hold a context,
        // and the folder is not created here.
        return new File(WebSdk.getInstance().getContext().getCacheDir().getAbsolutePath() + File.separator + "webCache");
    }

    @Override
    public boolean isMemoryCacheEnabled() {
        return true;
    }

    @Override
    public boolean isDiskCacheEnabled() {
        return true;
    }

    @Override
    public MemoryCacheStore getMemoryCache() {
        return LruMemoryCache.getInstance();
    }

    @Override
    public long getMaxAge() {
        // Returns DISK_CACHE_SIZE, 104,857,600; getMaxSize below returns MEMORY_CACHE_SIZE,
        // 8,388,608.
        return DISK_CACHE_SIZE;
    }

    @Override
    public long getMaxSize() {
        return MEMORY_CACHE_SIZE;
    }
}
