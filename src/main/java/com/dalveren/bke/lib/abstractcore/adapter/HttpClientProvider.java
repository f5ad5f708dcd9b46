package com.dalveren.bke.lib.abstractcore.adapter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface HttpClientProvider {

    int getNetworkType();

    /**
     * Takes two timeouts; getClientWithTimeouts takes three.
     */
    OkHttpClient createClient(int requestType, int connectTimeout, int responseTimeout);

    Retrofit getDefaultRetrofit();

    OkHttpClient getDefaultClient();

    Retrofit getRetrofit(String value);

    Retrofit getRetrofit(String value, OkHttpClient okHttpClient);

    Retrofit buildRetrofit(OkHttpClient okHttpClient);

    /**
     * The timeouts follow requestType in this order: connect, response, error.
     */
    OkHttpClient getClientWithTimeouts(int requestType, int connectTimeout, int responseTimeout, int errorTimeout);

    OkHttpClient getClient(int requestType);

    void release();

}
