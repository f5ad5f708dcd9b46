/*
 * Answers resource requests for URLs the configured interceptor accepts, looking first in the
 * memory store, then the disk cache, then downloading. All tiers share one key, the MD5-based file
 * name from InterceptRequest. Downloaded results that are not streams go into memory; disk hits
 * are returned as streams and not promoted. The shared instance reads its config from WebSdk at
 * construction, so WebSdk must hold a config first.
 */
package com.dalveren.bke.lib.web.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.web.WebSdk;
import com.dalveren.bke.lib.web.cache.download.Downloader;
import com.dalveren.bke.lib.web.cache.strategy.DefaultCacheStrategy;
import com.dalveren.bke.lib.web.util.UrlUtils;

import java.io.File;
import java.io.InputStream;

public class ResourceCache {

    private CacheConfig cacheConfig;
    private static volatile ResourceCache instance;
    private Downloader downloadCache;

    public ResourceCache() {
        cacheConfig = WebSdk.getInstance().getConfig().getCacheConfig();
        // Captured once; a later setCacheConfig or the default-strategy fallback keeps this
        // downloader.
        downloadCache = cacheConfig.getDownloadCache();
    }

    private CacheResponse getResourceFromNetwork(@NonNull InterceptRequest interceptRequest) {
        if (downloadCache != null) {
            // mkdir creates only the last directory level, so the parent must already exist for it
            // to succeed.
            ensureCacheDir();
            // Null when the file name is empty or no cache dir is set; the downloader still
            // receives it.
            String path = getCachePath(interceptRequest);
            CacheResponse response = downloadCache.download(
                    interceptRequest.getUrl(), path, cacheConfig.getMaxSize());
            if (response != null) {
                // Only byte-backed responses are remembered, since a stream could not be handed to
                // a second reader.
                if (!response.isStreamed() && cacheConfig.getMemoryCache() != null) {
                    cacheConfig.getMemoryCache().put(interceptRequest.getFileName(), response);
                }
                return response;
            }
        }
        return null;
    }

    private String getCachePath(@NonNull InterceptRequest interceptRequest) {
        if (!TextUtils.isEmpty(interceptRequest.getFileName()) && cacheConfig.getCacheDir() != null) {
            // For example, cache dir /data/web with key abc gives /data/web/abc.
            return cacheConfig.getCacheDir().getAbsoluteFile() + File.separator
                    + interceptRequest.getFileName();
        }
        return null;
    }

    private void ensureCacheDir() {
        File cacheDir = cacheConfig.getCacheDir();
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdir();
        }
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache();
                }
            }
        }
        return instance;
    }

    private CacheResponse getResourceFromDisk(@NonNull InterceptRequest interceptRequest) {

        //获取磁盘缓存
        CacheResponse cacheResponse = new CacheResponse();
        // The mime type is recomputed from the URL, since the disk cache returns only bytes.
        cacheResponse.setMimeType(interceptRequest.getMimeType());

        if (cacheConfig.getDiskCache() != null) {
            InputStream inputStream = cacheConfig.getDiskCache().get(interceptRequest.getFileName());
            if (inputStream != null) {
                cacheResponse.setStreamed(true);
                cacheResponse.setInputStream(inputStream);
                return cacheResponse;
            }
        }
        return null;
    }

    private CacheResponse getResourceFromMemory(@NonNull InterceptRequest interceptRequest) {
        if (cacheConfig != null && cacheConfig.getMemoryCache() != null) {
            CacheResponse cacheResponse = cacheConfig.getMemoryCache()
                    .get(interceptRequest.getFileName());
            if (cacheResponse != null) {
                // Reset because the stored object is shared across hits and the caller reads
                // isStreamed to pick bytes or stream.
                cacheResponse.setStreamed(false);
                return cacheResponse;
            }
        }
        return null;
    }

    public CacheResponse getResource(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (cacheConfig == null) {
            // The fallback is stored in the field, so it persists for later calls.
            cacheConfig = new DefaultCacheStrategy();
        }

        if (!cacheConfig.isCacheEnabled()) {
            return null;
        }

        // Assumes the config always provides an interceptor.
        if (!cacheConfig.getInterceptCache().shouldIntercept(url)) {
            return null;
        }

        InterceptRequest interceptRequest = new InterceptRequest(url);

        CacheResponse cacheResponse = getResourceFromMemory(interceptRequest);
        if (cacheResponse != null) {
            // Hit logging happens only in dev mode.
            if (WebSdk.getInstance().getConfig().isDevMode()) {
                UrlUtils.logWebTrack("getResourceFromMemory success");
            }
            return cacheResponse;
        }

        cacheResponse = getResourceFromDisk(interceptRequest);

        if (cacheResponse != null) {
            if (WebSdk.getInstance().getConfig().isDevMode()) {
                UrlUtils.logWebTrack("getResourceFromDisk success");
            }
            return cacheResponse;
        }

        cacheResponse = getResourceFromNetwork(interceptRequest);

        if (cacheResponse != null) {
            if (WebSdk.getInstance().getConfig().isDevMode()) {
                UrlUtils.logWebTrack("getResourceFromNetwork success");
            }
            return cacheResponse;
        }

        // All three tiers missed, or the download returned nothing.
        return null;
    }

    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    /**
     * Replaces the config for later lookups but not the downloader captured at construction.
     */
    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }
}
