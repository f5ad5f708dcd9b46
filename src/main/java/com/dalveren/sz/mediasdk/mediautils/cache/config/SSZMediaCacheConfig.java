package com.dalveren.sz.mediasdk.mediautils.cache.config;

/**
 * The region's media cache settings as the CDN serves them (read with Gson).
 */
public class SSZMediaCacheConfig {
    /** Largest size in bytes of the cached objects; 0 keeps the default. */
    public long maxSize;
}
