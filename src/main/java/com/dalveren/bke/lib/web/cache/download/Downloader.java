package com.dalveren.bke.lib.web.cache.download;

import com.dalveren.bke.lib.web.cache.CacheResponse;

/**
 * Fetches a URL for the web cache.
 */
public interface Downloader {

    /**
     * Value that implementations send as the User-Agent header.
     */
    String getUserAgent();

    /**
     *
     * @param url download url
     * @param disCache the path where the disc cache is located
     * @param memorySize memory cache size
     * @return the downloaded response, or null if the download failed
     */
    CacheResponse download(String url, String disCache, long memorySize);
}
