/*
 * Static helpers that obtain OkHttp clients from an HttpClientProvider. The timeout and default
 * forms pin the request type to 0.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import okhttp3.OkHttpClient;

public final class HttpClientHelper {

    public static OkHttpClient createClient(HttpClientProvider callback, int requestType) {
        return null;
    }

    public static OkHttpClient getClientWithTimeouts(HttpClientProvider callback, int connectTimeout, int readTimeout, int writeTimeout) {
        // The three timeouts keep their order and become the provider's second to fourth
        // arguments, after request type 0.
        return callback.getClientWithTimeouts(0, connectTimeout, readTimeout, writeTimeout);
    }

    public static OkHttpClient getDefaultClient(HttpClientProvider callback) {
        return callback.getClient(0);
    }

    public static OkHttpClient createClientWithConnect(HttpClientProvider callback, int requestType, int connectTimeout, int readTimeout, int writeTimeout) {
        return null;
    }

}
