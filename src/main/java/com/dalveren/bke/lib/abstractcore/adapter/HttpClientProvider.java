/*
 * Contract for building OkHttp clients and Retrofit instances. The defaults give the app's call
 * names and route them to the abstract methods. The three-timeout forms pass through
 * HttpClientHelper, which calls back into this same provider's getClientWithTimeouts with request
 * type 0.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface HttpClientProvider {

    int getNetworkType();

    OkHttpClient createClient(int requestType, int connectTimeout, int responseTimeout);

    Retrofit getDefaultRetrofit();

    OkHttpClient getDefaultClient();

    Retrofit getRetrofit(String value);

    Retrofit getRetrofit(String value, OkHttpClient okHttpClient);

    Retrofit buildRetrofit(OkHttpClient okHttpClient);

    /**
     * The fourth timeout is filled with the write timeout when this is reached through the helper
     * forms below.
     */
    OkHttpClient getClientWithTimeouts(int requestType, int connectTimeout, int responseTimeout, int errorTimeout);

    OkHttpClient getClient(int requestType);

    void release();

    // The call forms used across the app.

    default Retrofit getRetrofit() {
        // Returns the provider's default Retrofit, without a base URL of the caller's own.
        return getDefaultRetrofit();
    }

    default OkHttpClient getOkHttpClient() {
        return getDefaultClient();
    }

    default Retrofit createRetrofit(OkHttpClient okHttpClient) {
        return buildRetrofit(okHttpClient);
    }

    /**
     * Only the argument names differ from getRetrofit(String, OkHttpClient); both arguments are
     * passed on unchanged.
     */
    default Retrofit createRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        return getRetrofit(baseUrl, okHttpClient);
    }

    /**
     * A client with the given connect, read and write timeouts.
     */
    default OkHttpClient createOkHttpClient(int connectTimeout, int readTimeout, int writeTimeout) {
        // Example: createOkHttpClient(10, 20, 30) leads to getClientWithTimeouts(0, 10, 20, 30) on
        // this provider. buildHttpClient and createHttpClient follow the same path.
        return HttpClientHelper.getClientWithTimeouts(this, connectTimeout, readTimeout, writeTimeout);
    }

    default OkHttpClient buildHttpClient(int connectTimeout, int readTimeout, int writeTimeout) {
        return HttpClientHelper.getClientWithTimeouts(this, connectTimeout, readTimeout, writeTimeout);
    }

    default OkHttpClient createHttpClient(int connectTimeout, int readTimeout, int writeTimeout) {
        return HttpClientHelper.getClientWithTimeouts(this, connectTimeout, readTimeout, writeTimeout);
    }
}
