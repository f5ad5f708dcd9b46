/*
 * Static header and request helpers that take a NetworkCallback. Of these, checkHeaders is the
 * only one that calls into the callback, while getHeaders always returns a new map.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import java.util.HashMap;

public final class HeaderHelper {

    public static String getBodyValue(NetworkCallback callback, Object body, String header) {
        return null;
    }

    public static String getUrl(NetworkCallback callback) {
        return null;
    }

    /**
     * No common headers: an empty map that callers may add to.
     */
    public static HashMap getHeaders(NetworkCallback callback) {
        return new HashMap();
    }

    public static void putHeader(NetworkCallback callback, HashMap headers, String value) {
    }

    public static void reportError(NetworkCallback callback, Throwable throwable) {
    }

    public static void reportRequest(NetworkCallback callback, String url, int code, String traceId, Object data) {
    }

    public static boolean validateHeaders(NetworkCallback callback, HashMap headers) {
        return false;
    }

    public static boolean checkHeaders(NetworkCallback callback, String value, HashMap headers) {
        // The value argument is dropped. The result is whatever callback.checkHeaders returns for
        // the same map, and the map is handed over without being copied here.
        return callback.checkHeaders(headers);
    }

}
