package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * Default bodies of RegionConfig methods that a handler does not implement itself.
 */
public final class UrlConfigHelper {

    private UrlConfigHelper() {
    }

    /**
     * The id key is the region code.
     */
    public static String getIdKey(RegionConfig config) {
        return config.getCyCode();
    }

    /**
     * A handler that keeps no such table ignores the urls.
     */
    public static RegionConfig setTrackingUrls(RegionConfig config, String[] urls) {
        return config;
    }

    /**
     * A handler that keeps no such table ignores the urls.
     */
    public static RegionConfig setTransifyUrls(RegionConfig config, String[] urls) {
        return config;
    }
}
